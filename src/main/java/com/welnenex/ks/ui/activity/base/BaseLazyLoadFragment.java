/*
 * Fragment base for pager pages whose loadData runs once per created view, and only when the view
 * exists and the user-visible hint is true. Both onCreateView and setUserVisibleHint call
 * loadDataIfVisible, so whichever of view creation or becoming visible happens last triggers the
 * load. onCreateView inflates a shared frame with a root, a content container and a disabled
 * pull-to-refresh, then places the subclass layout inside it. onDestroyView unbinds, unregisters
 * and resets both flags.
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
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.view.status.LoadStateManager;
import com.welnenex.ks.view.status.OnReloadListener;

//懒加载 需要切换到一个新的页面时不希望重新加载相同内容
// ViewPage+fragment的懒加载
public abstract class BaseLazyLoadFragment extends Fragment {
    /**
     * Views from the shared activity_base3 frame; contentContainer receives the subclass layout.
     */
    protected FrameLayout rootLayout, contentContainer;
    protected LoadStateManager statusLayout;
    protected SwipeRefreshLayout refreshLayout;
    private View rootView;
    protected View contentView;
    private Unbinder unbinder;

    protected String TAG = "LazyLoadFragment";

    protected boolean viewCreated = false;//控件是否已经创建
    protected boolean isLoaded = false;//数据是否已经加载

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are handled in onCreate, before any view exists; getArguments may be null.
        handleArguments(getArguments());
    }

    protected void handleArguments(Bundle extras) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_base3, container, false);
        rootLayout = (FrameLayout) rootView.findViewById(R.id.root);
        contentContainer = (FrameLayout) rootView.findViewById(R.id.layout_content);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.pullRefresh);
        // Pull-to-refresh starts disabled; subclasses must enable refreshLayout to use it.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeColors(CommonUtils.getColor2(R.color.gray_c));
        contentView = View.inflate(getActivity(), getLayoutId(), null);
        contentContainer.addView(contentView);
        // Binding is done against contentView, so @BindView ids must come from the subclass
        // layout, not the shared frame.
        unbinder = ButterKnife.bind(this, contentView);
        // Set before initViews and loadDataIfVisible so the visibility check can pass during this
        // same call.
        viewCreated = true;
        initViews();
        loadDataIfVisible();
        EventBus.getDefault().register(this);
        return rootView;
    }
    protected abstract void initViews();

    protected abstract void loadData();

    /**
     * For example, a page created offscreen has a false hint, so nothing loads. Swiping to it
     * calls setUserVisibleHint(true), all three checks pass, loadData runs and isLoaded becomes
     * true. Swiping away and back then does not reload.
     */
    private void loadDataIfVisible() {
        // isLoaded is reset in onDestroyView, so a recreated view loads its data again.
        if (viewCreated && getUserVisibleHint() && !isLoaded) {
            loadData();
            isLoaded = true;
        }
    }

    protected abstract int getLayoutId();

    protected void showLoading() {//加载中..
        if (statusLayout != null) {
            statusLayout.showLoading();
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

    protected void showError2() {//加载失败
        if (statusLayout != null) {
            statusLayout.showError();
        }
    }

    /**
     * Wraps view in a LoadStateManager and adds it to viewGroup; until then the show helpers do
     * nothing, and retries reach onReload.
     */
    protected void initStatusLayout(ViewGroup viewGroup, View view) {
        statusLayout = LoadStateManager.newBuilder(getActivity())
                .setContentView(view)
                .setRetryViewId(R.id.reload)
                .setShowEmptyByDefault(false)
                .setOnReloadListener(new OnReloadListener() {
                    @Override
                    public void onReload(int refreshId) {
                        BaseLazyLoadFragment.this.onReload(refreshId);
                    }
                })
                .build();

        viewGroup.addView(statusLayout.getRootLayout());
    }

    protected void onReload(int refreshId) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        // Clearing both flags lets the next onCreateView load again when visible, while hint
        // changes made with no view do nothing.
        viewCreated = false;
        isLoaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before the view exists; viewCreated is then false and the load waits for
        // onCreateView.
        loadDataIfVisible();
    }
}
