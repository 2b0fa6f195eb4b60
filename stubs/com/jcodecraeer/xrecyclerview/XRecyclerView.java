// Stand-in for XRecyclerView 1.5.x com.jcodecraeer.xrecyclerview.XRecyclerView (library not served): a RecyclerView whose adapter
// is wrapped with a pull-to-refresh header, added header views and a load-more footer. Pulling down at the top past the
// threshold calls LoadingListener.onRefresh; reaching the end of a list longer than the screen calls onLoadMore.
// Progress styles are kept but every style shows the platform's indeterminate ProgressBar.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub the header and footer rows show only a small spinner and plain text. The library's
 * refresh header also shows an arrow and an animated indicator.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_BASE = 10002;

    private static final int STATE_NORMAL = 0;
    private static final int STATE_RELEASE_TO_REFRESH = 1;
    private static final int STATE_REFRESHING = 2;

    private final List<View> headerViews = new ArrayList<>();
    private final RefreshHeader refreshHeader;
    private final LoadingFooter footer;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loadingData;
    private boolean noMore;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new RefreshHeader(context);
        footer = new LoadingFooter(context);
        footer.setVisibility(GONE);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) footer.setVisibility(GONE);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    /** Ends a refresh: the header closes and load more is possible again. */
    public void refreshComplete() {
        // The header closes at once here, with no finished text and no delay. The library's header
        // first shows a done state for a moment and then animates shut.
        refreshHeader.setState(STATE_NORMAL);
        refreshHeader.setVisibleHeight(0);
        setNoMore(false);
    }

    /** Ends a load more: the footer hides. */
    public void loadMoreComplete() {
        loadingData = false;
        footer.setState(false, noMore);
    }

    /** With noMore the footer says there is nothing more and no further load more is asked for. */
    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
        footer.setState(false, noMore);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingData || !loadingMoreEnabled || noMore
                || refreshHeader.state == STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // This stub stops here for a StaggeredGridLayoutManager, so such lists never ask for more.
        // The library also handles staggered grids, using their last visible positions.
        // GridLayoutManager extends LinearLayoutManager, so grids still reach onLoadMore.
        if (!(layoutManager instanceof LinearLayoutManager)) return;
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (lastVisible >= layoutManager.getItemCount() - 1 && layoutManager.getItemCount() > layoutManager.getChildCount()) {
            loadingData = true;
            footer.setState(true, false);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) lastY = ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && isOnTop() && refreshHeader.state != STATE_REFRESHING) {
                    refreshHeader.onMove(deltaY / 2);
                    if (refreshHeader.getVisibleHeight() > 0) return false;
                }
                break;
            default:
                lastY = -1;
                if (pullRefreshEnabled && isOnTop() && refreshHeader.releaseAction() && loadingListener != null) {
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnTop() {
        return refreshHeader.getParent() != null;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Header row that grows while pulled and stays open while refreshing. */
    private class RefreshHeader extends FrameLayout {
        private final TextView text;
        private final ProgressBar progress;
        private final int threshold = dp(60);
        private int state = STATE_NORMAL;

        RefreshHeader(Context context) {
            super(context);
            LinearLayout content = new LinearLayout(context);
            content.setGravity(Gravity.CENTER);
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            content.addView(progress);
            text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            text.setPadding(dp(8), 0, 0, 0);
            content.addView(text);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, threshold, Gravity.BOTTOM));
            setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
            setState(STATE_NORMAL);
        }

        int getVisibleHeight() {
            return getLayoutParams().height;
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = Math.max(0, height);
            setLayoutParams(lp);
        }

        void onMove(float delta) {
            if (getVisibleHeight() > 0 || delta > 0) {
                setVisibleHeight(getVisibleHeight() + (int) delta);
                setState(getVisibleHeight() > threshold ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }

        /** On finger up: true when the pull went far enough to start a refresh. */
        boolean releaseAction() {
            // On release the header jumps straight to the threshold height or to zero. The
            // library's header scrolls smoothly to that height instead.
            if (getVisibleHeight() == 0) return false;
            boolean refresh = state == STATE_RELEASE_TO_REFRESH;
            if (refresh) {
                setState(STATE_REFRESHING);
                setVisibleHeight(threshold);
            } else if (state != STATE_REFRESHING) {
                setVisibleHeight(0);
            }
            return refresh;
        }

        void setState(int newState) {
            state = newState;
            progress.setVisibility(newState == STATE_REFRESHING ? VISIBLE : GONE);
            text.setText(newState == STATE_REFRESHING ? "正在刷新..."
                    : newState == STATE_RELEASE_TO_REFRESH ? "释放立即刷新" : "下拉刷新");
        }
    }

    /** Footer row shown while more items load, or to say there are no more. */
    private class LoadingFooter extends LinearLayout {
        private final TextView text;
        private final ProgressBar progress;

        LoadingFooter(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setMinimumHeight(dp(48));
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            addView(progress);
            text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            text.setPadding(dp(8), 0, 0, 0);
            addView(text);
            setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        void setState(boolean loading, boolean noMore) {
            progress.setVisibility(loading ? VISIBLE : GONE);
            text.setText(loading ? "正在加载..." : noMore ? "没有更多了" : "");
            setVisibility(loading || noMore ? VISIBLE : GONE);
        }
    }

    /** The app's adapter behind the refresh header and header views, with the footer after it. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + offset(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + offset(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + offset(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + offset(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition + offset(), toPosition + offset());
                }
            });
        }

        private int offset() {
            return 1 + headerViews.size();
        }

        private int footerCount() {
            return loadingMoreEnabled ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return offset() + adapter.getItemCount() + footerCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH_HEADER;
            if (position < offset()) return TYPE_HEADER_BASE + position - 1;
            int inner = position - offset();
            if (inner < adapter.getItemCount()) {
                int type = adapter.getItemViewType(inner);
                if (type >= TYPE_REFRESH_HEADER) {
                    throw new IllegalStateException("XRecyclerView reserves view types from " + TYPE_REFRESH_HEADER);
                }
                return type;
            }
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int inner = position - offset();
            return inner >= 0 && inner < adapter.getItemCount() ? adapter.getItemId(inner) : NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH_HEADER) {
                view = refreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                view = footer;
            } else if (viewType >= TYPE_HEADER_BASE) {
                view = headerViews.get(viewType - TYPE_HEADER_BASE);
            } else {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            return new ViewHolder(view) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int inner = position - offset();
            if (inner >= 0 && inner < adapter.getItemCount()) adapter.onBindViewHolder(holder, inner);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            int inner = position - offset();
            if (inner >= 0 && inner < adapter.getItemCount()) adapter.onBindViewHolder(holder, inner, payloads);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (holder.getItemViewType() < TYPE_REFRESH_HEADER) adapter.onViewAttachedToWindow(holder);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (holder.getItemViewType() < TYPE_REFRESH_HEADER) adapter.onViewDetachedFromWindow(holder);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            if (holder.getItemViewType() < TYPE_REFRESH_HEADER) adapter.onViewRecycled(holder);
        }
    }
}
