/*
 * Builds the content view of a popup that describes one level privilege, picked by the index pos
 * from five parallel lists: icon, title, description and unlock text. initData fills the lists
 * before initView reads them, so the constructor order matters. The close area passes its clicks
 * to the listener supplied by the caller.
 */
package com.norrilin.nnleraylib.lrnative.activity.user.view;

import android.app.Activity;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class LevelPrivilegePop extends BaseView {

    /**
     * Parallel lists: index i in each one describes the same privilege, so entries must be added
     * in matching order.
     */
    private List<Integer> imgList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private List<String> txt1List = new ArrayList<>();
    private List<String> txt2List = new ArrayList<>();
    private LRImageView imageView;
    private LRTextView tvTitle, tvText1, tvText2;
    private View.OnClickListener closeListener;

    /**
     * Index into the lists, valid from 0 to 4; any other value makes get throw
     * IndexOutOfBoundsException in initView.
     */
    private int pos;

    public LevelPrivilegePop(Activity activity,int pos,View.OnClickListener closeListener) {
        super(activity);
        this.pos = pos;
        this.closeListener = closeListener;
        initData();
        initView();
    }

    @Override
    public View getView() {
        // rootView is assigned in initView, which the constructor runs, so this returns the built
        // popup.
        return rootView;
    }

    private void initData() {
        imgList.add(R.drawable.level_sfxz_big);
        imgList.add(R.drawable.level_zslh_big);
        imgList.add(R.drawable.level_zsgj_big);
        imgList.add(R.drawable.level_dzlw_big);
        imgList.add(R.drawable.level_wait_big);

        titleList.add("身份勋章");
        titleList.add("专属靓号");
        titleList.add("专属管家");
        titleList.add("定制礼物");
        titleList.add("敬请期待");

        txt1List.add("尊贵身份标记，发言上榜牌面十足");
        txt1List.add("专属房间靓号，好听好记人气兴旺");
        txt1List.add("24小时在线，你的专属管家");
        txt1List.add("豪华订制礼物，个性打造独一无二");
        txt1List.add("更多特权，敬请期待");

        txt2List.add("Lv1解锁");
        txt2List.add("Lv40解锁");
        txt2List.add("Lv40解锁");
        txt2List.add("Lv55解锁");
        txt2List.add("未解锁");
    }

    private void initView() {
        rootView = View.inflate(mContext, R.layout.pop_view_level_privilege, null);
        MethodBean.setLayoutSize(rootView.findViewById(R.id.ll_content), style_2.DP_290, 0);
        View vClose = rootView.findViewById(R.id.view_close);
        // The close view is 12 plus 14 wide and 12 plus 17 tall; the top and right padding leaves
        // a 12 by 12 content area and widens the tap target.
        MethodBean.setLayoutSize(vClose, style_2.DP_12 + style_2.DP_14, style_2.DP_12 + style_2.DP_17);
        vClose.setPadding(0, style_2.DP_17, style_2.DP_14, 0);
        vClose.setOnClickListener(closeListener);

        imageView = (LRImageView) rootView.findViewById(R.id.image);
        MethodBean.setLayoutMargin(imageView, 0, style_2.DP_28, 0, 0);
        MethodBean.setLayoutSize(imageView, style_2.DP_57, style_2.DP_57);
        // Every widget below takes its entry at pos from the matching list, for example pos 3
        // gives the fourth icon, title and texts.
        imageView.setImageResource(imgList.get(pos));

        tvTitle = (LRTextView) rootView.findViewById(R.id.title);
        MethodBean.setLayoutMargin(tvTitle, 0, style_2.DP_10, 0, 0);
        MethodBean.setTextViewSize_34(tvTitle);
        tvTitle.setText(titleList.get(pos));

        MethodBean.setLayoutSize(rootView.findViewById(R.id.line), style_2.DP_229, style_2.DP_6);
        MethodBean.setLayoutMargin(rootView.findViewById(R.id.line), 0, style_2.DP_20, 0, 0);

        MethodBean.setLayoutMargin(rootView.findViewById(R.id.ll_text1), style_2.DP_20, style_2.DP_16, 0, style_2.DP_8);
        MethodBean.setLayoutMargin(rootView.findViewById(R.id.ll_text2), style_2.DP_20, 0, 0, 0);

        tvText1 = (LRTextView) rootView.findViewById(R.id.text1);
        MethodBean.setLayoutMargin(tvText1, style_2.DP_2, 0, 0, 0);
        MethodBean.setTextViewSize_24(tvText1);
        tvText1.setText(txt1List.get(pos));

        tvText2 = (LRTextView) rootView.findViewById(R.id.text2);
        MethodBean.setLayoutMargin(tvText2, style_2.DP_2, 0, 0, 0);
        MethodBean.setTextViewSize_24(tvText2);
        tvText2.setText(txt2List.get(pos));
    }
}
