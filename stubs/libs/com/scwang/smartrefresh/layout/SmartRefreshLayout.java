/* Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout (library not served): only what this app calls. */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.view.ScrollingView;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout wrapping one content view (its child in XML) with a header above and a footer below.
 * The header and footer come from the default creators when the layout is constructed (a
 * ClassicsHeader and ClassicsFooter when none is set).
 *
 * <p>Pull-to-refresh works once a refresh listener is set: dragging down while the content is at
 * its top moves the content (by the drag rate times the finger movement); released beyond the
 * header height, the layout enters {@link RefreshState#Refreshing}, keeps the header shown and
 * calls the listener, until {@link #finishRefresh()}. Load-more works the same way upwards at the
 * bottom of the content once a load-more listener is set, entering {@link RefreshState#Loading}
 * until {@link #finishLoadMore()}, unless no-more-data is set: then the footer says so and a
 * release only springs back.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int ANIMATION_DURATION = 250;
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final int mTouchSlop;
    private final RefreshHeader mRefreshHeader;
    private final RefreshFooter mRefreshFooter;
    private float mDragRate = 0.5f;
    private int mHeaderHeight;
    private int mFooterHeight;
    private int[] mPrimaryColors;
    private RefreshState mState = RefreshState.None;
    private boolean mNoMoreData;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private float mTouchDownY;
    private float mDragStartY;
    private boolean mDragging;
    private boolean mDraggingDown;
    private int mSpinner;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp2px(60);
        mFooterHeight = dp2px(60);
        mRefreshHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(context, this) : new ClassicsHeader(context);
        applyPrimaryColors();
        mRefreshFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
        applyPrimaryColors();
        addView(mRefreshHeader.getView());
        addView(mRefreshFooter.getView());
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    public void setDragRate(float rate) {
        mDragRate = rate;
    }

    @Override
    public void setHeaderHeight(float heightDp) {
        mHeaderHeight = dp2px(heightDp);
        requestLayout();
    }

    @Override
    public void setFooterHeight(float heightDp) {
        mFooterHeight = dp2px(heightDp);
        requestLayout();
    }

    @Override
    public void setPrimaryColorsId(int... primaryColorIds) {
        int[] colors = new int[primaryColorIds.length];
        for (int i = 0; i < primaryColorIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorIds[i]);
        }
        mPrimaryColors = colors;
        applyPrimaryColors();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public RefreshState getState() {
        return mState;
    }

    /** Ends a running refresh: back to None, the header slides away. */
    public void finishRefresh() {
        // The header goes straight back to None and starts sliding away at once. The library's
        // finishRefresh first lets the header show that the refresh has finished, and only then
        // moves it away.
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.None);
            animateSpinner(0);
        }
    }

    /** Ends a running load-more (back to None, the footer slides away) and clears no-more-data. */
    public void finishLoadMore() {
        finishLoadMore(false);
    }

    /** Ends a running load-more and sets no-more-data. */
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
    }

    /** While set, the footer shows that there is no more data and load-more does not start. */
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mRefreshFooter.setNoMoreData(noMoreData);
    }

    private void finishLoadMore(boolean noMoreData) {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.None);
            animateSpinner(0);
        }
        setNoMoreData(noMoreData);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims gestures no child took, so that dragging on an empty area works too.
                mTouchDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev.getY());
                if (mDragging) {
                    onDrag(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    private void startDragIfNeeded(float y) {
        float dy = y - mTouchDownY;
        if (mDragging || mState != RefreshState.None || Math.abs(dy) < mTouchSlop) {
            return;
        }
        if (dy > 0 && mRefreshListener != null && !canContentScroll(findContentView(), -1)) {
            mDraggingDown = true;
        } else if (dy < 0 && mLoadMoreListener != null && !canContentScroll(findContentView(), 1)) {
            mDraggingDown = false;
        } else {
            return;
        }
        mDragging = true;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mDragStartY = y - mSpinner / mDragRate;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void onDrag(float y) {
        int spinner = (int) ((y - mDragStartY) * mDragRate);
        if (mDraggingDown) {
            spinner = Math.max(0, Math.min(spinner, mHeaderHeight * 3));
            if (spinner == 0) {
                setState(RefreshState.None);
            } else {
                setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
        } else {
            spinner = Math.min(0, Math.max(spinner, -mFooterHeight * 3));
            if (spinner == 0) {
                setState(RefreshState.None);
            } else {
                setState(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        }
        moveSpinner(spinner);
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh && mRefreshListener != null) {
            setState(RefreshState.Refreshing);
            animateSpinner(mHeaderHeight);
            mRefreshListener.onRefresh(this);
        } else if (mState == RefreshState.ReleaseToLoad && mLoadMoreListener != null && !mNoMoreData) {
            setState(RefreshState.Loading);
            animateSpinner(-mFooterHeight);
            mLoadMoreListener.onLoadMore(this);
        } else {
            setState(RefreshState.None);
            animateSpinner(0);
        }
    }

    private void setState(RefreshState state) {
        if (state == mState) {
            return;
        }
        RefreshState oldState = mState;
        mState = state;
        mRefreshHeader.onStateChanged(oldState, state);
        mRefreshFooter.onStateChanged(oldState, state);
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mSpinner == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /** Moves content, header and footer together by spinner pixels (positive is down). */
    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private void applyPrimaryColors() {
        if (mPrimaryColors == null) {
            return;
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(mPrimaryColors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(mPrimaryColors);
        }
    }

    /**
     * Whether the view, or any visible view inside it, can still scroll in that direction. The
     * rows of a scrolling list do not count: the list itself answers for them.
     */
    private static boolean canContentScroll(@Nullable View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup && !(view instanceof ScrollingView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canContentScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first child that is neither the header nor the footer. */
    @Nullable
    private View findContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mRefreshHeader.getView() && child != mRefreshFooter.getView()) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        View content = findContentView();
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams params = (MarginLayoutParams) content.getLayoutParams();
            width += content.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            height += content.getMeasuredHeight() + params.topMargin + params.bottomMargin;
        }
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
        int innerWidth = MeasureSpec.makeMeasureSpec(
                Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        mRefreshHeader.getView().measure(innerWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        mRefreshFooter.getView().measure(innerWidth, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        View content = findContentView();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams params = (MarginLayoutParams) content.getLayoutParams();
            int contentLeft = left + params.leftMargin;
            int contentTop = top + params.topMargin;
            content.layout(contentLeft, contentTop,
                    contentLeft + content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
        }
        View header = mRefreshHeader.getView();
        header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        View footer = mRefreshFooter.getView();
        footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
