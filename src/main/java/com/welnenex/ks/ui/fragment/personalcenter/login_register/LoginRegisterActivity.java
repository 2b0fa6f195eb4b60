/*
 * Hosts the login and register tabs: a SlidingTabLayout over a wrap-content ViewPager that holds a
 * LoginFragment and a RegisterFragment. initViews makes the status bar and toolbar transparent and
 * sizes the container from the screen height. It also registers a keyboard listener that scrolls
 * the NestedScrollView down while the keyboard is open and back to the top when it closes. Leaving
 * through the toolbar arrow or the back key calls UserManager.logout when a user name is stored
 * without a password, the same condition LoginFragment uses to prefill the name.
 */
package com.welnenex.ks.ui.fragment.personalcenter.login_register;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnenex.ks.App;
import com.welnenex.ks.R;
import com.welnenex.ks.adapter.base.TabPagerAdapter;
import com.welnenex.ks.helper.UserManager;
import com.welnenex.ks.ui.activity.base.BaseAppCompatActivity;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.view.WrapContentHeightViewPager;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

import java.util.ArrayList;
import java.util.List;

public class LoginRegisterActivity extends BaseAppCompatActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.divide_line)
    View line;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpage)
    WrapContentHeightViewPager viewpage;
    @BindView(R.id.nsw_container)
    NestedScrollView nsw_container;
    private TabPagerAdapter pagerAdapter;
    private Unregistrar keyboardObserver;
    private int scrollTarget;
    /**
     * Titles are matched to pages by position, so this order must follow the order in
     * getFragments.
     */
    String[] tabTitles = {"登录", "注册"};

    /**
     * userName and userPw are read once in initViews, so both leave checks use the values from
     * when the screen opened.
     */
    private String userName;

    private String userPw;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login_register;
    }


    /**
     * Builds new fragment instances on each call. It is called once, from initViews.
     */
    public List<Fragment> getFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new LoginFragment());
        fragmentList.add(new RegisterFragment());
        return fragmentList;
    }

    @Override
    public void initViews() {
        immersionBar.
                statusBarColorTransformEnable(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
        back.setImageResource(R.mipmap.login_back);
        title.setTextColor(Color.WHITE);
        title.setText(R.string.app_name);
        line.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        pagerAdapter = new TabPagerAdapter<>(getSupportFragmentManager(), getFragments(), tabTitles);
        viewpage.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewpage);

        ViewGroup.LayoutParams params = ll_container.getLayoutParams();
        int screenHeight = CommonUtils.getScreenHeight(this);
        // Example: on a 1920 px screen at density 3, 84 dp is 252 px, so the container is 1668 px
        // tall.
        params.height = screenHeight - CommonUtils.dpToPx(84);
        ll_container.setLayoutParams(params);

        // With the same screen, 108 dp is 324 px, so the target is 2244 px. This is more than the
        // content can scroll, so smoothScrollTo stops at the bottom.
        scrollTarget = CommonUtils.dpToPx(108) + screenHeight;
        keyboardObserver = KeyboardVisibilityEvent.registerEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean keyboardVisible) {
                nsw_container.smoothScrollTo(0, keyboardVisible ? scrollTarget : 0);
            }
        });
        userName = SpUtils.getString2("user_name");
        userPw = SpUtils.getString2("user_pw");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The soft keyboard is hidden before the activity finishes.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                if (userName != null && !userName.equals("") && (userPw == null || userPw.equals(""))) {
                    UserManager.logout(App.getInstance().getStoppedActivity());
                }
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (userName != null && !userName.equals("") && (userPw == null || userPw.equals(""))) {
            UserManager.logout(App.getInstance().getStoppedActivity());
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Removes the keyboard listener registered in initViews, so it does not outlive the
        // activity.
        keyboardObserver.unregister();
        super.onDestroy();
    }

    /**
     * The keyboard listener fires only when visibility changes, so the scroll position is set
     * again here when the screen returns.
     */
    @Override
    protected void onResume() {
        //按软键盘是否展开设置滚动位置
        nsw_container.smoothScrollTo(0, KeyboardVisibilityEvent.isKeyboardVisible(this) ? scrollTarget : 0);
        super.onResume();
    }
}
