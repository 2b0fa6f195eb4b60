/*
 * Base fragment whose onCreateView registers on the event bus, inflates the subclass layout and
 * binds it with ButterKnife. It then sets up an immersion status bar when isImmersionEnabled
 * allows, and calls initViews and initData before returning the view. The load-state helpers act
 * only after initStatusLayout has run. onDestroy releases the bar, unregisters from the bus and
 * unbinds. onHiddenChanged and onResume reapply the status bar when the fragment is shown again.
 */
package com.welnenex.ks.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.welnenex.ks.R;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.view.status.LoadStateManager;
import com.welnenex.ks.view.status.OnReloadListener;

public abstract class BaseFragment extends Fragment {

    protected View view;//碎片布局
    protected com.gyf.barlibrary.ImmersionBar immersionBar;//沉浸式状态栏
    /**
     * Read in onResume to decide whether to reapply the status bar; it is written only in
     * onHiddenChanged.
     */
    private boolean needsRefresh;
    private Unbinder unbinder;
    protected LoadStateManager statusLayout;

    private void initImmersionBar(){
        // When isImmersionEnabled returns false, immersionBar stays null, which makes
        // applyImmersionBar, the hidden-change handling and destroy do nothing.
        if (isImmersionEnabled()){
            immersionBar = ImmersionBar
                    .with(this);
        }
    }
    protected void onReload(int refreshId) {}
    protected void initStatusLayout(ViewGroup viewGroup,View view) {//多种状态的view
        // Uses getActivity as the builder context, so this must be called while the fragment is
        // attached, for example from initViews.
        statusLayout = LoadStateManager.newBuilder(getActivity())
                .setContentView(view)		//设置加载成功的View
                .setRetryViewId(R.id.reload)  //设置重新加载事件View的id
                .setShowEmptyByDefault(false)
                .setOnReloadListener(new OnReloadListener() {
                    @Override
                    public void onReload(int refreshId) {
                        BaseFragment.this.onReload(refreshId);
                    }
                })
                .build();
        viewGroup.addView(statusLayout.getRootLayout());
    }

    protected void startActivityOf(Class targetClass){
        Intent intent = new Intent(getActivity(),targetClass);
        getActivity().startActivity(intent);
    }

    protected void showToast(String info) {
        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
    }

    protected abstract int getLayoutId();
    protected abstract void initViews();
    protected abstract void initData();
    protected boolean isImmersionEnabled(){
        return true;
    }
    protected void applyImmersionBar(){
        if (immersionBar != null){
            immersionBar.init();
        }
    }
    protected void showContent() {//加载内容
        if (statusLayout != null) {
            statusLayout.showContent();
        }
    }

    protected void showEmpty() {//空状态
        if (statusLayout != null) {
            statusLayout.showEmpty();
        }
    }
    protected void showLoading() {//加载中..
        if (statusLayout != null) {
            statusLayout.showLoading();
        }
    }


    protected void showError() {//加载失败
        if (statusLayout != null) {
            statusLayout.showError();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);//注册事件订阅
        // Inflated with a null parent, so layout_ attributes on the layout's root are not applied.
        view = View.inflate(getActivity(), getLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);

        initImmersionBar();
        applyImmersionBar();

        initViews();
        initData();
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (immersionBar != null){
            immersionBar.destroy();
        }
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only the change to visible reapplies the status bar; hiding does nothing.
        if (!hidden) {
            if (immersionBar != null){
                needsRefresh = hidden;
                applyImmersionBar();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh){
            // Reapplies the bar on resume only when needsRefresh is true.
            applyImmersionBar();
        }
    }


}
