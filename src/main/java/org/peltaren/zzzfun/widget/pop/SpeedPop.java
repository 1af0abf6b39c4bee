/*
 * Shows four playback-speed options in a popup and colors the chosen one with the theme color, the
 * rest white. Each tap reports the matching rate to the listener: 1.0, 1.25, 1.5 or 2.0. setSpeed
 * only changes the highlight and does not notify the listener.
 */
package org.peltaren.zzzfun.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.peltaren.zzzfun.R;

import razerdp.basepopup.BasePopupWindow;

public class SpeedPop extends BasePopupWindow {
    /**
     * Options in index order 0 to 3, matching the indices the click handlers pass to
     * changeSelectedStatus.
     */
    private TextView[] tvArray;
    private TextView tvNormal = findViewById(R.id.tv_normal);
    private TextView tvFirst = findViewById(R.id.tv_first);
    private TextView tvSecond = findViewById(R.id.tv_second);
    private TextView tvThird = findViewById(R.id.tv_third);

    private float speed = 1.0f;

    private OnSpeedChangeListener listener;

    public interface OnSpeedChangeListener {
        void onSpeedChanged(float speed);
    }

    public SpeedPop(Context context) {
        super(context);
        tvArray = new TextView[]{tvNormal, tvFirst, tvSecond, tvThird};
        tvNormal.setOnClickListener(
                v -> {
                    // Highlight first, then report; the same order is kept in all four handlers.
                    changeSelectedStatus(0);
                    listener.onSpeedChanged(1.0f);
                }
        );
        tvFirst.setOnClickListener(v -> {
            changeSelectedStatus(1);
            listener.onSpeedChanged(1.25f);
        });
        tvSecond.setOnClickListener(v -> {
            changeSelectedStatus(2);
            listener.onSpeedChanged(1.5f);
        });
        tvThird.setOnClickListener(v -> {
            changeSelectedStatus(3);
            listener.onSpeedChanged(2.0f);
        });
    }

    /**
     * Recolors every option on each call, so only the one at postion ends up themed. An index
     * outside 0 to 3 leaves all four white.
     */
    private void changeSelectedStatus(int postion) {
        for (int i = 0; i < tvArray.length; i++) {
            if (i == postion) {
                tvArray[i].setTextColor(getContext().getResources().getColor(R.color.color_theme));
            } else {
                tvArray[i].setTextColor(getContext().getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Levels are one-based: level 1 highlights the 1.0 option and level 4 the 2.0 option. Level 0
     * gives index -1 and clears every highlight.
     */
    public void setSpeed(int level) {
        changeSelectedStatus(level - 1);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_speed);
    }

    public void setOnSpeedChangeListener(OnSpeedChangeListener listener) {
        this.listener = listener;
    }
}
