/* Stand-in for SmartRefreshLayout's ClassicsFooter (library not served): only what this app calls. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** A footer showing a title with the state text, or that there is no more data, and a progress indicator while loading. */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    private final ProgressBar mProgressView;
    private final TextView mTitleText;
    private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    private RefreshState mState = RefreshState.None;
    private boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int iconSize = dp2px(20);

        // Unlike the library's footer, there is no arrow, only this indicator, shown while
        // loading.
        mProgressView = new ProgressBar(context);
        mProgressView.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(iconSize, iconSize);
        progressParams.rightMargin = dp2px(10);
        addView(mProgressView, progressParams);

        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        addView(mTitleText);
        updateViews();
    }

    /** Text size of the title, in dp. */
    public void setTextSizeTitle(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /** Translate, the only style: the footer moves with the content. */
    public void setSpinnerStyle(SpinnerStyle style) {
        // The style is only stored and never read here, unlike the library, where it sets how the
        // footer moves.
        mSpinnerStyle = style;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(RefreshState oldState, RefreshState newState) {
        mState = newState;
        updateViews();
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateViews();
    }

    private void updateViews() {
        boolean loading = mState == RefreshState.Loading && !mNoMoreData;
        mProgressView.setVisibility(loading ? VISIBLE : GONE);
        if (mNoMoreData) {
            mTitleText.setText("没有更多数据了");
        } else if (mState == RefreshState.ReleaseToLoad) {
            mTitleText.setText("释放立即加载");
        } else if (loading) {
            mTitleText.setText("正在加载...");
        } else {
            mTitleText.setText("上拉加载更多");
        }
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
