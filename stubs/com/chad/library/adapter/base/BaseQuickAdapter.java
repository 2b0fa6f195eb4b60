// Stand-in for BaseRecyclerViewAdapterHelper 2.9 com.chad.library.adapter.base.BaseQuickAdapter (library not served): a
// RecyclerView.Adapter over a list that inflates one item layout and binds each item in convert(holder, item), with a header
// and a footer row, an empty view, item / child click and long-click listeners, load more at the end of the list, an
// alpha-in animation, and expand / collapse of IExpandable items.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.IExpandable;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Keeps the library's row order (header, data rows, footer, then the load-more row, or the empty
 * view alone while there is no data) and its load-more status flow. Unlike the library, it builds
 * the load-more row in code and offers no custom load-more views, no animation types and no
 * options to show a header or footer beside the empty view. Differences that change behaviour are
 * noted where they occur.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private boolean mIsUseEmpty = true;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemChildLongClickListener mOnItemChildLongClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnable;
    private boolean mNextLoadEnable;
    private boolean mLoading;
    private int mLoadMoreStatus = STATUS_DEFAULT;

    private boolean mOpenAnimationEnable;
    private int mLastPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one item to its row. */
    protected abstract void convert(K helper, T item);

    // ---- data

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoadMoreEnable = true;
            mLoading = false;
            mLoadMoreStatus = STATUS_DEFAULT;
        }
        mLastPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(position + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        compatibilityDataSizeChanged(0);
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    /** When the list just became empty or stopped being empty, the empty view comes or goes: redraw all. */
    private void compatibilityDataSizeChanged(int size) {
        if (mData.size() == size) notifyDataSetChanged();
    }

    // ---- header, footer, empty view

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) mHeaderLayout = newFixedLayout(header.getContext());
        // The library adds the view as it is, so addView throws when the view already has a
        // parent, and it notifies an insert only for the first header. This stub detaches the view
        // first and redraws every row on each call; addFooterView and setFooterView do the same.
        detach(header);
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
        return mHeaderLayout.getChildCount() - 1;
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) mFooterLayout = newFixedLayout(footer.getContext());
        detach(footer);
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
        return mFooterLayout.getChildCount() - 1;
    }

    /** Replaces the first footer view, or adds one when there is none. */
    public int setFooterView(View footer) {
        if (mFooterLayout == null || mFooterLayout.getChildCount() == 0) return addFooterView(footer);
        detach(footer);
        mFooterLayout.removeViewAt(0);
        mFooterLayout.addView(footer, 0);
        notifyDataSetChanged();
        return 0;
    }

    /** Shown instead of the rows while the data is empty. */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            ViewGroup.LayoutParams given = emptyView.getLayoutParams();
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT);
            if (given != null) {
                lp.width = given.width;
                lp.height = given.height;
            }
            mEmptyLayout.setLayoutParams(lp);
        }
        // The library does not detach the empty view from a former parent and does not redraw all
        // rows here; it notifies an insert only when it has just created the empty layout and the
        // empty view then shows.
        detach(emptyView);
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        mIsUseEmpty = true;
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getEmptyViewCount() {
        return mEmptyLayout == null || mEmptyLayout.getChildCount() == 0 || !mIsUseEmpty || !mData.isEmpty() ? 0 : 1;
    }

    private static LinearLayout newFixedLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    // ---- listeners

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public final OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return mOnItemChildLongClickListener;
    }

    // ---- load more

    /** Calls listener.onLoadMoreRequested when the last row comes into view. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mNextLoadEnable = true;
        mLoadMoreEnable = true;
        mLoading = false;
        mLoadMoreStatus = STATUS_DEFAULT;
        if (mRecyclerView == null) mRecyclerView = recyclerView;
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            mLoadMoreStatus = STATUS_DEFAULT;
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /** Load more finished; more may follow. */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        mNextLoadEnable = true;
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** Load more finished and there is nothing more: the end row shows and no further load is asked for. */
    public void loadMoreEnd() {
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        mNextLoadEnable = false;
        mLoadMoreStatus = STATUS_END;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** Load more failed: the row offers a retry on click. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        mLoadMoreStatus = STATUS_FAIL;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** Turns load more off while the rows do not fill the list; it comes back once they do. */
    public void disableLoadMoreIfNotFullPage() {
        // With no RecyclerView or no layout manager, this stub returns with load more still on,
        // while the library turns it off first; the library also runs its check after a short
        // delay instead of on the next post.
        if (mRecyclerView == null) return;
        final RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager == null) return;
        setEnableLoadMore(false);
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) manager;
                    if (llm.findLastCompletelyVisibleItemPosition() + 1 != getItemCount()
                            || llm.findFirstCompletelyVisibleItemPosition() != 0) {
                        setEnableLoadMore(true);
                    }
                } else if (manager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) manager;
                    int[] last = sglm.findLastCompletelyVisibleItemPositions(null);
                    int max = -1;
                    for (int p : last) max = Math.max(max, p);
                    if (max + 1 != getItemCount()) setEnableLoadMore(true);
                }
            }
        });
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) return 0;
        if (!mNextLoadEnable && mLoadMoreStatus != STATUS_END) return 0;
        return mData.isEmpty() ? 0 : 1;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - 1 || mLoadMoreStatus != STATUS_DEFAULT
                || !mNextLoadEnable) {
            return;
        }
        mLoadMoreStatus = STATUS_LOADING;
        if (!mLoading) {
            mLoading = true;
            Runnable request = new Runnable() {
                @Override
                public void run() {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            };
            // Not during the bind pass: the listener changes the data.
            if (mRecyclerView != null) {
                mRecyclerView.post(request);
            } else {
                request.run();
            }
        }
    }

    // ---- animation

    /** Rows fade in the first time they appear. */
    public void openLoadAnimation() {
        mOpenAnimationEnable = true;
    }

    // ---- expandable items

    public int expand(int position) {
        return expand(position, true);
    }

    public int expand(int position, boolean animate) {
        return expand(position, animate, true);
    }

    public int expand(int position, boolean animate, boolean shouldNotify) {
        position -= getHeaderLayoutCount();
        IExpandable expandable = getExpandableItem(position);
        if (expandable == null) return 0;
        List<T> subItems = subItemsOf(expandable);
        if (subItems == null || subItems.isEmpty()) {
            expandable.setExpanded(true);
            notifyItemChanged(position + getHeaderLayoutCount());
            return 0;
        }
        int subItemCount = 0;
        if (!expandable.isExpanded()) {
            mData.addAll(position + 1, subItems);
            subItemCount += recursiveExpand(position + 1, subItems);
            expandable.setExpanded(true);
            subItemCount += subItems.size();
        }
        int parentPos = position + getHeaderLayoutCount();
        if (shouldNotify) {
            if (animate) {
                notifyItemChanged(parentPos);
                notifyItemRangeInserted(parentPos + 1, subItemCount);
            } else {
                notifyDataSetChanged();
            }
        }
        return subItemCount;
    }

    public int collapse(int position) {
        return collapse(position, true);
    }

    public int collapse(int position, boolean animate) {
        return collapse(position, animate, true);
    }

    public int collapse(int position, boolean animate, boolean notify) {
        position -= getHeaderLayoutCount();
        IExpandable expandable = getExpandableItem(position);
        if (expandable == null) return 0;
        int subItemCount = recursiveCollapse(position);
        expandable.setExpanded(false);
        int parentPos = position + getHeaderLayoutCount();
        if (notify) {
            if (animate) {
                notifyItemChanged(parentPos);
                notifyItemRangeRemoved(parentPos + 1, subItemCount);
            } else {
                notifyDataSetChanged();
            }
        }
        return subItemCount;
    }

    /** Inserts the sub items of already expanded items in list (now at position) too; returns how many. */
    private int recursiveExpand(int position, List<T> list) {
        int count = 0;
        int pos = position + list.size() - 1;
        for (int i = list.size() - 1; i >= 0; i--, pos--) {
            if (list.get(i) instanceof IExpandable) {
                IExpandable item = (IExpandable) list.get(i);
                List<T> subList = subItemsOf(item);
                if (item.isExpanded() && subList != null && !subList.isEmpty()) {
                    mData.addAll(pos + 1, subList);
                    count += subList.size() + recursiveExpand(pos + 1, subList);
                }
            }
        }
        return count;
    }

    /** Removes the shown sub items (at any depth) of the item at position; returns how many. */
    private int recursiveCollapse(int position) {
        T item = getItem(position);
        if (!(item instanceof IExpandable)) return 0;
        IExpandable expandable = (IExpandable) item;
        int count = 0;
        List<T> subItems = subItemsOf(expandable);
        if (expandable.isExpanded() && subItems != null) {
            for (int i = subItems.size() - 1; i >= 0; i--) {
                T subItem = subItems.get(i);
                int pos = mData.indexOf(subItem);
                if (pos < 0) continue;
                if (subItem instanceof IExpandable) count += recursiveCollapse(pos);
                mData.remove(pos);
                count++;
            }
        }
        return count;
    }

    private IExpandable getExpandableItem(int position) {
        T item = getItem(position);
        return item instanceof IExpandable ? (IExpandable) item : null;
    }

    @SuppressWarnings("unchecked")
    private List<T> subItemsOf(IExpandable expandable) {
        return (List<T>) expandable.getSubItems();
    }

    // ---- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) return 1;
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) return EMPTY_VIEW;
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) return HEADER_VIEW;
        int adjPosition = position - headerCount;
        if (adjPosition < mData.size()) return getDefItemViewType(adjPosition);
        if (adjPosition - mData.size() < getFooterLayoutCount()) return FOOTER_VIEW;
        return LOADING_VIEW;
    }

    /** View type of the data row at position (in mData). */
    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    protected boolean isFixedViewType(int type) {
        return type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case LOADING_VIEW:
                holder = createBaseViewHolder(newLoadMoreView(parent));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // a failed load is tried again on click
                        if (mLoadMoreStatus == STATUS_FAIL) {
                            mLoadMoreStatus = STATUS_DEFAULT;
                            notifyItemChanged(getLoadMoreViewPosition());
                        }
                    }
                });
                break;
            case HEADER_VIEW:
                detach(mHeaderLayout);
                holder = createBaseViewHolder(mHeaderLayout);
                break;
            case EMPTY_VIEW:
                detach(mEmptyLayout);
                holder = createBaseViewHolder(mEmptyLayout);
                break;
            case FOOTER_VIEW:
                detach(mFooterLayout);
                holder = createBaseViewHolder(mFooterLayout);
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
        }
        holder.setAdapter(this);
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    /** A holder of the K type the subclass declares (BaseViewHolder when it names none). */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = findHolderClass(getClass());
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                Constructor<?> constructor;
                if (holderClass.isMemberClass() && !java.lang.reflect.Modifier.isStatic(holderClass.getModifiers())) {
                    constructor = holderClass.getDeclaredConstructor(getClass(), View.class);
                    constructor.setAccessible(true);
                    return (K) constructor.newInstance(this, view);
                }
                constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            } catch (ReflectiveOperationException e) {
                // When the declared holder cannot be built, this stub throws; the library prints
                // the stack trace and falls back to a plain BaseViewHolder.
                throw new IllegalStateException("cannot create " + holderClass.getName() + "(View)", e);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private static Class<?> findHolderClass(Class<?> type) {
        while (type != null && type != BaseQuickAdapter.class) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    // Type arguments that are themselves parameterized, such as a generic holder
                    // class, are skipped here, whereas the library takes their raw type.
                    if (argument instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
            type = type.getSuperclass();
        }
        return null;
    }

    private void bindViewClickListener(final BaseViewHolder holder) {
        // Click and long-click listeners are attached to every data row, so a listener set after
        // the row was created still fires. The library attaches them only when a listener is
        // already set at creation, so without one its rows stay unclickable.
        View view = holder.itemView;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v,
                            holder.getLayoutPosition() - getHeaderLayoutCount());
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return mOnItemLongClickListener != null && mOnItemLongClickListener.onItemLongClick(
                        BaseQuickAdapter.this, v, holder.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        autoLoadMore(position);
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case LOADING_VIEW:
                bindLoadMoreView(holder.itemView);
                break;
            case HEADER_VIEW:
            case EMPTY_VIEW:
            case FOOTER_VIEW:
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mRecyclerView == null) mRecyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup previous = gridManager.getSpanSizeLookup();
            // header, footer, empty and load-more rows take the full width; data rows keep their span
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFixedViewType(getItemViewType(position)) ? gridManager.getSpanCount()
                            : previous.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        if (isFixedViewType(holder.getItemViewType())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else if (mOpenAnimationEnable && holder.getLayoutPosition() > mLastPosition) {
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
            mLastPosition = holder.getLayoutPosition();
        }
    }

    // ---- load-more row

    private View newLoadMoreView(ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        view.setMinimumHeight((int) (40 * density));
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        view.addView(progress);
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setPadding((int) (8 * density), 0, 0, 0);
        view.addView(text);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private void bindLoadMoreView(View view) {
        LinearLayout row = (LinearLayout) view;
        View progress = row.getChildAt(0);
        TextView text = (TextView) row.getChildAt(1);
        boolean loading = mLoadMoreStatus == STATUS_DEFAULT || mLoadMoreStatus == STATUS_LOADING;
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        text.setText(loading ? "正在加载中..." : mLoadMoreStatus == STATUS_FAIL ? "加载失败，请点我重试" : "没有更多数据");
    }
}
