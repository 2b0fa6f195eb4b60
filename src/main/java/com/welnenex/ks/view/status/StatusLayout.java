/*
 * Stacks one view per status code in a FrameLayout and shows one code's view at a time.
 * setStatusLayoutManager must run before any show call: it stores the manager, creates the loading
 * view, adds the three ViewStubs and registers the content view. The empty and error stubs are
 * inflated on first show through ensureStateView, which wires their retry click via
 * bindRetryListener. showState then toggles visibility, drives the loading animation and reports
 * each change to the manager's show/hide listener.
 */
package com.welnenex.ks.view.status;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welnenex.ks.R;
import com.welnenex.ks.util.LogUtils;

public class StatusLayout extends FrameLayout {
    private LoadStateManager manager;
    /**
     * Maps an ErrorCode code to its view; a code appears only once its view exists, so showState
     * touches created views only.
     */
    private SparseArray<View> stateViews = new SparseArray<View>();
    public StatusLayout(Context context) {
        super(context);
    }
    private void addStateView(int layoutId, final int code) {
        View view = LayoutInflater.from(this.manager.getContext()).inflate(layoutId, null);
        stateViews.put(code, view);
        addView(view);
    }

    private void initStateViews() {
        if (manager.getContentView() != null) {
            // Registered but not added, so the content view stays in its own parent and is only
            // shown or hidden here.
            stateViews.put(ErrorCode.CONTENT.getCode(), manager.getContentView());
        }

        if (manager.getLoadingLayoutId() != 0) {
            addStateView(manager.getLoadingLayoutId(), ErrorCode.LOADING.getCode());
        }

        if (manager.getEmptyViewStub() != null) {
            // Stubs take no space until inflated; inflating swaps each stub in this layout for its
            // layout's view.
            addView(manager.getEmptyViewStub());
        }

        if (manager.getOtherErrorViewStub() != null) {
            addView(manager.getOtherErrorViewStub());
        }

        if (manager.getNetworkErrorViewStub() != null) {
            addView(manager.getNetworkErrorViewStub());
        }

    }

    private boolean ensureStateView(int j) {  //惰性初始化
        boolean ret = true;
        // True when a view already exists for the code, content and loading included, or a stub
        // was just inflated; a ViewStub inflates only once, so the result is stored and reused.
        // Codes with no stub give false.
        View view = stateViews.get(j);
        if (view == null) {
            if (j == ErrorCode.NETWORK_ERROR.getCode() && manager.getNetworkErrorViewStub() != null) {
                view = manager.getNetworkErrorViewStub().inflate();
                bindRetryListener(view, manager.getNetworkErrorLayoutId(), ErrorCode.NETWORK_ERROR.getCode());
                stateViews.put(j, view);
            } else if (j == ErrorCode.EMPTY.getCode() && manager.getEmptyViewStub() != null) {
                view = manager.getEmptyViewStub().inflate();
                // The empty view gets a retry handler only while the manager's retryOnEmpty is
                // set.
                if (manager.isRetryOnEmpty())
                    bindRetryListener(view, manager.getEmptyLayoutId(), ErrorCode.EMPTY.getCode());
                stateViews.put(j, view);
            } else if (j == ErrorCode.OTHER_ERROR.getCode() && manager.getOtherErrorViewStub() != null) {
                view = manager.getOtherErrorViewStub().inflate();
                bindRetryListener(view, manager.getOtherErrorLayoutId(), ErrorCode.OTHER_ERROR.getCode());
                stateViews.put(j, view);
            } else {
                ret = false;
            }
        }
        return ret;
    }

    private void showState(int j) {
        // With views for codes 0, 1 and 2 and j = 2, view 2 is shown and views 0 and 1 are hidden
        // unless already GONE; the listener hears of each change, and hiding code 1 stops the
        // animation.
        for (int i = 0; i < stateViews.size(); i++) {

            int k = stateViews.keyAt(i);
            View view = stateViews.valueAt(i);
            if (k == j) {
                if (j == ErrorCode.LOADING.getCode()) {
                    startLoadingAnim();
                }
                view.setVisibility(View.VISIBLE);
                if (manager.getShowHideListener() != null) {
                    manager.getShowHideListener().onViewShown(view, k);
                }
            } else if (view.getVisibility() != View.GONE) {
                if (k == ErrorCode.LOADING.getCode()) {
                    stopLoadingAnim();
                }
                view.setVisibility(View.GONE);
                if (manager.getShowHideListener() != null) {
                    manager.getShowHideListener().onViewHidden(view, k);
                }
            }
        }
    }

    public void showLoading() {
        if (this.stateViews.get(ErrorCode.LOADING.getCode()) != null) {
            showState(ErrorCode.LOADING.getCode());
        }
    }

    public void showContent() {
        if (this.stateViews.get(ErrorCode.CONTENT.getCode()) != null) {
            showState(ErrorCode.CONTENT.getCode());
        }
    }

    public void showEmpty() {
        if (ensureStateView(ErrorCode.EMPTY.getCode())) {
            showState(ErrorCode.EMPTY.getCode());
        }
    }

    public void showNetworkError() {
        if (ensureStateView(ErrorCode.NETWORK_ERROR.getCode())) {
            showState(ErrorCode.NETWORK_ERROR.getCode());
        }
    }

    public void showOtherError() {
        if (ensureStateView(ErrorCode.OTHER_ERROR.getCode())) {
            showState(ErrorCode.OTHER_ERROR.getCode());
        }
    }

    public void bindRetryListener(View view, int id, final int code) {

        LogUtils.logInfo("id==>"+id);
        // A non-zero per-state id wins, else the shared retryViewId is used; 0 there, a missing
        // view or no retry listener leaves no click handler.
        int retryViewId = id == 0 ? manager.getRetryViewId() : id;
        LogUtils.logInfo("retryViewId==>"+retryViewId);
        if (retryViewId != 0) {
            View retryView = view.findViewById(retryViewId);
            if (retryView != null) {
                if (manager.getRetryListener() != null) {
                    retryView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the clicked view's state code, so one listener can tell
                            // empty, network and other errors apart.
                            manager.getRetryListener().onReload(code);
                        }
                    });
                }
            }
        }
    }
    ImageView loadingView;
    AnimationDrawable loadingDrawable;

    public void startLoadingAnim() {
        // Found once by id across the whole layout and cached; its background must be an
        // AnimationDrawable, and if no load_anim exists both animation methods do nothing.
        if (loadingView == null) loadingView = (ImageView)findViewById(R.id.load_anim);
        if (loadingView!=null) {
            if (loadingDrawable == null) loadingDrawable = (AnimationDrawable) loadingView.getBackground();
            if (!loadingDrawable.isRunning()) loadingDrawable.start();
        }
    }

    public void stopLoadingAnim() {
        if (loadingView == null) loadingView = (ImageView)findViewById(R.id.load_anim);
        if (loadingView!=null) {
            if (loadingDrawable == null) loadingDrawable = (AnimationDrawable) loadingView.getBackground();
            if (loadingDrawable.isRunning()) loadingDrawable.stop();
        }
    }


    public void setStatusLayoutManager(LoadStateManager statusLayoutManager) {
        this.manager = statusLayoutManager;
        initStateViews();
    }
}
