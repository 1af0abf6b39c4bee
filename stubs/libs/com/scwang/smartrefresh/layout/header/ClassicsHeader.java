/* Stand-in for SmartRefreshLayout's ClassicsHeader (library not served): only what this app calls. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A header showing an arrow (a progress indicator while refreshing), a title with the state text
 * and, after the first refresh, the time of the last one.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final ImageView mArrowView;
    private final ProgressBar mProgressView;
    private final TextView mTitleText;
    private final TextView mLastUpdateText;
    private final DateFormat mLastUpdateFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int iconSize = dp2px(20);

        mArrowView = new ImageView(context);
        mArrowView.setImageResource(android.R.drawable.arrow_down_float);
        LayoutParams arrowParams = new LayoutParams(iconSize, iconSize);
        arrowParams.rightMargin = dp2px(10);
        addView(mArrowView, arrowParams);

        mProgressView = new ProgressBar(context);
        mProgressView.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(iconSize, iconSize);
        progressParams.rightMargin = dp2px(10);
        addView(mProgressView, progressParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mTitleText.setText("下拉可以刷新");
        texts.addView(mTitleText);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        mLastUpdateText.setVisibility(GONE);
        texts.addView(mLastUpdateText);
        addView(texts);
    }

    /** Text size of the title, in dp. */
    public void setTextSizeTitle(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /** Text size of the last update time, in dp. */
    public void setTextSizeTime(float size) {
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /** Width and height of the arrow, in dp. */
    public void setDrawableArrowSize(float size) {
        LayoutParams params = (LayoutParams) mArrowView.getLayoutParams();
        params.width = dp2px(size);
        params.height = params.width;
        mArrowView.setLayoutParams(params);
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
            mLastUpdateText.setTextColor(colors[1]);
            mArrowView.setColorFilter(colors[1], PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void onStateChanged(RefreshState oldState, RefreshState newState) {
        // No finished text is ever shown here: after Refreshing the title goes straight back to
        // the pull text, while the library's header first shows that the refresh finished.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                // The time stays hidden until a refresh ends and lives only in this view, unlike
                // the library's header, which keeps the last time across headers and shows one
                // from the start.
                if (oldState == RefreshState.Refreshing) {
                    mLastUpdateText.setText(mLastUpdateFormat.format(new Date()));
                    mLastUpdateText.setVisibility(VISIBLE);
                }
                showTitle("下拉可以刷新", false, 0);
                break;
            case ReleaseToRefresh:
                showTitle("释放立即刷新", false, 180);
                break;
            case Refreshing:
                showTitle("正在刷新...", true, 0);
                break;
            default:
                break;
        }
    }

    private void showTitle(String title, boolean refreshing, float arrowRotation) {
        mTitleText.setText(title);
        mArrowView.setVisibility(refreshing ? GONE : VISIBLE);
        // The arrow jumps to its new angle at once, where the library's header animates the turn.
        mArrowView.setRotation(arrowRotation);
        mProgressView.setVisibility(refreshing ? VISIBLE : GONE);
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
