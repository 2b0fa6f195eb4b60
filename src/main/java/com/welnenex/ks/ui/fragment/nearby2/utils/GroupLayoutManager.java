/*
 * A RecyclerView layout manager that flows items into wrapped rows and, by default, keeps at most
 * maxLines rows with no vertical scrolling. setCanScroll and setUnlimited change those limits, and
 * getLineCount reports the row count from the most recent layout pass.
 */
package com.welnenex.ks.ui.fragment.nearby2.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GroupLayoutManager extends RecyclerView.LayoutManager {
    private boolean unlimited = false;
    private int maxLines = 2;
    private boolean canScroll = false;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean canScrollVertically() {
        return canScroll;
    }

    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

    /**
     * Recomputed on every onLayoutChildren call. When layout stops at the limit it holds maxLines
     * + 1, so a value above getMaxLines() shows that items were left out.
     */
    private int lineCount;

    public int getLineCount() {
        return lineCount;
    }

    // Places children left to right and wraps to a new line when the width is exceeded;
    // stops after maxLines lines unless unlimited is set.
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All current views go to scrap first, so each pass lays out every item again starting
        // from position 0.
        detachAndScrapAttachedViews(recycler);
        int parentWidth = getWidth();
        int offsetX = 0;
        int offsetY = 0;
        lineCount = 1;
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            measureChildWithMargins(child, 0, 0);
            int childWidth = getDecoratedMeasuredWidth(child);
            int childHeight = getDecoratedMeasuredHeight(child);
            offsetX += childWidth;
            // offsetX is advanced before the check, so it marks the child's right edge. For
            // example, in a 300px width, children 120px wide land at 0–120 and 120–240; a third
            // one pushes offsetX to 360 and wraps.
            if (offsetX <= parentWidth) {
                layoutDecorated(child, offsetX - childWidth, offsetY, offsetX,
                        offsetY + childHeight);
                lineHeight = Math.max(lineHeight, childHeight);
            } else {
                lineCount++;
                // Returning here leaves this child and all later positions unadded.
                if (!unlimited && lineCount > maxLines) {
                    return;
                }
                offsetX = childWidth;
                // The new line starts below the tallest child of the previous line. lineHeight is
                // 0 only when no child fit on the first line, such as a first child wider than the
                // parent; in that case that child's own height is used.
                offsetY += (lineHeight != 0 ? lineHeight : childHeight);
                lineHeight = childHeight;
                layoutDecorated(child, 0, offsetY, offsetX,
                        offsetY + childHeight);
            }
            addView(child);
        }
    }

    public int getMaxLines() {
        return maxLines;
    }
}
