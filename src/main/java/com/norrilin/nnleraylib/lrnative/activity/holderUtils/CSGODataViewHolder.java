/*
 * Shows a statistics panel for two teams. The constructor sizes the team icons, spaces the names
 * and number rows, and caches the eight counter views. initData and updatePushText then fill those
 * counters from a list of sections by position: indexes 0 to 3 each set one home/guest pair. Both
 * values are formatted with zero decimal places. initData also sets the team names, and it calls
 * reset to write "0" into every counter when no sections arrive. The counter fields are assigned
 * only inside initHomeView and initGuestView, so the constructor must run both before any update
 * call.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.view.View;
import android.widget.LinearLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailTeamInfoBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class CSGODataViewHolder extends DjfViewHoler{

    /**
     * Home counters, filled by section index 0 (Head), 1 (TD), 2 (Boom) and 3 (SW). They are
     * assigned in initHomeView, not here.
     */
    private LRTextView tvHomeHeadNum;
    private LRTextView tvHomeTDNum;
    private LRTextView tvHomeBoomNum;
    private LRTextView tvHomeSWNum;
    /**
     * Guest counters with the same index mapping as the home ones. They are assigned in
     * initGuestView.
     */
    private LRTextView tvGuestHeadNum;
    private LRTextView tvGuestTDNum;
    private LRTextView tvGuestBoomNum;
    private LRTextView tvGuestSWNum;
    /**
     * Team name views, written by initData only when team info is present.
     */
    private LRTextView tvHomeName;
    private LRTextView tvGuestName;

    /**
     * Icon and name spacing is applied first. The two init calls that follow are the only place
     * the counter fields get their views.
     */
    public CSGODataViewHolder(BaseActivity context, View itemView) {
        super(context, itemView);
        LRImageView ivHomeIcon = (LRImageView) itemView.findViewById(R.id.iv_home_data_icon);
        LRImageView ivGuestIcon = (LRImageView) itemView.findViewById(R.id.iv_guest_data_icon);
        tvHomeName = (LRTextView) itemView.findViewById(R.id.tv_home_name);
        tvGuestName = (LRTextView) itemView.findViewById(R.id.tv_guest_name);
        MethodBean.setMargin(ivHomeIcon,style.DP_16,style.DP_16,style.DP_14,style.DP_16,0,0,true);
        MethodBean.setMargin(ivGuestIcon,style.DP_16,style.DP_16,0,style.DP_16,style.DP_14,0,true);
        MethodBean.setMargin(tvHomeName,-2,-2,style.DP_8,style.DP_16,0,0,true);
        MethodBean.setMargin(tvGuestName,-2,-2,0,style.DP_16,style.DP_8,0,true);
        MethodBean.setTextViewSize_28(tvHomeName);
        MethodBean.setTextViewSize_28(tvGuestName);
        initHomeView();
        initGuestView();
    }

    @Override
    public void initData(DjfLiveDetailTeamInfoBean teamInfoBean, DjfLiveDetailDataBean dataBean) {
        super.initData(teamInfoBean, dataBean);
        // A null teamInfoBean leaves the names from an earlier call on screen, while the counters
        // below are still processed.
        if(teamInfoBean != null){
            tvHomeName.setText(teamInfoBean.getHomeName());
            tvGuestName.setText(teamInfoBean.getAwayName());
        }
        // A null data bean or a null or empty section list zeroes all eight counters, so values
        // from an earlier call do not linger.
        if(dataBean == null || dataBean.getSectionList() == null || dataBean.getSectionList().isEmpty()){
            reset();
            return;
        }
        // The position in the list, not the content, picks the counter pair. For example, entries
        // [home 12, away 9] and [home 3, away 5] set Head to 12/9 and TD to 3/5, and leave Boom
        // and SW unchanged.
        for(int i = 0 ; i< dataBean.getSectionList().size(); i++){
            DjfLiveDetailDataBean.SectionListBean itemBean = dataBean.getSectionList().get(i);
            // A null entry is skipped but still uses up its index, so the entries after it keep
            // their own slots.
            if(itemBean == null){
                continue;
            }
            // keepNDecimals is asked for zero decimal places, so both sides are shown as
            // whole-number strings.
            String homeNum = NumberUtils.keepNDecimals(itemBean.getHome(),0);
            String guestNum = NumberUtils.keepNDecimals(itemBean.getAway(),0);
            switch (i){
                case 0:
                    tvHomeHeadNum.setText(homeNum);
                    tvGuestHeadNum.setText(guestNum);
                    break;
                case 1:
                    tvHomeTDNum.setText(homeNum);
                    tvGuestTDNum.setText(guestNum);
                    break;
                case 2:
                    tvHomeBoomNum.setText(homeNum);
                    tvGuestBoomNum.setText(guestNum);
                    break;
                case 3:
                    tvHomeSWNum.setText(homeNum);
                    tvGuestSWNum.setText(guestNum);
                    break;
                default:
                    reset();
                    break;

            }
        }
    }

    /**
     * Writes "0" into every home and guest counter. It relies on the constructor having already
     * assigned all eight fields.
     */
    private void reset() {
        tvHomeHeadNum.setText("0");
        tvHomeTDNum.setText("0");
        tvHomeBoomNum.setText("0");
        tvHomeSWNum.setText("0");
        tvGuestHeadNum.setText("0");
        tvGuestTDNum.setText("0");
        tvGuestBoomNum.setText("0");
        tvGuestSWNum.setText("0");
    }

    /**
     * Sizes the icons in the home icon row, applies the number row's margin and text size, then
     * caches the four home counter views.
     */
    private void initHomeView() {
        LinearLayout llHomeIcon = (LinearLayout) itemView.findViewById(R.id.ll_home_icon);
        setIconViewSize(llHomeIcon);
        LinearLayout llHomeNum = (LinearLayout) itemView.findViewById(R.id.ll_home_num);
        MethodBean.setMargin(llHomeNum,0,style.DP_14,0,style.DP_10);
        setNumViewStyle(llHomeNum);
        tvHomeHeadNum = (LRTextView) itemView.findViewById(R.id.tv_home_head_num);
        tvHomeTDNum = (LRTextView) itemView.findViewById(R.id.tv_home_td_num);
        tvHomeBoomNum = (LRTextView) itemView.findViewById(R.id.tv_home_boom_num);
        tvHomeSWNum = (LRTextView) itemView.findViewById(R.id.tv_home_sw_num);

    }

    /**
     * Guest counterpart of initHomeView. It styles the guest icon row and caches the four guest
     * counter views.
     */
    private void initGuestView() {
        LinearLayout llGuestIcon = (LinearLayout) itemView.findViewById(R.id.ll_guest_icon);
        setIconViewSize(llGuestIcon);
        LinearLayout llHomeNum = (LinearLayout) itemView.findViewById(R.id.ll_home_num);
        MethodBean.setMargin(llHomeNum,0,style.DP_14,0,style.DP_10);
        setNumViewStyle(llHomeNum);
        tvGuestHeadNum = (LRTextView) itemView.findViewById(R.id.tv_guest_head_num);
        tvGuestTDNum = (LRTextView) itemView.findViewById(R.id.tv_guest_td_num);
        tvGuestBoomNum = (LRTextView) itemView.findViewById(R.id.tv_guest_boom_num);
        tvGuestSWNum = (LRTextView) itemView.findViewById(R.id.tv_guest_sw_num);
    }

    /**
     * Null-safe, so a layout without this row is simply left alone. Each child is sized with DP_11
     * and DP_14.
     */
    private void setIconViewSize(LinearLayout llIconView){
        if(llIconView == null){
            return;
        }
        for(int i = 0 ; i <llIconView.getChildCount();i++){
            // The cast means every child of the icon row must be an LRImageView, or a
            // ClassCastException is thrown.
            LRImageView iconView = (LRImageView) llIconView.getChildAt(i);
            if(iconView != null){
                MethodBean.setLayoutSize(iconView,style.DP_11,style.DP_14);
            }
        }
    }

    /**
     * Applies setTextViewSize_26 to each child of the row. A null row is ignored.
     */
    private void setNumViewStyle(LinearLayout llNum) {
        if(llNum == null){
            return;
        }
        for(int i = 0 ; i <llNum.getChildCount();i++){
            // Every child must be an LRTextView for this cast to succeed.
            LRTextView numView = (LRTextView) llNum.getChildAt(i);
            if(numView != null){
                MethodBean.setTextViewSize_26(numView);
            }
        }
    }

    /**
     * Applies pushed live values with the same index-to-counter mapping as initData. It has no
     * empty-list fallback and leaves the team names untouched. The list must not be null, because
     * size() is called on it directly.
     */
    public void updatePushText(List<DjfLiveDetailDataBean.SectionListBean> pushList) {
        for(int i = 0 ; i< pushList.size(); i++){
            DjfLiveDetailDataBean.SectionListBean itemBean = pushList.get(i);
            if(itemBean == null){
                continue;
            }
            String homeNum = NumberUtils.keepNDecimals(itemBean.getHome(),0);
            String guestNum = NumberUtils.keepNDecimals(itemBean.getAway(),0);
            switch (i){
                case 0:
                    tvHomeHeadNum.setText(homeNum);
                    tvGuestHeadNum.setText(guestNum);
                    break;
                case 1:
                    tvHomeTDNum.setText(homeNum);
                    tvGuestTDNum.setText(guestNum);
                    break;
                case 2:
                    tvHomeBoomNum.setText(homeNum);
                    tvGuestBoomNum.setText(guestNum);
                    break;
                case 3:
                    tvHomeSWNum.setText(homeNum);
                    tvGuestSWNum.setText(guestNum);
                    break;
                default:
                    reset();
                    break;

            }
        }
    }
}
