/*
 * Connects RelationActivity to its layout. The constructor looks up each required view by id,
 * casts it into the matching activity field, and gives the two tab rows and the back view click
 * listeners that forward to onViewClicked. unbind reverses this by clearing the fields and the
 * listeners, and throws IllegalStateException if it is called a second time.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class RelationActivity_ViewBinding implements Unbinder {
  private RelationActivity target;

  /**
   * The clickable views are kept here, apart from the activity fields, so unbind can remove their
   * listeners; back has no activity field and is held only here.
   */
  private View rlGraphView;

  private View rlListView;

  private View backView;

  public RelationActivity_ViewBinding(RelationActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_graph, "field 'rlGraph' and method 'onViewClicked'");
    target.rlGraph = Utils.castView(view, R.id.rl_graph, "field 'rlGraph'", RelativeLayout.class);
    rlGraphView = view;
    // The debouncing listener filters rapid repeat taps before forwarding the tapped view to
    // onViewClicked, which tells the tabs and back apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGraph = Utils.findRequiredViewAsType(source, R.id.tv_graph, "field 'tvGraph'", TextView.class);
    target.vGraph = Utils.findRequiredView(source, R.id.v_graph, "field 'vGraph'");
    view = Utils.findRequiredView(source, R.id.rl_list, "field 'rlList' and method 'onViewClicked'");
    target.rlList = Utils.castView(view, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
    rlListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvList = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tvList'", TextView.class);
    target.vList = Utils.findRequiredView(source, R.id.v_list, "field 'vList'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes any later unbind call fail at once instead of touching a
    // released activity.
    RelationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.rlGraph = null;
    target.tvGraph = null;
    target.vGraph = null;
    target.rlList = null;
    target.tvList = null;
    target.vList = null;
    target.mToolbar = null;
    target.rlContainer = null;

    // The click callbacks capture the activity, so removing them stops these views from holding
    // it.
    rlGraphView.setOnClickListener(null);
    rlGraphView = null;
    rlListView.setOnClickListener(null);
    rlListView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
