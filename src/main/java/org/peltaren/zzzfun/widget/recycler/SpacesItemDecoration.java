/*
 * Gives each RecyclerView item horizontal space on both sides and a gap below it. When the
 * decoration is built with a colour, it also fills each gap with a rectangle of that colour.
 * getItemOffsets reserves the space for each item, and onDraw then walks the children currently
 * attached and paints under each one.
 */
package org.peltaren.zzzfun.widget.recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts leftRight on both sides of every item and topBottom below it. With a colour, the space
 * below each item is painted in it, which makes a divider line.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int leftRight;
    private final int topBottom;
    /**
     * Null when the decoration is built without a colour; onDraw checks this to skip painting.
     */
    private Paint paint;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    public SpacesItemDecoration(int leftRight, int topBottom, int color) {
        this(leftRight, topBottom);
        paint = new Paint();
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = leftRight;
        outRect.right = leftRight;
        // There is no top offset, so the first item sits flush with the top of the list and each
        // gap follows an item; for example, topBottom 2 leaves 2 px between rows.
        outRect.bottom = topBottom;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The rectangle spans only the child's own width, not the side offsets, and runs from
            // the child's bottom edge for topBottom pixels, so it fills exactly the reserved gap.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(),
                    child.getBottom() + topBottom, paint);
        }
    }
}
