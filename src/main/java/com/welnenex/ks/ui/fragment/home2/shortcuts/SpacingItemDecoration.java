/*
 * Gives each RecyclerView item fixed spacing on all four sides. When a positive column count is
 * set, it removes the left spacing of the first item and the right spacing of the last item in
 * each row.
 */
package com.welnenex.ks.ui.fragment.home2.shortcuts;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 功能: 带网格间距设置功能的
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int top, right, bottom, left;

    /**
     * -1表示不生效
     */
    private int spanCount = 0;

    /**
     * @param left top right bottom 左上右下间距px数
     * @param spanCount 一行有几个列表项
     */
    public SpacingItemDecoration(int left, int top, int right, int bottom, int spanCount) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.spanCount = spanCount;
    }

    //设置需要间距的子view
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
        // 一行有几个
        if (spanCount > 0) {
            // 每行第一个
            if (parent.getChildAdapterPosition(view) % spanCount == 0) {
                outRect.left = 0;
            }
            // 每行最后一个
            if (parent.getChildAdapterPosition(view) % spanCount == spanCount - 1) {
                outRect.right = 0;
            }
        }
    }
}
