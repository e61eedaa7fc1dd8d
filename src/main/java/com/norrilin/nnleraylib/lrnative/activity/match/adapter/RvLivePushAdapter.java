/*
 * Binds a list of live push entries into RecyclerView rows inflated from item_livepush. The
 * adapter keeps the list reference it was given, so getItemCount and each row's last-position
 * check read the same list. onBindViewHolder hands the entry for a position to a PushViewHolder.
 * The holder looks up and sizes its views once when it is created, then fills them from that entry
 * in initData on every bind.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.LivePushDetailDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class RvLivePushAdapter extends RecyclerView.Adapter{

    private Context mContext;
    /**
     * May be null, in which case getItemCount reports zero rows. It is not copied, so the caller's
     * later changes show up after a notify.
     */
    private List<LivePushDetailDataBean> pushList;
    /**
     * Shared instance that supplies the pixel sizes used for margins, padding and icon size in
     * every row.
     */
    private StyleNumbers style  = StyleNumbers.getInstance();
    private int sportType;

    public RvLivePushAdapter(Context mContext, List<LivePushDetailDataBean> pushList, int sportType) {
        this.mContext = mContext;
        this.pushList = pushList;
        this.sportType  = sportType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //将布局装载到viewholder中
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_livepush,viewGroup,false);
        return new PushViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        //这里我们给每一个子视图的ImageView和TextView传值
        if(viewHolder instanceof PushViewHolder){
           PushViewHolder  pushViewHolder = (PushViewHolder) viewHolder;
           // The entry must be stored before initData runs, because initData reads only the
           // holder's bean field.
           pushViewHolder.bean = pushList.get(i);
           pushViewHolder.initData();

        }
    }

    @Override
    public int getItemCount() {
        //返回item的数量
        if(pushList == null) {
            return 0;
        }
        return pushList.size();
    }

    /**
     * Built once per recycled row, so its size and margin setup runs only at creation, while
     * initData runs on each bind.
     */
    private class PushViewHolder extends RecyclerView.ViewHolder {

        public LivePushDetailDataBean bean;
        private LRTextView tvPushTime;
        private LRTextView tvPushContent;
        private LRTextView tvMatchTxtLive;
        private LRImageView ivAnchorIcon;
        private View llLiveTxt;

        public PushViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view){
            llLiveTxt = view.findViewById(R.id.llLiveTxt);
            tvPushTime = view.findViewById(R.id.tvPushTime);
            MethodBean.setTextViewSize_22(tvPushTime);

            tvPushContent = view.findViewById(R.id.tvPushContent);
            MethodBean.setTextViewSize_24(tvPushContent);

            // This field is bound to the tvMatchTxtScore view and shows the entry's team score.
            tvMatchTxtLive = view.findViewById(R.id.tvMatchTxtScore);
            MethodBean.setTextViewSize_24(tvMatchTxtLive);

            ivAnchorIcon = view.findViewById(R.id.ivLivePushIcon);
            MethodBean.setLayoutSize(ivAnchorIcon,style.DP_20,style.DP_20);

            tvPushContent.setPadding(style.DP_12,style.DP_13,style.DP_12,style.DP_12);

            View viewWrap = view.findViewById(R.id.layout_icon);
            MethodBean.setViewMarginWithLinear(true,viewWrap,style.DP_28,style.DP_28,style.DP_15,style.DP_20,style.DP_15,0);

            MethodBean.setLayoutMargin(tvPushTime,0,style.DP_22,style.DP_10,0);

        }


        private void initData() {
            // This matches only the last row of a list with at least two entries, because position
            // 0 is excluded. For example, with five entries only position 4 gets the changed
            // bottom margin, and a single-entry list keeps the normal layout.
            if(getAdapterPosition() > 0 && getAdapterPosition() == pushList.size()-1){
                //最后一个更小
                MethodBean.setViewMarginWithRelative(false, llLiveTxt, 0, 0, 0, 0, 0, style.data_style_26);
            }

            if(bean != null){
                // An empty title is written as "" so that a recycled row does not keep the
                // previous entry's text.
                if(!TextUtils.isEmpty(bean.getTitle())){
                    tvPushTime.setText(bean.getTitle());
                }else{
                    tvPushTime.setText("");
                }
                // For sport type 0, the icon URL is passed as empty and a local drawable is
                // chosen. icon_messages is used when there is no anchor icon, otherwise a drawable
                // picked from the event type. Other sports pass the anchor icon URL together with
                // icon_messages.
                if(bean.getSportType() == 0){//足球
                    if(TextUtils.isEmpty(bean.getAnchorIcon())){
                        ivAnchorIcon.loadRoundImageQuickly("", R.drawable.icon_messages);
                    }else{
                        ivAnchorIcon.loadRoundImageQuickly("",IndexLayoutCreaterManager.getFootLiveImage(bean.getEventType()));
                    }
                }else{
                    ivAnchorIcon.loadRoundImageQuickly(bean.getAnchorIcon(), R.drawable.icon_messages);
                }
                // An empty score uses GONE, so the score view takes no space in the row.
                if(!TextUtils.isEmpty(bean.getTeamScore())){
                    tvMatchTxtLive.setVisibility(View.VISIBLE);
                    tvMatchTxtLive.setText(bean.getTeamScore());
                }else{
                    tvMatchTxtLive.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(bean.getContent())){
                    tvPushContent.setText(bean.getContent());
                }else{
                    tvPushContent.setText("");
                }
            }

        }
    }

}
