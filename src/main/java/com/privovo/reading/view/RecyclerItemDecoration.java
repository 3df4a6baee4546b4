/*
 * Item decoration that splits a fixed gap evenly across grid columns.
 */
package com.privovo.reading.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid: space between columns and below each row.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public RecyclerItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Assumes each item takes one span, so adapter position modulo spanCount gives the column.
        int column = parent.getChildAdapterPosition(view) % spanCount;
        outRect.left = column * space / spanCount;
        // With space 30 and 3 columns, column 0 gets 0 left and 20 right, column 1 gets 10 and 10,
        // and column 2 gets 20 and 0, so every cell loses 20 and every gap is 30.
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.bottom = space;
    }
}
