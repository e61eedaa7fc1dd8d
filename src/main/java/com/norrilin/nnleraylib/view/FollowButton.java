/*
 * A follow/unfollow toggle button. It keeps its checked state in the View's selected flag and
 * swaps background, left icon, text and text color to match. The constructor fills the per-state
 * values from styled attributes, then initView sizes the icons, applies the current state and
 * installs its own click listener. A click flips the state through setChecked when autoChangeState
 * is on, then reports isFollowed() to the OnCheckChangedListener. The background and text setters
 * apply at once only when they belong to the current state; otherwise the value waits for the next
 * changeViewState.
 */
package com.norrilin.nnleraylib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.utlis.StyleNumbers;

public class FollowButton extends LRTextView {

    /**
     * 实际上是用drawableLeft实现的，不直接使用icon的原因是:
     * 使用drawable可以很方便的实现View和icon间的间隔距离(android:drawablePadding="dimension")
     * */
    private int iconWidth;
    /**
     * Both sizes are pixel values that setIconSize writes into each icon's bounds.
     */
    private int iconHeight;

    /**
     * 左侧显示的icon的类型:
     * 当页面只需要显示checked或者uncheck的icon时
     * 此时不需要再显示另一种状态下的icon
     * */
    private int leftIconShownType = LEFT_ICON_ONLY_UNSPECIFIED;
    /**
     * 显示未指定的icon状态(即，同时显示两种状态下的icon)
     * */
    public static final int LEFT_ICON_ONLY_UNSPECIFIED = 0;
    /**
     * 只显示checked状态下的icon
     * */
    public static final int LEFT_ICON_ONLY_CHECKED = 1;
    /**
     * 只显示unchecked状态下的icon
     * */
    public static final int LEFT_ICON_ONLY_UNCHECKED = 2;

    /**
     * 已关注时文字时的颜色
     * */
    private int checkedTextColor;
    /**
     * 未关注时文字的颜色
     * */
    private int unCheckedTextColor;

    /**
     * 已关注的背景
     * */
    private Drawable mDrawableChecked;
    /**
     * 未关注的背景
     * */
    private Drawable mDrawableUnchecked;

    /**
     * 已关注的图标,如:+/...
     * */
    private Drawable mCheckedIcon;
    /**
     * 未关注的图标
     * */
    private Drawable mUnCheckedIcon;

    /**
     * 状态改变的监听
     * */
    private OnCheckChangedListener onCheckChangedListener;

    /**
     * Shown while checked, and mFollowText while unchecked, unless the fb_checkedText or
     * fb_uncheckedText attributes replace them.
     */
    private String mFollowedText = "已关注";
    private String mFollowText = "关注";

    /**
     * 是否配置按钮的点击会自动变换状态
     * */
    private boolean autoChangeState = true;

    /**
     * initView installs this as the view's click listener, and a View holds only one, so a later
     * setOnClickListener call replaces it and stops both the toggling and the callback. With
     * autoChangeState false the state is left alone, so the callback gets the unchanged current
     * state; for example, an unchecked button reports false.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(autoChangeState){
                setChecked(!isChecked());
            }
            if(null != onCheckChangedListener){
                onCheckChangedListener.onCheckChanged(isFollowed());
            }
        }
    };

    /**
     * No attributes are read here, so every per-state field keeps its declared initial value.
     */
    public FollowButton(Context context) {
        super(context);
        initView();
    }


    public FollowButton(Context context, AttributeSet attrs) {
        // Passes defStyle 0 so that all attribute reading happens in the three-argument
        // constructor.
        this(context, attrs,0);
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FollowButton);
        if(null != a){
            mDrawableChecked = a.getDrawable(R.styleable.FollowButton_fb_checkedDrawable);
            mDrawableUnchecked = a.getDrawable(R.styleable.FollowButton_fb_uncheckedDrawable);
            mCheckedIcon = a.getDrawable(R.styleable.FollowButton_fb_checkedIcon);
            mUnCheckedIcon = a.getDrawable(R.styleable.FollowButton_fb_uncheckedIcon);
            // Values outside 0 to 2 act like LEFT_ICON_ONLY_UNSPECIFIED, because changeViewState
            // only tests for 1 and 2; for example, 5 shows the icon in both states.
            leftIconShownType = a.getInteger(R.styleable.FollowButton_fb_iconShownType,LEFT_ICON_ONLY_UNSPECIFIED);

            // The fallback 12 is raw pixels, not dp, because getDimensionPixelSize returns its
            // default value unconverted.
            iconWidth = a.getDimensionPixelSize(R.styleable.FollowButton_fb_iconWidth, 12);
            iconHeight = a.getDimensionPixelSize(R.styleable.FollowButton_fb_iconHeight, 12);

            // When the attribute is absent, the field's initial text is kept.
            mFollowText = a.hasValue(R.styleable.FollowButton_fb_uncheckedText) ? a.getString(R.styleable.FollowButton_fb_uncheckedText) : mFollowText;
            mFollowedText = a.hasValue(R.styleable.FollowButton_fb_checkedText) ? a.getString(R.styleable.FollowButton_fb_checkedText) : mFollowedText;
            // If a color attribute is missing, that state's text falls back to black.
            checkedTextColor = a.getColor(R.styleable.FollowButton_fb_checkedTextColor, Color.BLACK);
            unCheckedTextColor = a.getColor(R.styleable.FollowButton_fb_uncheckedTextColor, Color.BLACK);

            autoChangeState = a.getBoolean(R.styleable.FollowButton_fb_autoChangeState, true);

            // Only the selected flag is set here; initView applies background, icon, text and
            // color afterwards, once every field has been read.
            boolean isFollowed = a.getBoolean(R.styleable.FollowButton_fb_checked, false);
            setSelected(isFollowed);
            a.recycle();
        }
        // Runs after the attribute block so that the icon bounds and the initial look use the
        // values just read.
        initView();
    }

    /**
     * 设置关注时的背景
     * @param drawableResId id
     */
    public void setCheckedDrawable(int drawableResId){
        setCheckedDrawable(ContextCompat.getDrawable(getContext(),drawableResId));
    }

    /**
     * 设置未关注的背景
     * @param drawableResId id
     */
    public void setUnCheckedDrawable(int drawableResId){
        setUnCheckedDrawable(ContextCompat.getDrawable(getContext(),drawableResId));
    }

    /**
     * 设置关注背景
     * @param checkedDrawable drawable
     */
    public void setCheckedDrawable(Drawable checkedDrawable){
        this.mDrawableChecked = checkedDrawable;
        // Applied at once only when already checked; otherwise it is stored and takes effect on
        // the next changeViewState(true).
        if(isSelected()){
            this.setBackground(mDrawableChecked);
        }
    }

    /**
     * 设置未关注背景
     * @param uncheckedDrawable drawable
     */
    public void setUnCheckedDrawable(Drawable uncheckedDrawable){
        this.mDrawableUnchecked = uncheckedDrawable;
        // Applied at once only when unchecked; otherwise it waits for the next
        // changeViewState(false).
        if(!isSelected()){
            this.setBackground(mDrawableUnchecked);
        }
    }

    public boolean isFollowed() {
        return isSelected();
    }

    public String getFollowedText() {
        return mFollowedText;
    }

    public void setFollowedText(String followedText) {
        this.mFollowedText = followedText;
        // The text changes only while checked; an unchecked button keeps showing mFollowText until
        // the state flips.
        if(isChecked()){
            setText(mFollowedText);
        }
    }

    public String getFollowText() {
        return mFollowText;
    }

    public void setFollowText(String followText) {
        this.mFollowText = followText;
        if(!isChecked()){
            setText(mFollowText);
        }
    }

    /**
     * 设置状态监听器
     * */
    public void setOnCheckChangedListener(OnCheckChangedListener onCheckChangedListener) {
        this.onCheckChangedListener = onCheckChangedListener;
    }

    public Drawable getCheckedIcon() {
        return mCheckedIcon;
    }

    public void setCheckedIcon(Drawable checkedIcon) {
        this.mCheckedIcon = checkedIcon;
    }

    public Drawable getUnCheckedIcon() {
        return mUnCheckedIcon;
    }

    public void setUnCheckedIcon(Drawable unCheckedIcon) {
        this.mUnCheckedIcon = unCheckedIcon;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public void setIconWidth(int iconWidth) {
        // Resets the bounds of both icons through setIconSize(), using the current width and
        // height.
        this.iconWidth = iconWidth;
        setIconSize();
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
        setIconSize();
    }
    public void setIconSize(int width,int height){
        setIconWidth(width);
        setIconHeight(height);
        setIconSize();
    }
    /**
     * 是否已关注
     * */
    public boolean isChecked(){
        return isSelected();
    }
    /**
     * 设置关注状态
     * */
    public void setChecked(boolean checked) {
        // The selected flag is the single source of state, and changeViewState rebuilds every
        // per-state property from it.
        this.setSelected(checked);
        changeViewState(checked);
    }

    public boolean isAutoChangeState() {
        return autoChangeState;
    }

    /**
     * 点击时是否自动转状态,
     * 如果配置autoChangeState为false,则需要自行在点击事件中对按钮状态自行操作,否则不会有切换效果
     * */
    public void setAutoChangeState(boolean autoChangeState) {
        this.autoChangeState = autoChangeState;
    }

    /**
     * A null background leaves whatever background is already set. The left icon slot is always
     * rewritten, so a null icon clears it, and the top, right and bottom compound drawables are
     * always cleared.
     */
    private void changeViewState(boolean checked) {
        if (checked) {
            if (null != mDrawableChecked) {
                setBackground(mDrawableChecked);
            }
            // 只显示未关注图标时，已关注状态下不显示图标
            setCompoundDrawables(leftIconShownType != LEFT_ICON_ONLY_UNCHECKED ? mCheckedIcon : null, null, null, null);
            setText(mFollowedText);
            setTextColor(checkedTextColor);
        } else {
            if (null != mDrawableUnchecked) {
                setBackground(mDrawableUnchecked);
            }
            // 只显示已关注图标时，未关注状态下不显示图标
            setCompoundDrawables(leftIconShownType != LEFT_ICON_ONLY_CHECKED ? mUnCheckedIcon : null, null, null, null);
            setText(mFollowText);
            setTextColor(unCheckedTextColor);
        }
    }


    /**
     * setCompoundDrawables draws each drawable at its existing bounds, so the icons need their
     * width and height here before changeViewState places them. Null icons are skipped.
     */
    private void setIconSize() {
        if(null != mCheckedIcon){
            //设置固定大小
            mCheckedIcon.setBounds(0, 0, iconWidth, iconHeight);
        }
        if(null != mUnCheckedIcon){
            //设置固定大小
            mUnCheckedIcon.setBounds(0, 0, iconWidth, iconHeight);
        }
    }

    private void initView() {
        //设置固定大小
        setIconSize();
        // Set after the superclass constructor, so this fixed 13dp size replaces any text size
        // given in the layout.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        // Must follow setIconSize, because the icons placed here are drawn at the bounds set
        // above.
        changeViewState(isChecked());
        setOnClickListener(onClickListener);
        // The gap between the left icon and the text.
        setCompoundDrawablePadding(StyleNumbers.I().DP_4);
    }


    public interface OnCheckChangedListener{
        /**
         * 点击状态会发生变化时会执行此回调
         * @param checked 点击后,需要切换的状态
         * */
        void onCheckChanged(boolean checked);
    }

}
