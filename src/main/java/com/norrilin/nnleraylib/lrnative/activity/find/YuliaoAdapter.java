/*
 * Binds one DisplayDatas item into a recycled list row: the base adapter calls convert for each
 * row, which looks up the row's views, applies fixed sizes and margins, then hides every optional
 * badge before showing only those the item has data for. Expert data fills the header, the tips
 * decide the type label, and price, publish time and corner tag fill the rest. Clicks on the
 * avatar, name or title go to the OnUserClickListener set through setUserClickListener, passing
 * the row's current position.
 */
package com.norrilin.nnleraylib.lrnative.activity.find;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.bean.yuliao.MatchTipBean;
import com.norrilin.nnleraylib.bean.yuliao.YuliaoExpertBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.utlis.StringUtil;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class YuliaoAdapter extends BaseRecycleViewAdapter<DisplayDatas> {
    /**
     * Shared scaled dimension values used for all padding, margins and view sizes below.
     */
    StyleNumbers style = StyleNumbers.getInstance();

    public YuliaoAdapter(Context context, int layoutId, List<DisplayDatas> mDatas) {
        super(context, layoutId, mDatas);
    }
    /**
     * Stays null until setUserClickListener is called; while null, header clicks do nothing.
     */
    private OnUserClickListener userClickListener;

    @Override
    public void convert(final BaseViewHolder holder, DisplayDatas bean) {
        LRImageView ivHead = (LRImageView) holder.getView(R.id.iv_head);
        ImageView ivDuanwei = (ImageView) holder.getView(R.id.iv_duanwei);
        LRTextView tvName = (LRTextView) holder.getView(R.id.tv_name);
        LRTextView tvLevel = (LRTextView) holder.getView(R.id.tv_level);
        LRTextView tvJingZhong = (LRTextView) holder.getView(R.id.tv_jing_zhong);
        LRTextView tvDaiHong = (LRTextView) holder.getView(R.id.tv_dai_hong);

        LRTextView tvPercent = (LRTextView) holder.getView(R.id.tv_percent);
        LRTextView tvBfh = (LRTextView) holder.getView(R.id.tv_bfh);
        LRTextView tvPercentType = (LRTextView) holder.getView(R.id.tv_percent_type);
        LRTextView tvContent = (LRTextView) holder.getView(R.id.tv_content);
        LRTextView tvType = (LRTextView) holder.getView(R.id.tv_type);
        LRTextView tvLybi = (LRTextView) holder.getView(R.id.tv_lybi);
        LRTextView tvRenqi = (LRTextView) holder.getView(R.id.tv_renqi);
        LRTextView tvDate = (LRTextView) holder.getView(R.id.tv_date);

        LRTextView tvTuijian = (LRTextView) holder.getView(R.id.tv_tuijian);
        View llTuijian = holder.getView(R.id.ll_tuijian);
        RecyclerView rv = (RecyclerView) holder.getView(R.id.rv_match);
        // Sizes and margins are reapplied on every bind rather than once per holder, so each row
        // ends up with the same layout whatever it showed before.
        MethodBean.setRvVerticalNoScroll(rv, mContext);
        MethodBean.setTextViewSize_22(tvLevel);
        MethodBean.setTextViewSize_18(tvJingZhong);
        MethodBean.setTextViewSize_18(tvDaiHong);
        MethodBean.setTextViewSize_20(tvType);
        MethodBean.setTextViewSize_20(tvLybi);
        MethodBean.setTextViewSize_20(tvRenqi);
        MethodBean.setTextViewSize_22(tvDate);
        tvType.setPadding(style.DP_8,style.DP_1,style.DP_10,style.DP_1);
        tvLybi.setPadding(style.DP_10,style.DP_1,style.DP_8,style.DP_1);
        MethodBean.setLayoutSize(ivDuanwei,style.DP_15,style.DP_18);
        MethodBean.setLayoutSize(ivHead,style.DP_47,style.DP_47);
        MethodBean.setLayoutMargin(holder.getView(R.id.ll_head),0,0,style.DP_11,0);

        MethodBean.setLayoutMargin(tvName,0,0,0,style.DP_5);
        MethodBean.setTextViewSize_30(tvName);//昵称
        MethodBean.setLayoutMargin(holder.getView(R.id.ll_content),style.DP_15,style.DP_14,style.DP_15,0);
        MethodBean.setLayoutMargin(tvContent,0,style.DP_10,0,style.DP_8);
        MethodBean.setTextViewSize_30(tvContent);
        MethodBean.setLayoutSize(llTuijian,style.DP_43,style.DP_41);
        MethodBean.setTextViewSize_22(tvTuijian);
        MethodBean.setLayoutMargin(tvTuijian,0,style.DP_6,style.DP_4,0);
        MethodBean.setTextViewSize_40(tvPercent);//百分比
        MethodBean.setTextViewSize_40(tvBfh);//百分比
        MethodBean.setTextViewSize_22(tvPercentType);
        MethodBean.setLayoutMargin(holder.getView(R.id.ll_bottom),0,0,0,style.DP_16);
        MethodBean.setLayoutSize(holder.getView(R.id.iv_renqi),style.DP_9,style.DP_11);
        MethodBean.setLayoutMargin(tvDate,style.DP_6,0,style.DP_6,0);
        MethodBean.setLayoutMargin(holder.getView(R.id.iv_renqi),style.DP_9,0,style.DP_3,0);

        // Rows are recycled, so these optional views are hidden first and only shown again below
        // when this item has the data; otherwise a previous item's rate, tags or level icon would
        // remain visible.
        tvBfh.setVisibility(View.GONE);
        tvPercent.setVisibility(View.GONE);
        tvPercentType.setVisibility(View.GONE);

        ivDuanwei.setVisibility(View.GONE);
        tvJingZhong.setVisibility(View.GONE);
        tvDaiHong.setVisibility(View.GONE);
        // A null expert leaves the avatar, name and title untouched, so a recycled row keeps the
        // previous item's values there.
        YuliaoExpertBean expert = bean.getExpert();
            if (expert != null) {
                ivHead.loadRoundImageWithDefault(expert.getPhoto(), R.drawable.default_head);
                tvName.setText(expert.getName());
                tvLevel.setText(expert.getTitle());
                // The rate is shown only when both the value and its label are non-empty, because
                // the two views make sense only as a pair.
                if(!TextUtils.isEmpty(expert.getRate())&&!TextUtils.isEmpty(expert.getRateName())){
                    tvPercent.setText(StringUtil.getShortNum(expert.getRate()));
                    tvPercentType.setText(expert.getRateName());
                    tvPercent.setVisibility(View.VISIBLE);
                    tvPercentType.setVisibility(View.VISIBLE);
                }
                // The first tag is shown as is, while the second is passed through getShortText
                // with a limit of 12. A list of only one tag shows just the first view, and empty
                // tag strings are skipped.
                if (expert.getTags() != null) {
                    if (expert.getTags().size() > 0) {
                        if (!TextUtils.isEmpty(expert.getTags().get(0))) {
                            tvJingZhong.setText(expert.getTags().get(0));
                            tvJingZhong.setVisibility(View.VISIBLE);
                        }
                    }
                    if (expert.getTags().size() > 1) {
                        if (!TextUtils.isEmpty(expert.getTags().get(1))) {
                            tvDaiHong.setText(MethodBean.getShortText(expert.getTags().get(1),12));
                            tvDaiHong.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // A danType of zero or below keeps the level icon hidden; positive values choose
                // the drawable through getExpertLevelRes.
                if (expert.getDanType() > 0) {
                    ivDuanwei.setImageResource(MethodBean.getExpertLevelRes(expert.getDanType()));
                    ivDuanwei.setVisibility(View.VISIBLE);
                }
            }
        // Collects the tip items of every tip into one flat list. Null item lists are skipped.
        List list = new ArrayList<>();
        List<MatchTipBean> tips = bean.getTips();
        // A single tip is labelled by its match count, so a count of 3 gives the three-match
        // label, and counts outside 1 to 4 set no text. More than one tip always gives the
        // multi-tip label, and a null tips list falls back to the single label.
        if(tips!=null) {
            if (tips.size() ==1) {
                int matchCount = tips.get(0).getMatchCount();
                if (matchCount == 1) {
                    tvType.setText("单料");
                } else if (matchCount == 2) {
                    tvType.setText("二串一");
                } else if (matchCount == 3) {
                    tvType.setText("三串一");
                } else if (matchCount == 4) {
                    tvType.setText("四串一");
                }
            }else if(tips.size() >1){
                tvType.setText("双料");
            }
            for (MatchTipBean tipsBean : tips) {
                if(tipsBean.getTipsItems()!=null) {
                    list.addAll(tipsBean.getTipsItems());
                }
            }
        }else{
            tvType.setText("单料");
        }
        holder.getView(R.id.ll_history).setVisibility(View.GONE);
        tvContent.setText(bean.getTitle());
        tvRenqi.setText( bean.getHotCount() );
        // A chargeType of 1 marks a free item. Any other value shows the shortened price followed
        // by the label for its price type.
        if(bean.getChargeType()==1){//免费
            tvLybi.setText("免费查看");
        }else{
            tvLybi.setText(StringUtil.getShortNum(bean.getPrice()) + MethodBean.getPriceType(bean.getPriceType()));
        }

        // The publish time is formatted relative to now; when the result contains either checked
        // character it is a relative phrase, so the publish suffix is appended, while absolute
        // dates are shown unchanged.
        String milliSeconds= TimeUtils.getComentTime(bean.getPubtime(), 1);
        if(milliSeconds.contains("刚")||milliSeconds.contains("前")){
            tvDate.setText( milliSeconds + "发布");
        }else {
            tvDate.setText(milliSeconds);
        }

        // The corner tag box is shown only when the item has a non-empty tag text, and it is
        // hidden otherwise so recycled rows don't keep an old tag.
        if(TextUtils.isEmpty(bean.getLefttopTag())){
            llTuijian.setVisibility(View.GONE);
        }else{
            llTuijian.setVisibility(View.VISIBLE);
            tvTuijian.setText(bean.getLefttopTag());
        }
        // The position is read from the holder when the click happens, not when the row is bound,
        // so it stays correct after items are inserted or removed above this row.
        View.OnClickListener mClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                if (userClickListener != null) {
                    userClickListener.onClick(holder.getLayoutPosition());
                }
            }
        };
        // The avatar, name and title all share one listener, so tapping any of them reports the
        // same row position.
        holder.getView(R.id.ll_head).setOnClickListener(mClickListener);
        holder.getView(R.id.tv_name).setOnClickListener(mClickListener);
        holder.getView(R.id.tv_level).setOnClickListener(mClickListener);

    }

    /**
     * Can be called at any time, because each click reads the field when it happens; passing null
     * turns header clicks off.
     */
    public void setUserClickListener(
            OnUserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }
    /**
     * Receives the adapter position of the row whose expert header was tapped.
     */
    public interface OnUserClickListener {
        void onClick(int position);
    }

}
