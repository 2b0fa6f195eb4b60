/*
 * Measures every adapter item in onMeasure, binding a view for each position through the recycler
 * and recycling it afterwards. It sums heights for a vertical list or widths for a horizontal one,
 * and takes the cross size from item 0. The totals are then clamped according to the parent's spec
 * modes. childSizes is a shared scratch buffer that each measureChild call overwrites.
 */
package com.welnenex.ks.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

// Sizes the RecyclerView from the measured sizes of its children.
public class MyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Holds [width, height] with margins included; it is only meaningful right after measureChild.
     */
    private int[] childSizes = new int[2];

    public MyLinearLayoutManager(Context context) {
        // The third argument reverses the layout, so in a vertical list item 0 sits at the bottom.
        super(context,VERTICAL,true);
    }

    /**
     * Measures the child against the parent spec minus this manager's padding and its own layout
     * params, then adds its margins. The bound view goes back to the recycler so that measuring
     * holds no views.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] result) {
        final  View child  = recycler.getViewForPosition(position);
        recycler.bindViewToPosition(child,position);
        if (child != null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            child.measure(ViewGroup.getChildMeasureSpec(widthSpec,
                    getPaddingLeft() + getPaddingRight(),
                    layoutParams.width),
                    ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(),
                            layoutParams.height));
            result[0] = child.getMeasuredWidth() + layoutParams.leftMargin
                    + layoutParams.rightMargin;
            result[1] = child.getMeasuredHeight() + layoutParams.bottomMargin
                    + layoutParams.topMargin;
            //解绑view
            recycler.recycleView(child);
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        // Every item is bound and measured on each pass, so the cost grows with the item count
        // rather than with the visible rows.
        for (int i = 0; i < getItemCount(); i++) {

            if (this.getOrientation() ==LinearLayoutManager.HORIZONTAL) {
                // The size argument is the loop index, but UNSPECIFIED ignores it, so each item is
                // measured at its natural width.
                measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                        heightSpec, childSizes);
                width += childSizes[0];
                if (i == 0) {
                    height = childSizes[1];
                }
            }
            else {
                // As above, UNSPECIFIED discards the index and lets each item take its natural
                // height.
                measureChild(recycler, i, widthSpec,
                        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSizes);
                height += childSizes[1];
                if (i == 0) {
                    width = childSizes[0];
                }
            }
        }
        // EXACTLY replaces the sum, AT_MOST caps it and UNSPECIFIED keeps it: five items of 100 px
        // under an AT_MOST 300 height give 300.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case View.MeasureSpec.AT_MOST:
                width = Math.min(width, widthSize);
                break;
            case View.MeasureSpec.UNSPECIFIED:
                break;
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case View.MeasureSpec.AT_MOST:
                height = Math.min(height, heightSize);
                break;
            case View.MeasureSpec.UNSPECIFIED:
                break;
        }
        setMeasuredDimension(width, height);
    }
}
