/*
 * Title bar that inflates layout_titlebar into itself and, once inflation finishes, finds and
 * sizes its left, title and right child views. Tapping the left area finishes the hosting
 * Activity, while taps on the right layout are handed to a RightClickListener together with the
 * right text view. Setters switch the left side between back icon, text or nothing, set the title
 * text and styling, and fill the right slot with text or a drawable. setBackImg and
 * setIsShowLeftReturn both attach or remove the left listener, so whichever of them ran last
 * decides whether back taps do anything.
 */
package com.norrilin.nnleraylib.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.utlis.ViewUtils;

public class CustomTitleBar extends RelativeLayout implements View.OnClickListener {
    /**
     * 顶层布局
     */
    private RelativeLayout rootView = null;


    private ImageView ivBack;//返回按钮

    private View mainLayout;//主体布局
    private LRTextView tvCancel;//返回按钮title

    private LRTextView tvTitle;//title


    private LRTextView tvRight;

    private RelativeLayout lyRight;
    /**
     * 左边的layout
     */
    private RelativeLayout rlLeft;

    /**
     * Called from onClick for taps on the right layout; while null, those taps do nothing. Both
     * setTvRightText and setRightClickListener replace it.
     */
    private RightClickListener mRightClickListener = null;

    public interface RightClickListener {
        void OnRightClickListener(LRTextView rightTV);
    }

    /**
     * Every constructor inflates layout_titlebar with this view as the parent; child lookups wait
     * until onFinishInflate.
     */
    public CustomTitleBar(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_titlebar, this, true);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_titlebar, this, true);
    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_titlebar, this, true);
    }

    private LRImageView ivOther;
    /**
     * Kept for setDetailTitle, which loads its drawable through it.
     */
    private Context context;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // All view fields are assigned here, so the setters and getters below depend on
        // onFinishInflate having run first; calling a setter earlier dereferences a null field.
        rootView = (RelativeLayout) findViewById(R.id.rootView);
        mainLayout = findViewById(R.id.mainlayout);
        // The inner layout is made transparent so that the gradient drawable on the root shows
        // through.
        mainLayout.setBackgroundColor(0);
        rootView.setBackgroundResource(R.drawable.jianbian_index_bg_white);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        MethodBean.setLayoutSize(ivBack, ViewUtils.actionleftImgWidth_21, ViewUtils.actionleftImgHight_39);
        tvCancel = (LRTextView) findViewById(R.id.tvTitleCancel);
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tvTitle = (LRTextView) findViewById(R.id.tvTitle);

        lyRight = (RelativeLayout) findViewById(R.id.rightLayout);
        lyRight.setPadding(0, 0, StyleNumbers.I().DP_13, 0);

        MethodBean.setLayoutSize(lyRight, StyleNumbers.I().DP_55, 0);
        tvRight = (LRTextView) findViewById(R.id.tvRight);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // The left and right areas share this view's onClick, which tells them apart by view id.
        lyRight.setOnClickListener(this);

        rlLeft = (RelativeLayout) findViewById(R.id.rlLeft);
        rlLeft.setPadding(StyleNumbers.I().DP_13, 0, StyleNumbers.I().DP_13, 0);
        rlLeft.setOnClickListener(this);

        ivOther = (LRImageView) findViewById(R.id.ivOther);

        MethodBean.setLayoutSize(ivOther, StyleNumbers.I().DP_21, StyleNumbers.I().DP_4);

    }

    @Override
    public void onClick(View view) {
        // The left branch casts the context to Activity, so the bar must live in an Activity for a
        // back tap to work; any other context throws ClassCastException.
        if (view.getId() == R.id.rlLeft) {
            // 左边返回：关闭当前页面
            ((Activity) getContext()).finish();
        } else if (view.getId() == R.id.rightLayout) {
            // 回调接口
            RightClickListener mRightClickListener = this.mRightClickListener;
            // The field is read once into a local, so the null check and the call use the same
            // listener.
            if (mRightClickListener != null) {
                mRightClickListener.OnRightClickListener(tvRight);
            }
        }
    }


    /**
     * 设置左边的文字
     */
    public void setLeftText(String leftText) {
        // Switches the left area from icon to text: the back image is removed from the layout and
        // the cancel text is shown in its place.
        ivBack.setVisibility(View.GONE);
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setText(leftText);
    }

    public ImageView getBack() {
        return ivBack;
    }

    public LRImageView getIvOther() {
        return ivOther;
    }


    /**
     * //设置返回按钮显隐
     */
    public void setLeftStatus(int i) {
        // Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and applies it to the
        // whole left area, icon and text together.
        rlLeft.setVisibility(i);
    }


    /**
     * 设置标题文字
     */
    public void setTitle(String str) {
        tvTitle.setText(str);
    }

    public void setTitleBottom(int bottomMargin) {
        // The cast requires the title's parent to be a RelativeLayout. setLayoutParams is called
        // again so that the changed margin triggers a new layout pass.
        LayoutParams layoutParams = (LayoutParams) tvTitle.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        tvTitle.setLayoutParams(layoutParams);

    }


    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }


    public void setTitleSize(int value) {
        tvTitle.setTextSize(value);
    }

    /**
     * 设置右边的文字
     */
    public void setTvRightText(String str, RightClickListener mRightClickListener) {
        // The text and the listener are set together, so a later setRightClickListener(null)
        // leaves the text visible but unresponsive.
        tvRight.setText(str);
        tvRight.setVisibility(View.VISIBLE);
        this.mRightClickListener = mRightClickListener;
    }


    /**
     * 设置右边的点击监听
     */
    public void setRightClickListener(RightClickListener mRightClickListener) {
        this.mRightClickListener = mRightClickListener;
    }


    /**
     * 得到右边的文字
     */
    public LRTextView getTvRightText() {
        return tvRight;
    }


    /**
     * 设置左边的图片
     */
    public void setBackImg(Drawable img) {
        // The cancel text becomes INVISIBLE and still takes space. A null image also stops the
        // left area responding to taps, and only setIsShowLeftReturn(true) brings that back.
        tvCancel.setVisibility(View.INVISIBLE);
        if (img == null) {
            rlLeft.setOnClickListener(null);
            ivBack.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
            ivBack.setImageDrawable(img);
        }

    }

    public void setIsShowLeftReturn(boolean isShowLeftReturn) {
        if (isShowLeftReturn) {
            // Re-attaches this view as the left listener, undoing what setBackImg(null) or the
            // false branch removed.
            rlLeft.setOnClickListener(this);

            ivBack.setVisibility(View.VISIBLE);
        } else {
            rlLeft.setOnClickListener(null);
            // INVISIBLE rather than GONE keeps the icon's space, so the left area keeps its width.
            ivBack.setVisibility(View.INVISIBLE);
        }
    }

    public void setBackground(int resId) {
        // The argument is applied as a packed color, so callers pass a color int such as
        // 0xFFFFFFFF for opaque white.
        rootView.setBackgroundColor(resId);
    }

    /**
     * 设置右边的按钮图片
     */
    public void setRightBackground(Drawable bitmap, int w, int n) {
        tvRight.setBackground(bitmap);
        // Width and height are given in dp, converted to pixels and written into the existing
        // params object. For example, setDetailTitle passes 24 by 5. The right layout is then made
        // visible.
        LayoutParams layoutParams = (LayoutParams) tvRight.getLayoutParams();
        layoutParams.width = ViewUtils.dip2px(tvRight.getContext(), w); //dp<br>
        layoutParams.height = ViewUtils.dip2px(tvRight.getContext(), n); //dp<br>
        lyRight.setVisibility(View.VISIBLE);
    }

    public void setRightImg(Drawable drawable, int widthSize, int heightSize) {
        tvRight.setBackground(drawable);
        // Unlike setRightBackground, the sizes go to MethodBean.setLayoutSize without dp
        // conversion.
        MethodBean.setLayoutSize(tvRight, widthSize, heightSize);
        lyRight.setVisibility(View.VISIBLE);
    }


    public LRTextView getTitle() {
        return tvTitle;
    }

    public RelativeLayout getLyRight() {
        return lyRight;
    }


    public void setRightVisible(int visible) {
        lyRight.setVisibility(visible);
    }

    /**
     * Shows the left area and puts the function drawable into the right slot at 24 by 5 dp.
     */
    public void setDetailTitle() {
        setLeftStatus(View.VISIBLE);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.function);
        setRightBackground(drawable, 24, 5);
    }



    public void autoSize() {
        // Sets the main layout's height, pushes it down with a top margin of
        // WxApplication.topbarHeight, and sets the title to 16 dip.
        MethodBean.setLayoutSize(mainLayout, 0, ViewUtils.actionHeight_90);
        MethodBean.setLayoutMargin(mainLayout, 0, WxApplication.topbarHeight, 0, 0);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    }


}
