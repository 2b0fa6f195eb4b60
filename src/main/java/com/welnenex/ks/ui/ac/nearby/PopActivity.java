/*
 * A popup window that shows a given view across the full width at its natural height, with an
 * animation, and closes on a touch outside it or on a touch released above the top of the inner
 * layout. The constructor stores the view, and setupView then installs it, binds llPop from it and
 * attaches the touch listener that reads llPop.
 */
package com.welnenex.ks.ui.ac.nearby;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnenex.ks.R;

public class PopActivity extends PopupWindow {

    @BindView(R.id.ll_pop)
    LinearLayout llPop;
    private View contentView;

    public PopActivity(View contentView) {
        this.contentView = contentView;
        setupView();
    }

    private void setupView() {
        setContentView(contentView);
        // Binding fills llPop from the content view, so it must run before any touch can reach the
        // listener below.
        ButterKnife.bind(this, contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that setOutsideTouchable can dismiss the window on
        // touches outside it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.popwindow_anim_style);
        setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
            }
        });

        // Dismiss when the touch is released above the top of the content
        contentView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // getTop() is the inner layout's offset inside contentView, and event.getY() is
                // relative to contentView, so both values share one frame.
                int height = llPop.getTop();
                int y = (int) event.getY();
                // With llPop's top at 300 px, a release at y = 120 closes the popup, while a
                // release at y = 450, inside the layout, leaves it open.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch event on the content view, not only the
                // releases that dismiss.
                return true;
            }
        });
    }
}
