/*
 * Binds the views of ModifyUserInfoActivity's layout to the activity's fields and sends clicks on
 * seven rows and buttons to its single onViewClicked handler, which receives the clicked view so
 * it can branch on that view's id. The constructor does every lookup at once, and unbind reverses
 * them. One binding instance therefore serves one bind-and-unbind cycle, and a second unbind
 * throws.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class ModifyUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private ModifyUserInfoActivity target;

  /**
   * Kept only so unbind can detach the click listener. ll_recommend is the one clickable row that
   * is also exposed as a field on the activity.
   */
  private View llRecommendView;

  private View llNicenameView;

  private View llGenderView;

  private View llBirthdayView;

  private View llAddressView;

  private View llCertificationView;

  private View tvSwitchAccountView;

  public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that error.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.tvCertification = Utils.findRequiredViewAsType(source, R.id.tv_certification, "field 'tvCertification'", TextView.class);
    View view;
    // One lookup serves both the field cast and the click binding, so the error message names both
    // uses.
    view = Utils.findRequiredView(source, R.id.ll_recommend, "field 'll_recommend' and method 'onViewClicked'");
    target.ll_recommend = Utils.castView(view, R.id.ll_recommend, "field 'll_recommend'", LinearLayout.class);
    llRecommendView = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick. Every listener
    // captures target, which is why unbind must remove them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Rows bound only for clicks are not stored on the activity; this private field is the only
    // reference used later to unregister the listener.
    view = Utils.findRequiredView(source, R.id.ll_nicename, "method 'onViewClicked'");
    llNicenameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gender, "method 'onViewClicked'");
    llGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onViewClicked'");
    llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_certification, "method 'onViewClicked'");
    llCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_account, "method 'onViewClicked'");
    tvSwitchAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyUserInfoActivity target = this.target;
    // Guards against a second call, which would otherwise reach the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views of the layout being torn
    // down.
    target.etNickname = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvAddress = null;
    target.tvRecommend = null;
    target.tvCertification = null;
    target.ll_recommend = null;

    // Removing each listener releases the captured activity. The view field is nulled afterwards
    // so this object does not keep a stale view.
    llRecommendView.setOnClickListener(null);
    llRecommendView = null;
    llNicenameView.setOnClickListener(null);
    llNicenameView = null;
    llGenderView.setOnClickListener(null);
    llGenderView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llCertificationView.setOnClickListener(null);
    llCertificationView = null;
    tvSwitchAccountView.setOnClickListener(null);
    tvSwitchAccountView = null;
  }
}
