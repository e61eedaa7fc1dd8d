/*
 * Inflates a fixed layout and sizes its margins, paddings and text with style_2 constants through
 * MethodBean helpers; it loads no data and sets no listeners. Three step blocks (renzheng, soft
 * and detail) each get the same sequence of dot, number, icon, title and button sizing. A gift
 * section and a row of five small icons follow.
 */
package valmenex.com.leray.my.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import valmenex.com.leray.R;

public class RuhekaiboView extends BaseView {

    /**
     * initView reads mContext, which this class never assigns, so it relies on the superclass
     * constructor having run first.
     */
    public RuhekaiboView(Activity context) {
        super(context);
        initView();
    }

    @Override
    public View getView() {
        // Never null once constructed, because the constructor always inflates the root through
        // initView.
        return rootView;
    }

    private void initView() {
        // Inflated without a parent; getView hands this root to the caller to attach.
        rootView = View.inflate(mContext, R.layout.view_ruhekaibo, null);
        MethodBean.setLayoutMargin(rootView.findViewById(R.id.ll_content), style_2.DP_11, 0, style_2.DP_13, 0);
        // Step header text: margins, then size.
        LRTextView tvStep = rootView.findViewById(R.id.tv_step);
        MethodBean.setLayoutMargin(tvStep, 0, style_2.DP_14, 0, style_2.DP_10);
        MethodBean.setTextViewSize_24(tvStep);
        MethodBean.setLayoutSize(rootView.findViewById(R.id.ll_step), 0, style_2.DP_255);
        View leftLine = rootView.findViewById(R.id.left_line);
        MethodBean.setLayoutSize(leftLine, style_2.DP_1, 0);
        MethodBean.setLayoutMargin(leftLine, style_2.DP_1, style_2.DP_24, 0, style_2.DP_42);
        // The first step block starts here; the soft and detail blocks below repeat the same calls
        // for dot, number, icon, title and button.
        MethodBean.setLayoutSize(rootView.findViewById(R.id.dot_renzheng), style_2.DP_3, style_2.DP_3);
        LRTextView numRenzheng = rootView.findViewById(R.id.num_renzheng);
        MethodBean.setLayoutMargin(numRenzheng, style_2.DP_9, 0, style_2.DP_8, 0);
        MethodBean.setTextViewSize_32(numRenzheng);
        LRImageView ivRenzheng = rootView.findViewById(R.id.iv_renzheng);
        MethodBean.setLayoutSize(ivRenzheng, style_2.DP_47, style_2.DP_47);
        // Icon padding uses View.setPadding (left, top, right, bottom), so the image gets the icon
        // size minus these insets.
        ivRenzheng.setPadding(style_2.DP_12, style_2.DP_11, style_2.DP_12, style_2.DP_11);
        LRTextView tvRenzheng = rootView.findViewById(R.id.tv_renzheng);
        MethodBean.setTextViewSize_32(tvRenzheng);
        MethodBean.setLayoutMargin(tvRenzheng, style_2.DP_12, 0, 0, 0);
        // Each step button gets the same 28-size text and the same DP_60 by DP_28 size, as do the
        // soft and detail buttons.
        LRTextView btnRenzheng = rootView.findViewById(R.id.btn_renzheng);
        MethodBean.setTextViewSize_28(btnRenzheng);
        MethodBean.setLayoutSize(btnRenzheng, style_2.DP_60, style_2.DP_28);
        // Extra note text under the renzheng step, with only a margin and small text size.
        LRTextView tvRenzhengDayi = rootView.findViewById(R.id.tv_renzheng_dayi);
        MethodBean.setLayoutMargin(tvRenzhengDayi, 0, 0, style_2.DP_12, 0);
        MethodBean.setTextViewSize_24(tvRenzhengDayi);
        MethodBean.setLayoutSize(rootView.findViewById(R.id.dot_soft), style_2.DP_3, style_2.DP_3);
        LRTextView numSoft = rootView.findViewById(R.id.num_soft);
        MethodBean.setLayoutMargin(numSoft, style_2.DP_9, 0, style_2.DP_8, 0);
        MethodBean.setTextViewSize_32(numSoft);
        LRImageView ivSoft = rootView.findViewById(R.id.iv_soft);
        MethodBean.setLayoutSize(ivSoft, style_2.DP_47, style_2.DP_47);
        // The soft and detail icons use DP_10 left and right and DP_12 top and bottom, unlike the
        // renzheng icon's DP_12 and DP_11.
        ivSoft.setPadding(style_2.DP_10, style_2.DP_12, style_2.DP_10, style_2.DP_12);
        LRTextView tvSoft = rootView.findViewById(R.id.tv_soft);
        MethodBean.setTextViewSize_32(tvSoft);
        MethodBean.setLayoutMargin(tvSoft, style_2.DP_12, 0, 0, 0);
        LRTextView btnSoft = rootView.findViewById(R.id.btn_soft);
        MethodBean.setTextViewSize_28(btnSoft);
        MethodBean.setLayoutSize(btnSoft, style_2.DP_60, style_2.DP_28);
        MethodBean.setLayoutSize(rootView.findViewById(R.id.dot_detail), style_2.DP_3, style_2.DP_3);
        LRTextView numDetail = rootView.findViewById(R.id.num_detail);
        MethodBean.setLayoutMargin(numDetail, style_2.DP_9, 0, style_2.DP_8, 0);
        MethodBean.setTextViewSize_32(numDetail);
        LRImageView ivDetail = rootView.findViewById(R.id.iv_detail);
        MethodBean.setLayoutSize(ivDetail, style_2.DP_47, style_2.DP_47);
        ivDetail.setPadding(style_2.DP_10, style_2.DP_12, style_2.DP_10, style_2.DP_12);
        LRTextView tvDetail = rootView.findViewById(R.id.tv_detail);
        MethodBean.setTextViewSize_32(tvDetail);
        MethodBean.setLayoutMargin(tvDetail, style_2.DP_12, 0, 0, 0);
        LRTextView btnDetail = rootView.findViewById(R.id.btn_detail);
        MethodBean.setTextViewSize_28(btnDetail);
        MethodBean.setLayoutSize(btnDetail, style_2.DP_60, style_2.DP_28);

        // Gift section: title, box image, two gift lines and a button sized like the step buttons.
        TextView tvTitle = rootView.findViewById(R.id.tv_gift_title);
        MethodBean.setTextViewSize_30(tvTitle);
        MethodBean.setLayoutSize(rootView.findViewById(R.id.iv_box), style_2.DP_38, style_2.DP_35);
        MethodBean.setTextViewSize_30((TextView)rootView.findViewById(R.id.tv_gift1));
        MethodBean.setTextViewSize_30((TextView)rootView.findViewById(R.id.tv_gift2));
        MethodBean.setLayoutSize(rootView.findViewById(R.id.btn_gift), style_2.DP_60, style_2.DP_28);

        // Each of the five small icons gets the same DP_4 padding on all sides and the same DP_28
        // square size.
        rootView.findViewById(R.id.iv_jinbi).setPadding(style_2.DP_4, style_2.DP_4, style_2.DP_4, style_2.DP_4);
        MethodBean.setLayoutSize(rootView.findViewById(R.id.iv_jinbi), style_2.DP_28, style_2.DP_28);
        rootView.findViewById(R.id.iv_zhuanshi).setPadding(style_2.DP_4, style_2.DP_4, style_2.DP_4, style_2.DP_4);
        MethodBean.setLayoutSize(rootView.findViewById(R.id.iv_zhuanshi), style_2.DP_28, style_2.DP_28);
        rootView.findViewById(R.id.iv_exp).setPadding(style_2.DP_4, style_2.DP_4, style_2.DP_4, style_2.DP_4);
        MethodBean.setLayoutSize(rootView.findViewById(R.id.iv_exp), style_2.DP_28, style_2.DP_28);
        rootView.findViewById(R.id.iv_level).setPadding(style_2.DP_4, style_2.DP_4, style_2.DP_4, style_2.DP_4);
        MethodBean.setLayoutSize(rootView.findViewById(R.id.iv_level), style_2.DP_28, style_2.DP_28);
        rootView.findViewById(R.id.iv_more).setPadding(style_2.DP_4, style_2.DP_4, style_2.DP_4, style_2.DP_4);
        MethodBean.setLayoutSize(rootView.findViewById(R.id.iv_more), style_2.DP_28, style_2.DP_28);

    }

}
