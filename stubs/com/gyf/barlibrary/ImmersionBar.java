// Stand-in for ImmersionBar 2.x com.gyf.barlibrary.ImmersionBar (library not served): lets the content draw under a coloured or
// transparent status bar (with dark icons where the platform has them) and pads title bars by the status bar height.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    // Title bars already padded, so a second setTitleBar does not add the height again.
    private static final Map<View, Boolean> PADDED = Collections.synchronizedMap(new WeakHashMap<View, Boolean>());

    private Activity activity;
    private int statusBarColor = Color.TRANSPARENT;
    private float statusBarAlpha = 0f;
    private boolean darkFont;
    private float darkFontAlpha = 0f;
    private boolean colorTransformEnable = true;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** colorRes: a colour resource id. */
    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** Darkens the status bar colour towards black by alpha (0 none, 1 black). */
    public ImmersionBar statusBarAlpha(float alpha) {
        statusBarAlpha = alpha;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /** Dark status bar icons; where the platform has none (before API 23) the bar is darkened by alpha instead. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float alpha) {
        darkFont = isDarkFont;
        darkFontAlpha = isDarkFont ? alpha : 0f;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        statusBarAlpha = 0f;
        return this;
    }

    /** Whether statusBarAlpha darkens the colour; when false the colour is used as it is. */
    public ImmersionBar statusBarColorTransformEnable(boolean enable) {
        colorTransformEnable = enable;
        return this;
    }

    /** Applies the settings to the activity's window. */
    public ImmersionBar init() {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return this;
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        float alpha = colorTransformEnable ? statusBarAlpha : 0f;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else if (darkFont) {
            alpha = Math.max(alpha, darkFontAlpha);
        }
        decor.setSystemUiVisibility(flags);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(blendBlack(statusBarColor, alpha));
        return this;
    }

    /** Forgets the activity; the window keeps what init applied. */
    public void destroy() {
        activity = null;
    }

    /** Makes room above a title bar for the status bar that the content now draws under. */
    public static void setTitleBar(Activity activity, View view) {
        if (activity == null || view == null || PADDED.containsKey(view)) return;
        PADDED.put(view, Boolean.TRUE);
        int statusBarHeight = getStatusBarHeight(activity);
        // A fixed height grows by the status bar; wrap_content and match_parent follow the padding.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private static int blendBlack(int color, float alpha) {
        if (alpha <= 0f) return color;
        float keep = 1f - Math.min(alpha, 1f);
        int a = Color.alpha(color);
        // a transparent bar darkened by alpha becomes translucent black
        if (a == 0) return Color.argb((int) (alpha * 255), 0, 0, 0);
        return Color.argb(a, (int) (Color.red(color) * keep), (int) (Color.green(color) * keep),
                (int) (Color.blue(color) * keep));
    }
}
