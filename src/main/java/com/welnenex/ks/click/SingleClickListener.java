/*
 * Filters repeated taps. A click reaches onSingleClick at once when its view id differs from that
 * of the last accepted click. From the same view, it passes only when more than 500 ms have passed
 * since the last accepted click.
 */
package com.welnenex.ks.click;

import android.view.View;

import java.util.Calendar;

/**
 * 防止短时间内(0.5秒内)重复点击同一个按钮
 */

public abstract class SingleClickListener implements View.OnClickListener {

    private long lastClickTime = 0;

    /**
     * Together with a lastClickTime of 0, this lets the very first click always pass.
     */
    private int lastViewId = -1;

    @Override
    public void onClick(View v) {

        Calendar calendar = Calendar.getInstance();

        long currentTime = calendar.getTimeInMillis();

        int currentViewId = v.getId();

        if (lastViewId != currentViewId) {

            lastViewId = currentViewId;

            lastClickTime = currentTime;

            onSingleClick(v);

            return;

        }

        // 判断允许点击的时间差  与0.5秒比较
        if ((currentTime - lastClickTime) > 500)

        {

            // Ignored clicks do not move lastClickTime. With taps at 0, 300 and 600 ms, the first
            // and third fire, while a tap exactly 500 ms after an accepted one is still ignored.
            lastClickTime = currentTime;

            onSingleClick(v);

        }

    }


    protected abstract void onSingleClick(View v);

}
