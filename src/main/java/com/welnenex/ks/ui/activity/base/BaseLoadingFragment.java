/*
 * Fragment base that inflates the same activity_base3 frame as the lazy-load base and adds an
 * optional ErrorView in its own container. Data is loaded through loadDataIfVisible, called from
 * onCreateView and setUserVisibleHint once the view exists and the fragment is visible to the
 * user. setErrorState switches between the content container and the error view, and a click on
 * the error view calls onRetry.
 */
package com.welnenex.ks.ui.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welnenex.ks.R;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.click.SingleClickListener;
import com.welnenex.ks.view.ErrorView;

public abstract class BaseLoadingFragment extends Fragment {

    protected FrameLayout contentContainer;
    protected FrameLayout errorContainer;
    protected SwipeRefreshLayout refreshLayout;

    private View rootView;
    protected View contentView;
    protected ErrorView errorView;

    protected boolean isInitialized;//视图是否已创建
    /**
     * Set after the first load and not cleared in onDestroyView, so loadData runs at most once per
     * fragment instance, even when the view is recreated.
     */
    protected boolean isDataLoaded;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_base3,container,false);
        errorContainer = (FrameLayout) rootView.findViewById(R.id.layout_error);
        contentContainer = (FrameLayout) rootView.findViewById(R.id.layout_content);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.pullRefresh);
        refreshLayout.setEnabled(false);
        // Built before the content layout is added, so both containers are ready before initViews
        // runs.
        initErrorView();

        contentView = View.inflate(getActivity(),getLayoutId(),null);
        contentContainer.addView(contentView);
        unbinder = ButterKnife.bind(this,contentView);

        isInitialized = true;

        initViews();
        loadDataIfVisible();

        EventBus.getDefault().register(this);
        return rootView;
    }

    private void initErrorView() {
        // The error view exists only when a subclass returns true here; otherwise errorView stays
        // null and setErrorState does nothing.
        if(isErrorViewEnabled()){
            errorView = new ErrorView(getActivity());
            errorContainer.addView(errorView);
            // Starts hidden so that the content shows first.
            errorView.setVisibility(View.GONE);
            // A click on the error view's layout calls onRetry, which does nothing unless
            // overridden.
            errorView.setOnLayoutClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    onRetry();
                }
            });
        }
    }

    private void loadDataIfVisible() {
        if (isInitialized && getUserVisibleHint() && !isDataLoaded){//当可见时加载内容
            loadData();
            isDataLoaded = true;
        }
    }

    /**
     * State 2 is treated as the content state and makes the content container visible; any other
     * value hides it. The value is passed to errorView.setErrorType in both cases. For example,
     * setErrorState(1) hides the content and hands 1 to the error view.
     */
    protected void setErrorState(int errorState){
        if (isErrorViewEnabled()){
            if (errorState == 2){//当处于隐藏状态的时候，确保它是处于显示的情况
                if (contentContainer.getVisibility() == View.GONE){
                    contentContainer.setVisibility(View.VISIBLE);
                }
            } else{
                if (contentContainer.getVisibility() == View.VISIBLE){
                    contentContainer.setVisibility(View.GONE);
                }
            }
            errorView.setErrorType(errorState);
        }
    }
    protected boolean isErrorViewEnabled(){//错误状态检查
        return false;
    }

    public void onRetry(){};
    protected abstract void initViews();
    protected abstract void loadData();
    protected abstract int getLayoutId();

    protected void handleArguments(Bundle extras) {}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible after the view exists triggers the first load; later hint changes do
        // nothing once isDataLoaded is set.
        loadDataIfVisible();
    }
}
