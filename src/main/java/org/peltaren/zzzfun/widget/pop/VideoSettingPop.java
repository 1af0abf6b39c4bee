/*
 * Builds a video settings popup with three mode buttons, an eight-swatch color grid, a seek bar
 * and an auto-next switch. Each control forwards its change to its own listener. selectDanMode
 * keeps exactly one mode button selected. The color grid echoes the tapped color in the
 * cdCurrentColor card, and the seek bar's progress is scaled to a fraction before it is reported.
 * The switch only logs its state here, and sbNext is public so callers can read or set it.
 */
package org.peltaren.zzzfun.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.peltaren.zzzfun.R;
import org.peltaren.zzzfun.util.LogUtils;
import org.peltaren.zzzfun.util.SystemUtils;
import org.peltaren.zzzfun.widget.recycler.SpacesItemDecoration;

import razerdp.basepopup.BasePopupWindow;

public class VideoSettingPop extends BasePopupWindow {
    /**
     * Color strings in grid order. A tapped grid position indexes this array directly, so the
     * adapter list built from it must keep the same order and length.
     */
    private String[] colors = new String[]{
            "#ffffff",
            "#872089",
            "#fdfb33",
            "#f42818",
            "#4bf92a",
            "#1f33fa",
            "#000000",
            "#9c4e75",
    };

    private RecyclerView recyclerView = findViewById(R.id.chunk_recycler);
    private TextView tvDanScroll = findViewById(R.id.tv_dan_scroll);
    private TextView tvDanTop = findViewById(R.id.tv_dan_top);
    private TextView tvDanBottom = findViewById(R.id.tv_dan_bottom);
    public SwitchButton sbNext = findViewById(R.id.sb_auto_next);
    private BarrageColorAdapter mAdapter;
    private CardView cdCurrentColor = findViewById(R.id.cd_current_color);
    /**
     * Looked up with an id from the GSY video player library's resources rather than this app's R.
     */
    private SeekBar progress = findViewById(com.shuyu.gsyvideoplayer.lib.R.id.progress);
    private TextView[] tvDanMode;
    private OnColorSelectedListener selectedListener;
    private OnDanModeChangedListener changedListener;
    private int danType = 0;//滚动弹幕 0,顶端弹幕 1,底端弹幕 2
    private OnAlphaChangeListener alphaChangeListener;

    public interface OnColorSelectedListener {
        void onColorSelected(String color);
    }

    public interface OnDanModeChangedListener {
        void onDanModeChanged(int danType);
    }

    public interface OnAlphaChangeListener {
        void onAlphaChange(float alpha);
    }

    public VideoSettingPop(Context context) {
        super(context);

        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Divides progress by 100, so progress 50 reports 0.5. It fires on every change,
                // whether or not the user made it.
                alphaChangeListener.onAlphaChange((float) (progress * 1.0 / 100));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sbNext.setOnCheckedChangeListener((view, isChecked) -> LogUtils.INSTANCE.e("自动播放：" + isChecked));
        // Starts with the scroll button selected, to match the initial danType of 0.
        tvDanScroll.setSelected(true);
        tvDanMode = new TextView[]{tvDanScroll, tvDanTop, tvDanBottom};
        for (int i = 0; i < tvDanMode.length; i++) {
            // Copied into an effectively final local so each lambda captures its own index.
            final int j = i;
            tvDanMode[i].setOnClickListener(v -> {
                danType = j;
                selectDanMode(j);
                changedListener.onDanModeChanged(danType);
            });
        }


        mAdapter = new BarrageColorAdapter();
        // Tells RecyclerView that item changes do not alter the grid's own size, so it can skip
        // re-measuring it.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 8));
        recyclerView.setAdapter(mAdapter);
        // 10 dp converted to pixels for both spacing arguments.
        recyclerView.addItemDecoration(new SpacesItemDecoration(SystemUtils.INSTANCE.dip2px(getContext(), 10),SystemUtils.INSTANCE.dip2px(getContext(),10)));
        mAdapter.setNewData(createColorList());
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Color.parseColor turns the hex string into the card background; the same string
                // is then passed to the listener.
                cdCurrentColor.setCardBackgroundColor(Color.parseColor(colors[position]));
                selectedListener.onColorSelected(colors[position]);
            }
        });
    }

    /**
     * Sets selected on the button at currentPostion and clears the other two, so an index from 0
     * to 2 leaves exactly one mode active.
     */
    private void selectDanMode(int currentPostion) {
        for (int i = 0; i < tvDanMode.length; i++) {
            if (i != currentPostion) {
                tvDanMode[i].setSelected(false);
            } else {
                tvDanMode[i].setSelected(true);
            }
        }
    }

    /**
     * Copies colors into a new list in array order, keeping adapter positions aligned with the
     * colors indices used by the tap handler.
     */
    private List<String> createColorList() {
        List<String> colorList = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            colorList.add(colors[i]);
        }
        return colorList;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_video_setting);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListener = listener;
    }

    public void setOnDanModeChangedListener(OnDanModeChangedListener listener) {
        changedListener = listener;
    }

    public void setOnAlphaChangeListener(OnAlphaChangeListener listener) {
        alphaChangeListener = listener;
    }
}
