/*
 * Base for plain activities. onCreate inflates the subclass layout, binds views with ButterKnife
 * and registers on the event bus. It then calls initViews, wires the back button and finally calls
 * initData, so initData can rely on bound views. onDestroy unregisters from the bus.
 */
package com.welnenex.ks.ui.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.welnenex.ks.R;
import com.welnenex.ks.click.EventBus;

public abstract class BaseActivity extends Activity {
    protected Context context = this;
    public abstract int getLayoutId();
    public abstract void initViews();
    public abstract void initData();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);//注册事件订阅

        initViews();
        initBackButton();

        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    protected void initBackButton() {
        // The back view is optional; a layout without an R.id.back view simply gets no handler.
        final View backButton = findViewById(R.id.back);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
