/*
 * Renders a vertical list of circle categories, each card holding a header with name and icon and
 * a four-column grid of that category's circles. onCreateViewHolder inflates the card, and its
 * holder sizes the views and wires the follow button once. onBindViewHolder hands each
 * ESCirlcleAllListBean to initDatas, which picks the icon and empty-state views from the type name
 * and builds a fresh nested adapter for the grid. Tapping a grid tile opens the team screen for
 * that circle. Tapping the follow button opens the circle list when logged in and the account
 * screen otherwise.
 */
package valmenex.com.leray.circle.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.circle.ESCirlcleAllListBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.AllCircleActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

import valmenex.com.leray.R;

public class EsCircleAllAdapter extends RecyclerView.Adapter<EsCircleAllAdapter.EsCircleAllViewHolder> {
    /**
     * Dimension values from StyleNumbers.I(), read by the holder for every size and margin it
     * sets.
     */
    private StyleNumbers style = StyleNumbers.I();
    private BaseActivity mContext;
    /**
     * Backing data; may be null, which getItemCount treats as an empty list. Only the caller's
     * list reference is stored, so later changes to it show only after the caller notifies the
     * adapter.
     */
    private List<ESCirlcleAllListBean> allList;
    public EsCircleAllAdapter(BaseActivity mContext, List<ESCirlcleAllListBean> allList) {
       this.mContext=mContext;
       this.allList=allList;
    }


    @Override
    public EsCircleAllViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.es_circle_all_item,parent,false);
        return new EsCircleAllViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EsCircleAllViewHolder holder, int position) {
        // Reached only when getItemCount returned a positive size, so allList is non-null here; a
        // null element is handled by initDatas.
        holder.initDatas(allList.get(position));
    }

    @Override
    public int getItemCount() {
        return allList == null ? 0 : allList.size();
    }

    /**
     * Non-static inner class so it can reach mContext and style of the enclosing adapter. One-time
     * sizing and listener wiring happen in the constructor, and per-item state is set in
     * initDatas.
     */
    public class EsCircleAllViewHolder extends RecyclerView.ViewHolder {

        private LRTextView tvName;
        private LRImageView ivIcon;
        private LinearLayout layoutHead;
        private RecyclerView rvCircle;
        private LinearLayout llNullAttent;
        private LRTextView tvAttent;
        private LRTextView tvCurrentNull;

        public EsCircleAllViewHolder(View view) {
            super(view);

            tvName =(LRTextView) view.findViewById(R.id.tvName);
            MethodBean.setTextViewSize_34(tvName);
            ivIcon =(LRImageView) view.findViewById(R.id.ivIcon);
            MethodBean.setLayoutSize(ivIcon,style.DP_10,style.DP_10);
            layoutHead =(LinearLayout) view.findViewById(R.id.layoutHead);
            MethodBean.setMargin(layoutHead,style.DP_16,style.DP_19,style.DP_16,0);
            rvCircle =(RecyclerView) view.findViewById(R.id.rvCircle);
            MethodBean.setMargin(rvCircle,style.DP_16,0,style.DP_16,style.DP_10);
            // Grid with four columns for the circles of one category; the layout manager is set
            // once per holder while the adapter is replaced on each bind.
            MethodBean.setRvGridLayout(rvCircle,mContext,4);

            // Margins on the whole card, spacing the categories apart.
            MethodBean.setMargin(view,style.DP_11,style.DP_10,style.DP_11,style.DP_5);

            llNullAttent =(LinearLayout) view.findViewById(R.id.llNullAttent);
            TextView tvNoAttent =(TextView) view.findViewById(R.id.tvNoAttent);
            MethodBean.setTextViewSize_28(tvNoAttent);
            tvAttent =(LRTextView) view.findViewById(R.id.tvAttent);
            MethodBean.setTextViewSize_28(tvAttent);
            MethodBean.setLayoutSize(tvAttent,style.DP_145,style.DP_28);
            // The follow button's handler depends on no item data, so it is attached once here
            // rather than on every bind.
            tvAttent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Login state is checked at click time, not at bind time, so a login made
                    // after the card was shown is honoured.
                    if (WxApplication.isLogin()) {
                        AllCircleActivity.lauch(mContext,5);
                    }else{
                        AccountActivity.lauch(mContext);
                    }
                }
            });
            tvCurrentNull =(LRTextView) view.findViewById(R.id.tvCurrentNull);
            MethodBean.setTextViewSize_28(tvCurrentNull);
            MethodBean.setMargin(tvCurrentNull,0,style.DP_20,0,style.DP_20);

        }

        /**
         * Binds one category. Because holders are recycled, every view whose visibility a branch
         * may change is reset or set explicitly before any early return.
         */
        public void initDatas(final ESCirlcleAllListBean esCirlcleAllListBean) {
            // With a null bean the holder keeps whatever the previous bind showed.
            if(esCirlcleAllListBean==null){
                return;
            }
            if (TextUtils.isEmpty(esCirlcleAllListBean.getTypeName())) {
                layoutHead.setVisibility(View.GONE);
            }else{
                layoutHead.setVisibility(View.VISIBLE);
                tvName.setText(esCirlcleAllListBean.getTypeName());
            }

            // Both empty-state views start hidden; at most one is shown below, and only when the
            // list is null or empty.
            llNullAttent.setVisibility(View.GONE);
            tvCurrentNull.setVisibility(View.GONE);
            // "我的关注" gets the built-in icon_attent icon. With no circles it shows the follow
            // prompt (llNullAttent) and stops with the grid hidden.
            if (!TextUtils.isEmpty(esCirlcleAllListBean.getTypeName())&&esCirlcleAllListBean.getTypeName().equals("我的关注")) {
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.loadImageWithDefault("", R.drawable.icon_attent);
                if (esCirlcleAllListBean.getList() == null || esCirlcleAllListBean.getList().size() <= 0) {
                    llNullAttent.setVisibility(View.VISIBLE);
                    rvCircle.setVisibility(View.GONE);
                    return;
                }
            }
            // Any other name, including "我的关注" with a non-empty list, falls to the else branch,
            // where the icon comes from getTypeLogo and is hidden when that is empty.
            if (!TextUtils.isEmpty(esCirlcleAllListBean.getTypeName())&&esCirlcleAllListBean.getTypeName().equals("当前热门")) {
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.loadImageWithDefault("", R.drawable.icon_hot_b);
                if (esCirlcleAllListBean.getList() == null || esCirlcleAllListBean.getList().size() <= 0) {
                    tvCurrentNull.setVisibility(View.VISIBLE);
                    rvCircle.setVisibility(View.GONE);
                    return;
                }
            }else{
                if (TextUtils.isEmpty(esCirlcleAllListBean.getTypeLogo())) {
                    ivIcon.setVisibility(View.GONE);
                }else {
                    ivIcon.setVisibility(View.VISIBLE);
                    ivIcon.loadImage(esCirlcleAllListBean.getTypeLogo());
                }
                // Ordinary categories with no circles use tvCurrentNull, the same empty view as
                // the "当前热门" branch.
                if (esCirlcleAllListBean.getList() == null || esCirlcleAllListBean.getList().size() <= 0) {
                    tvCurrentNull.setVisibility(View.VISIBLE);
                    rvCircle.setVisibility(View.GONE);
                    return;
                }
            }
            // Shown explicitly because a previous bind of this recycled holder may have hidden it.
            rvCircle.setVisibility(View.VISIBLE);
            // A new nested adapter is built on every bind; convert styles each fish_find_item tile
            // with the circle's name and picture.
            BaseRecycleViewAdapter<AllCircleDetailListBean> adapter=new BaseRecycleViewAdapter<AllCircleDetailListBean>(mContext,R.layout.fish_find_item,esCirlcleAllListBean.getList()) {
                @Override
                public void convert(BaseViewHolder holder, AllCircleDetailListBean esAllCircleList) {
                    LRImageView ivHead = (LRImageView) holder.getView(R.id.ivHead);
                    LRTextView tvName = (LRTextView) holder.getView(R.id.tvName);
                    MethodBean.setTextViewSize_26(tvName);
                    MethodBean.setViewMarginWithLinear(true, ivHead, style.DP_40, style.DP_40, 0, style.DP_23, 0, style.DP_8);
                    // Clears tile background and padding so the avatar shows without the
                    // decoration an expand tile of the same layout uses.
                    ivHead.setBackgroundResource(0);
                    ivHead.setPadding(0, 0, 0, 0);
                    tvName.setText(esAllCircleList.getCircleName());
                    ivHead.loadImageWithDefault(esAllCircleList.getCirclePic(), R.drawable.default_head, style.DP_12);
                }
            };
            rvCircle.setAdapter(adapter);
            adapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Reads the list from the bean captured at bind time, indexed by the position
                    // the nested adapter reports.
                    OperationManagementTools.skipTeamActivity(mContext, esCirlcleAllListBean.getList().get(position));
                }
            });
        }
    }
}
