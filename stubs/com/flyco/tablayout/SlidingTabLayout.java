// Stand-in for FlycoTabLayout 2.x com.flyco.tablayout.SlidingTabLayout (library not served): a scrolling row of tab titles bound
// to a ViewPager (titles from its adapter's getPageTitle), with an indicator under the current tab that follows the paging.
package com.flyco.tablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int selectedColor;
    private final int unselectedColor = Color.parseColor("#666666");
    private final int indicatorHeight;
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private OnTabSelectListener listener;
    private int currentTab;
    private float currentOffset;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub ignores the tl_ styling attributes that the library reads from attrs. The selected
     * text and the indicator take the theme's colorAccent, or #F23030 when that is not a colour.
     * Other tabs use #666666, and the indicator height is 2dp.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TypedValue value = new TypedValue();
        selectedColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? value.data : Color.parseColor("#F23030");
        indicatorPaint.setColor(selectedColor);
        indicatorHeight = dp(2);
    }

    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        if (observedAdapter != null) observedAdapter.unregisterDataSetObserver(adapterObserver);
        viewPager = vp;
        observedAdapter = vp.getAdapter();
        // Unlike the library, this stub observes the pager adapter, so the adapter's own
        // notifyDataSetChanged rebuilds the tabs without a call on this view.
        observedAdapter.registerDataSetObserver(adapterObserver);
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Rebuilds the tabs from the pager adapter's titles. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setSingleLine(true);
            tab.setPadding(dp(15), 0, dp(15), 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                        if (listener != null) listener.onTabSelect(position);
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            // Equal shares of the width when the tabs fit; their own widths (scrolling) when not.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        currentTab = Math.min(viewPager.getCurrentItem(), Math.max(0, count - 1));
        currentOffset = 0f;
        updateTabColors();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        currentOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        currentOffset = 0f;
        updateTabColors(position);
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateTabColors() {
        updateTabColors(currentTab);
    }

    private void updateTabColors(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == selected ? selectedColor : unselectedColor);
            tab.setSelected(i == selected);
        }
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) return;
        int offset = (int) (currentOffset * tab.getWidth());
        int x = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, x), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) return;
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentOffset > 0f) {
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        // Unlike the library, which sizes the bar from tl_indicator_width, this stub always draws
        // the middle half of the interpolated span. For example, a tab from 0 to 200 with the next
        // from 200 to 300 and offset 0.5 gives a span of 100 to 250, an inset of 37.5 and a bar
        // from 137.5 to 212.5.
        float inset = (right - left) / 4;
        canvas.drawRect(left + inset, getHeight() - indicatorHeight, right - inset, getHeight(), indicatorPaint);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
