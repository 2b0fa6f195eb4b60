/*
 * Holds the settings for one StatusLayout and is the caller's handle for switching it between
 * content, loading, empty and error states. A StatusLayoutManagerBuilder collects the options, and
 * build passes it to the constructor, which fills defaults, creates the StatusLayout and links it
 * back to this manager. The show methods only delegate to that layout, which reads each setting
 * through the getters here, so the settings stay fixed after construction.
 */
package com.welnenex.ks.view.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.welnenex.ks.R;
import com.welnenex.ks.util.NetworkUtils;

public class LoadStateManager {

    private final Context context;
    private final ViewStub emptyViewStub;
    private final int emptyLayoutId;
    private final boolean retryOnEmpty;
    private final ViewStub networkErrorViewStub;
    private final int networkErrorLayoutId;
    private final ViewStub otherErrorViewStub;
    private final int otherErrorLayoutId;
    private final int loadingLayoutId;
    private final View contentView;
    private final int retryViewId;
    private final OnReloadListener retryListener;
    private final OnStatusViewListener showHideListener;
    private final StatusLayout statusLayout;

    public LoadStateManager(StatusLayoutManagerBuilder builder){
        this.context = builder.context;
        this.contentView = builder.contentView;

        // A null stub from the builder is replaced by a new stub for a default layout, so all
        // three stubs are non-null and each empty or error view can be inflated on first use.
        if(builder.emptyViewStub == null){
            this.emptyViewStub = new ViewStub(context);
            this.emptyViewStub.setLayoutResource(R.layout.empty_layout3);
        }else{
            this.emptyViewStub = builder.emptyViewStub;
        }
        this.retryOnEmpty = builder.retryOnEmpty;
        // This id is used by StatusLayout.bindRetryListener as the retry view id inside the empty
        // view, and 0 makes it fall back to retryViewId; the network and other error ids work the
        // same way.
        this.emptyLayoutId = builder.emptyLayoutId;

        if(builder.networkErrorViewStub == null){
            this.networkErrorViewStub = new ViewStub(context);
            this.networkErrorViewStub.setLayoutResource(R.layout.network_error_layout);
        }else{
            this.networkErrorViewStub = builder.networkErrorViewStub;
        }
        this.networkErrorLayoutId = builder.networkErrorLayoutId;

        if(builder.otherErrorViewStub == null){
            this.otherErrorViewStub = new ViewStub(context);
            this.otherErrorViewStub.setLayoutResource(R.layout.other_error_layout);
        }else{
            this.otherErrorViewStub = builder.otherErrorViewStub;
        }
        this.otherErrorLayoutId = builder.otherErrorLayoutId;
        // A loading id of 0 selects the default loading layout, so a loading view is always
        // created.
        this.loadingLayoutId = builder.loadingLayoutId == 0 ? R.layout.loading_layout : builder.loadingLayoutId;
        this.retryViewId = builder.retryViewId;
        this.showHideListener = builder.showHideListener;
        this.retryListener = builder.retryListener;
        // Created after every field is set, because setStatusLayoutManager at once builds the
        // state views through the getters above.
        this.statusLayout = new StatusLayout(context);
        // The caller must put getRootLayout() into its own view tree; the content view is only
        // registered, not moved, so it stays in its current parent.
        this.statusLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.statusLayout.setStatusLayoutManager(this);
    }

    public static StatusLayoutManagerBuilder newBuilder(Context context){
        return new StatusLayoutManagerBuilder(context);
    }

    public static StatusLayoutManagerBuilder with(Context context){
        return newBuilder(context);
    }


    public void showLoading(){
        statusLayout.showLoading();
    }

    public void showContent(){
        statusLayout.showContent();
    }

    public void showEmpty(){
        statusLayout.showEmpty();
    }

    public void showError() {
        // Chooses by current connectivity: connected shows the other-error view, offline shows the
        // network-error view.
        if (NetworkUtils.isNetworkConnected()) {
        statusLayout.showOtherError();
        } else {
        statusLayout.showNetworkError();
        }
    }


    public boolean isRetryOnEmpty() {
        return retryOnEmpty;
    }

    public Context getContext(){
        return context;
    }

    public ViewStub getEmptyViewStub() {
        return emptyViewStub;
    }

    public int getEmptyLayoutId() {
        return emptyLayoutId;
    }

    public ViewStub getNetworkErrorViewStub() {
        return networkErrorViewStub;
    }

    public int getNetworkErrorLayoutId() {
        return networkErrorLayoutId;
    }

    public ViewStub getOtherErrorViewStub() {
        return otherErrorViewStub;
    }

    public int getOtherErrorLayoutId() {
        return otherErrorLayoutId;
    }

    public int getLoadingLayoutId() {
        return loadingLayoutId;
    }

    public View getContentView() {
        return contentView;
    }

    public int getRetryViewId() {
        return retryViewId;
    }

    public StatusLayout getRootLayout() {
        return statusLayout;
    }

    public StatusLayout getStateLayout() {
        return getRootLayout();
    }

    public OnStatusViewListener getShowHideListener() {
        return showHideListener;
    }

    public OnReloadListener getRetryListener() {
        return retryListener;
    }

    public static final class StatusLayoutManagerBuilder {
        private ViewStub emptyViewStub;
        private int emptyLayoutId;
        /**
         * True by default, so the empty view gets a retry click handler unless turned off.
         */
        private boolean retryOnEmpty = true;
        private ViewStub networkErrorViewStub;
        private int networkErrorLayoutId;
        private ViewStub otherErrorViewStub;
        private int otherErrorLayoutId;
        private int loadingLayoutId;
        private View contentView;
        private int retryViewId;
        private OnReloadListener retryListener;
        private OnStatusViewListener showHideListener;
        private Context context;

        public StatusLayoutManagerBuilder(Context context){
            this.context = context;
        }

        public StatusLayoutManagerBuilder setRetryViewId(int retryViewId) {
            this.retryViewId = retryViewId;
            return this;
        }

        public StatusLayoutManagerBuilder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public StatusLayoutManagerBuilder setOnReloadListener(OnReloadListener retryListener) {
            this.retryListener = retryListener;
            return this;
        }

        /**
         * Sets retryOnEmpty, which decides whether the empty view gets a retry click handler, not
         * which state shows first.
         */
        public StatusLayoutManagerBuilder setShowEmptyByDefault(boolean retryOnEmpty) {
            this.retryOnEmpty = retryOnEmpty;
            return this;
        }

        /**
         * contentView, reloadViewId, enabled and reloadListener are short aliases for the setters
         * above.
         */
        public StatusLayoutManagerBuilder contentView(View contentView) {
            return setContentView(contentView);
        }

        public StatusLayoutManagerBuilder reloadViewId(int retryViewId) {
            return setRetryViewId(retryViewId);
        }

        public StatusLayoutManagerBuilder enabled(boolean retryOnEmpty) {
            return setShowEmptyByDefault(retryOnEmpty);
        }

        public StatusLayoutManagerBuilder reloadListener(OnReloadListener retryListener) {
            return setOnReloadListener(retryListener);
        }

        /**
         * Each call makes a new manager with its own StatusLayout from the builder's current
         * values.
         */
        public LoadStateManager build(){
            return new LoadStateManager(this);
        }
    }
}
