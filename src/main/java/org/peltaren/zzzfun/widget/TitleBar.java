/*
 * Builds a title bar as a RelativeLayout with up to six children: a left image button, left text,
 * a centered image, a centered bold title, a right image and right text. The two-argument
 * constructor reads the styleable attributes into fields through initAttrs. It then creates only
 * the children whose drawable or string was supplied, in an order that lets the left text position
 * itself against siblings that already exist. The public setters either update an existing child
 * or create it on first use, and return this so calls can be chained. Clicks on the right
 * children, and on the left button unless it finishes the Activity, go to one shared listener.
 */
package org.peltaren.zzzfun.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.peltaren.zzzfun.R;

/**
 * 标题栏：左侧图标与文字、中间标题或图标、右侧图标与文字
 */
public class TitleBar extends RelativeLayout {
    private Drawable mCenterImg;          // 中间的图标
    private int mCenterTitleSize;      // 中间文字的大小
    private int mCenterTitleColor;           // 中间文字的颜色

    private Drawable mLeftImg;       // 左侧图标
    private int mLeftImgMarginLeft;           // 左侧图标离左边间距
    private String mLeftText;                   // 左边文字
    private int mLeftTextSize;               // 左边文字字体大小
    private int mLeftTextColor;                     // 左边文字字体颜色
    private int mLeftTextMarginLeft, mLeftTextMarginRight;  // 左边文字左右边距

    private Drawable mRightImg;            // 右侧图标
    private int mRightImgMarginRight;                   // 右侧图标右边距间距
    private String mRightText;                  // 右侧文字
    private int mRightTextSize;              // 右侧文字字体大小
    private int mRightTextColor;                    // 右侧文字字体颜色
    private int mRightTextMarginLeft, mRightTextMarginRight;  // 右侧文字左右边距

    private boolean isBack;                 //标题前的一图标是否是一个返回活动的按钮
    private String mCenterTitle;              // 中间的文字

    /**
     * Kept separately from getContext() and used to create every child. The left button casts it
     * to Activity when isBack is true, so in that mode the bar must be built with an Activity
     * context or the click throws ClassCastException.
     */
    private Context mContext;

    /**
     * Built from code only, initAttrs does not run here. Every field keeps its Java default (null,
     * 0, false), and no child exists until a setter creates one.
     */
    public TitleBar(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public TitleBar(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);

        this.mContext = mContext;

        // Must run before the add calls below, because each of them reads the fields filled here.
        // The null drawables and strings left for absent attributes decide which children get
        // created.
        initAttrs(attrs);   //初始化自定义属性

        //设置LeftImageView
        if (mLeftImg != null) {
            addLeftImageView();
        }

        //设置rightImageView
        if (mRightImg != null) {
            addRightImageView();
        }

        if (mRightText != null) {
            addRightTextView();
        }

        // The left text is added after the left image and both right children because
        // addLeftTextView only adds RIGHT_OF and LEFT_OF rules for siblings that already exist.
        // Moving this call earlier would leave the text unconstrained by them.
        if (mLeftText != null) {
            addLeftTextView();
        }

        if (mCenterImg != null) {
            addCenterImageView();
        }

        if (mCenterTitle != null){
            addCenterTextView();
        }
    }

    /**
     * The title's size is in pixels, either read from the attribute or already converted by
     * setCenterTextSize. It gets an id, but no click listener.
     */
    private void addCenterTextView() {
        mCenterTV = new TextView(mContext);

        mCenterTV.setId(R.id.titleBar_center_title_id);

        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        mCenterTV.setGravity(Gravity.CENTER);
        mCenterTV.setText(mCenterTitle);
        mCenterTV.setTextColor(mCenterTitleColor);
        mCenterTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCenterTitleSize);
        TextPaint paint = mCenterTV.getPaint();
        paint.setFakeBoldText(true);    //字体加粗
        mCenterTV.setSingleLine(true);
        mCenterTV.setEllipsize(TextUtils.TruncateAt.END);

        addView(mCenterTV, layoutParams2);
    }

    /**
     * The center image is centered without scaling and gets neither an id nor a click listener.
     */
    private void addCenterImageView() {
        mCenterIV = new ImageView(mContext);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mCenterIV.setScaleType(ImageView.ScaleType.CENTER);
        mCenterIV.setImageDrawable(mCenterImg);
        addView(mCenterIV, layoutParams2);
    }

    /**
     * Stays null until addLeftTextView runs; setLeftText uses that null to choose between creating
     * the view and only changing its text.
     */
    private TextView mLeftTV;
    private void addLeftTextView() {
        mLeftTV = new TextView(mContext);
        // 设置左边文字
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Rules are fixed when the view is created. A sibling added later through a setter is not
        // taken into account.
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        // RIGHT_OF refers to the left button's id, so it only works because addLeftImageView has
        // already run.
        if (mLeftIV != null) {
            layoutParams1.addRule(RelativeLayout.RIGHT_OF, R.id.titleBar_leftImg_id);
        }

        layoutParams1.leftMargin = mLeftTextMarginLeft;
        layoutParams1.rightMargin = mLeftTextMarginRight;

        // When both right children exist, the second addRule for LEFT_OF replaces the first, so
        // the text ends left of the right text view. With neither, only the left side constrains
        // it.
        if (mRightIV != null) {
            layoutParams1.addRule(RelativeLayout.LEFT_OF, R.id.titleBar_rightImg_id);
        }
        if (mRightTV != null) {
            layoutParams1.addRule(RelativeLayout.LEFT_OF, R.id.titleBar_rightText_id);
        }

        mLeftTV.setGravity(Gravity.CENTER);

        mLeftTV.setText(mLeftText);
        mLeftTV.setTextColor(mLeftTextColor);
        mLeftTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLeftTextSize);
        mLeftTV.setSingleLine(true);
        mLeftTV.setEllipsize(TextUtils.TruncateAt.END);

        addView(mLeftTV, layoutParams1);
    }

    /**
     * These stay null until their add method runs. addLeftTextView reads mRightIV and mRightTV to
     * pick its rules, and the setters test them to decide whether to create or update.
     */
    private ImageView mRightIV;
    private TextView mRightTV;
    private TextView mCenterTV;
    private ImageView mCenterIV;
    /**
     * Pinned to the right edge. The right margin attribute is applied as right padding, not as a
     * layout margin, next to a fixed 15dp left padding, so the clickable area includes both
     * paddings.
     */
    private void addRightTextView() {
        mRightTV = new TextView(mContext);
        mRightTV.setId(R.id.titleBar_rightText_id);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        mRightTV.setPadding(dp2px(15), 0, mRightTextMarginRight, 0);
        mRightTV.setGravity(Gravity.CENTER);
        mRightTV.setText(mRightText);
        mRightTV.setTextColor(mRightTextColor);
        mRightTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightTextSize);

        // The listener field is read at click time, so a listener set after this view exists still
        // receives the click. The view passed along lets it tell children apart by id.
        mRightTV.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        });

        addView(mRightTV, layoutParams);
    }

    /**
     * Pinned to the right edge and drawn unscaled; its right margin attribute likewise becomes
     * right padding inside the clickable area.
     */
    private void addRightImageView() {

        mRightIV = new ImageView(mContext);
        mRightIV.setId(R.id.titleBar_rightImg_id);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        mRightIV.setPadding(0, 0, mRightImgMarginRight, 0);
        mRightIV.setScaleType(ImageView.ScaleType.CENTER);
        mRightIV.setImageDrawable(mRightImg);

        mRightIV.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        });

        addView(mRightIV, layoutParams);
    }

    private ImageButton mLeftIV;
    private void addLeftImageView() {
        // An ImageButton, so it is clickable; its default background is replaced with transparent
        // below.
        mLeftIV = new ImageButton(mContext);
        mLeftIV.setId(R.id.titleBar_leftImg_id);

        // The icon gets a 16dp square inside the padding below; the button is pinned left and
        // vertically centered.
        LayoutParams layoutParams = new LayoutParams(dp2px(16 + 15 + 15), dp2px(16 + 10 + 10));
        layoutParams.addRule(ALIGN_PARENT_LEFT, TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        mLeftIV.setPadding(dp2px(15), dp2px(10), dp2px(15), dp2px(10));
        mLeftIV.setScaleType(ImageView.ScaleType.CENTER);

        // Guarded because setLeftIcon(int) calls this method while mLeftImg may still be null, and
        // sets the image from the resource afterwards.
        if (mLeftImg != null) {
            mLeftIV.setImageDrawable(mLeftImg);
        }
        mLeftIV.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));

        mLeftIV.setOnClickListener(v-> {
            // With isBack true the click finishes the hosting Activity and the shared listener is
            // never called.
            if (isBack) {
                ((Activity) mContext).finish();
            } else {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });

        addView(mLeftIV,layoutParams);
    }

    /**
     * 根据AttributeSet得到该View的所有属性
     */
    private void initAttrs(AttributeSet attrs) {
        // getDimensionPixelSize yields whole pixels, and every default below goes through dp2px or
        // sp2px, so all sizes and margins are stored in pixels. typedArray.recycle() at the end
        // must stay after the last read.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TitleBar);

        //初始化一切默认属性
        isBack              = typedArray.getBoolean(R.styleable.TitleBar_isBack, false);
        mCenterImg          = typedArray.getDrawable(R.styleable.TitleBar_centerImg);
        mLeftImg            = typedArray.getDrawable(R.styleable.TitleBar_leftImg);
        mLeftImgMarginLeft  = typedArray.getDimensionPixelSize(R.styleable.TitleBar_leftImgMarginLeft, dp2px(15));
        // getString returns null when the attribute is absent, which is what makes the constructor
        // skip creating the matching text view.
        mLeftText           = typedArray.getString(R.styleable.TitleBar_leftText);
        mLeftTextSize       = typedArray.getDimensionPixelSize(R.styleable.TitleBar_leftTextSize,sp2px(15f));
        mLeftTextColor      = typedArray.getColor(R.styleable.TitleBar_leftTextColor, Color.WHITE );
        mLeftTextMarginLeft = typedArray.getDimensionPixelSize(R.styleable.TitleBar_leftTextMarginLeft, dp2px(15));
        mLeftTextMarginRight= typedArray.getDimensionPixelSize(R.styleable.TitleBar_leftTextMarginRight, dp2px(15));

        mRightImg           = typedArray.getDrawable(R.styleable.TitleBar_rightImg);
        mRightImgMarginRight= typedArray.getDimensionPixelSize(R.styleable.TitleBar_rightImgMarginRight, dp2px(15));
        mRightText          = typedArray.getString(R.styleable.TitleBar_rightText);
        mRightTextSize      = typedArray.getDimensionPixelSize(R.styleable.TitleBar_rightTextSize, sp2px(13));
        // Defaults are left text 15sp white, right text 13sp #333333, center title 15sp white.
        mRightTextColor     = typedArray.getColor(R.styleable.TitleBar_rightTextColor, Color.parseColor("#333333"));
        mRightTextMarginLeft= typedArray.getDimensionPixelSize(R.styleable.TitleBar_rightTextMarginLeft, dp2px(15));
        mRightTextMarginRight= typedArray.getDimensionPixelSize(R.styleable.TitleBar_rightTextMarginRight, dp2px(15));

        mCenterTitle = typedArray.getString(R.styleable.TitleBar_centerTitle);
        mCenterTitleSize = typedArray.getDimensionPixelSize(R.styleable.TitleBar_centerTitleSize, sp2px(15f));
        mCenterTitleColor = typedArray.getColor(R.styleable.TitleBar_centerTitleColor, Color.WHITE);

        typedArray.recycle();
    }

    //----------------------------------------操作图标---------------------------------------------------//

    //动态设置左侧icon
    public TitleBar setLeftIcon(Drawable drawable) {
        // The drawable is stored as well, so a button created now by addLeftImageView shows it.
        this.mLeftImg = drawable;
        if (mLeftIV == null) {
            addLeftImageView();
        } else {
            mLeftIV.setImageDrawable(drawable);
        }
        return this;
    }

    //动态设置左侧icon
    public TitleBar setLeftIcon(int resId) {
        // mLeftImg is not updated here; a newly created button gets its image from
        // setImageResource right after creation.
        if (mLeftIV == null) {
            addLeftImageView();
        }
        mLeftIV.setImageResource(resId);
        return this;
    }

    //动态设置左侧icon显示隐藏
    public TitleBar setLeftIconVisible(boolean visible) {
        // Does nothing when the left button was never created, so it cannot make an icon appear.
        if (mLeftIV != null) {
            mLeftIV.setVisibility(visible ? VISIBLE : GONE);
        }
        return this;
    }

    //动态设置左侧文本
    public TitleBar setLeftText(String leftText) {
        this.mLeftText = leftText;
        if (mLeftTV == null) {
            addLeftTextView();
        } else {
            mLeftTV.setText(leftText);
        }
        return this;
    }

    public TitleBar setLeftText(int resId) {
        String leftText = getContext().getString(resId);
        return setLeftText(leftText);
    }

    //动态设置左侧文字大小
    public TitleBar setLeftTextSize(float leftTextSize) {
        // Takes scaled pixels and stores the converted pixel value. For example, 15 at density 2.0
        // and font scale 1.0 gives 30 px.
        this.mLeftTextSize = sp2px(leftTextSize);
        if (mLeftTV != null) {
            mLeftTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mLeftTextSize);
        }
        return this;
    }

    //动态设置左侧文字颜色
    public TitleBar setLeftTextColor(int mLeftTextColor) {
        // Returns early when the color is unchanged. Otherwise the field is updated even without a
        // view, so a text view created later uses it.
        if (this.mLeftTextColor == mLeftTextColor){
            return this;
        }
        this.mLeftTextColor = mLeftTextColor;
        if (mLeftTV != null){
            mLeftTV.setTextColor(this.mLeftTextColor);
        }
        return this;
    }

    //动态设置右边Icon
    public TitleBar setRightIcon(Drawable mRightIcon) {
        this.mRightImg = mRightIcon;
        if (mRightIV == null) {
            addRightImageView();
        } else {
            mRightIV.setImageDrawable(mRightImg);
        }
        return this;
    }

    //动态设置右边文本
    public TitleBar setRightText(String mRightText) {
        // The string is stored first because addRightTextView reads mRightText. A right text
        // created this late is not referenced by a left text that already exists.
        this.mRightText = mRightText;
        if (mRightTV == null) {
            addRightTextView();
        } else {
            mRightTV.setText(mRightText);
        }
        return this;
    }

    //动态设置右边字体大小
    public TitleBar setRightTextSize(float mRightTextSize) {
        this.mRightTextSize = sp2px(mRightTextSize);
        if (mRightTV != null) {
            mRightTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mRightTextSize);
        }
        return this;
    }

    //动态设置右边字体颜色
    public TitleBar setRightTextColor(int mRightTextColor) {
        if (this.mRightTextColor == mRightTextColor){
            return this;
        }
        this.mRightTextColor = mRightTextColor;
        if (mRightTV != null){
            mRightTV.setTextColor(this.mRightTextColor);
        }
        return this;
    }

    //动态设置中间文本
    public TitleBar setCenterText(String mCenterText) {
        // Stored before creation because addCenterTextView reads mCenterTitle for the new view.
        this.mCenterTitle = mCenterText;
        if (mCenterTV == null) {
            addCenterTextView();
        } else {
            mCenterTV.setText(mCenterTitle);
        }
        return this;
    }

    //动态设置中间文本大小
    public TitleBar setCenterTextSize(float mCenterTextSize){
        this.mCenterTitleSize = sp2px(mCenterTextSize);
        if (mCenterTV != null) {
            mCenterTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mCenterTitleSize);
        }
        return this;
    }

    //动态设置中间文本颜色
    public TitleBar setCenterTextColor(int mCenterTitleColor) {
        // Unlike the left and right color setters, there is no equality check. The color is always
        // stored and applied if the title exists.
        this.mCenterTitleColor = mCenterTitleColor;
        if (mCenterTV != null) {
            mCenterTV.setTextColor(this.mCenterTitleColor);
        }
        return this;
    }

    //----------------------------------------辅助方法---------------------------------------------------//

    private int dp2px(float value) {
        // Converts density-independent pixels with the display metrics and truncates toward zero.
        // For example, 15dp at density 2.75 is 41.25 and becomes 41.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int sp2px(float value) {
        // Like dp2px but also applies the user's font scale. For example, 13sp at density 3.0 and
        // font scale 1.15 is 44.85, truncated to 44.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    //-------------------------------------------------设置点击事件-----------------------------------------//
    private OnTitleBarChildViewClickListener mOnClickListener;

    /**
     * TitleBar子控件点击事件
     */
    public interface OnTitleBarChildViewClickListener {
        /**
         * 监听点击事件
         *
         * @param v view
         */
        void onClick(View v);
    }

    /**
     * 设置子控件点击事件
     *
     * @param onClickListener OnTitleBarChildViewClickListener
     */
    public void setOnTitleBarChildViewClickListener(OnTitleBarChildViewClickListener onClickListener) {
        // One listener is shared by the right image, the right text and, when isBack is false, the
        // left button. It may be set before or after those children exist, since each reads the
        // field at click time. Null makes their clicks do nothing.
        this.mOnClickListener = onClickListener;
    }
}
