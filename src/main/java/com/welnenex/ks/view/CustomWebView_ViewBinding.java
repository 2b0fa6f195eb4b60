/*
 * Looks up CustomWebView's view fields in the inflated layout and routes error-button clicks to
 * its onClick, following the ButterKnife Unbinder contract. Every lookup throws if the id is
 * missing or has the wrong type, and the message names the field. unbind nulls every field and
 * detaches the click listener; a second call throws IllegalStateException.
 */
package com.welnenex.ks.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class CustomWebView_ViewBinding implements Unbinder {
  private CustomWebView target;

  private View errorBtView;

  public CustomWebView_ViewBinding(final CustomWebView target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", CustomSwipeToRefresh.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    View view;
    // A single lookup serves both the field and the click listener; errorBtView keeps the view so
    // unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.error_bt, "field 'errorBt' and method 'onClick'");
    target.errorBt = Utils.castView(view, R.id.error_bt, "field 'errorBt'", Button.class);
    errorBtView = view;
    // The debouncing listener ignores repeat clicks until the next main-thread cycle, so rapid
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", RelativeLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.animIv = Utils.findRequiredViewAsType(source, R.id.anim_iv, "field 'animIv'", ImageView.class);
    target.animLayout = Utils.findRequiredViewAsType(source, R.id.anim_layout, "field 'animLayout'", LinearLayout.class);
    target.animTv = Utils.findRequiredViewAsType(source, R.id.anim_tv, "field 'animTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomWebView target = this.target;
    // target also serves as the bound flag, which is why it is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.swipeRefresh = null;
    target.errorIv = null;
    target.errorTv = null;
    target.errorBt = null;
    target.mErrorLayout = null;
    target.pb = null;
    target.animIv = null;
    target.animLayout = null;
    target.animTv = null;

    // Without this, the button would still call onClick on a target whose fields are null.
    errorBtView.setOnClickListener(null);
    errorBtView = null;
  }
}
