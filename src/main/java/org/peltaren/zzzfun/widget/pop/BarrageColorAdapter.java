/*
 * Binds each colour string in the adapter's list to a CardView whose background is that colour;
 * the list starts empty and is filled through the adapter's data methods.
 */
package org.peltaren.zzzfun.widget.pop;

import android.graphics.Color;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import org.peltaren.zzzfun.R;

/**
 * 弹幕颜色：每项是一个 #rrggbb 颜色的圆点。
 */
public class BarrageColorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BarrageColorAdapter() {
        super(R.layout.item_barrage_color, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        CardView cdColor = helper.getView(R.id.cd_color);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without the leading #.
        cdColor.setCardBackgroundColor(Color.parseColor(item));
    }
}
