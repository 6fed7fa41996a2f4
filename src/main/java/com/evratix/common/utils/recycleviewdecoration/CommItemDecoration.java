/*
 * Draws a coloured bar in a gap reserved beneath every row of a RecyclerView. spacing is the gap's
 * height in pixels: getItemOffsets reserves it and onDraw fills it.
 */
package com.evratix.common.utils.recycleviewdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of the given colour and thickness under each row of a vertical list.
 */
public class CommItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int spacing;

    private CommItemDecoration(int color, int spacing) {
        paint.setColor(color);
        this.spacing = spacing;
    }

    public static CommItemDecoration createVertical(Context context, int color, int spacing) {
        // The context is not used, and color is a colour value, not a resource id.
        return new CommItemDecoration(color, spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every row, the last one included, gets the gap at its bottom.
        outRect.set(0, 0, 0, spacing);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Spans the list's inner width, from the left padding to the right padding, and runs
            // from the row's bottom down spacing pixels; only rows now attached get a bar.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + spacing, paint);
        }
    }
}
