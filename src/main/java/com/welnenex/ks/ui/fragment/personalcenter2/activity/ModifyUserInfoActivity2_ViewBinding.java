/*
 * Connects ModifyUserInfoActivity2 to its layout. The constructor looks up seven required views by
 * id and writes them into the activity's fields. It then attaches a DebouncingOnClickListener to
 * seven rows, each forwarding its click to onViewClicked. The rows are kept in fields so unbind
 * can detach their listeners. unbind clears the activity reference first, so a second call throws
 * IllegalStateException.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class ModifyUserInfoActivity2_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and used there as the marker that the bindings are still active.
     */
    private ModifyUserInfoActivity2 activity;
    /**
     * Each of these row references is kept only so unbind can remove its click listener.
     */
    private View headIconSelectView;
    private View genderView;
    private View birthdayView;
    private View addressView;
    private View certificationView;
    private View relationNetworkView;
    private View signOutView;

    /**
     * findRequiredViewAsType throws when a view is missing or of another type, naming the quoted
     * field in the message. All fields are assigned before any listener is attached.
     */
    public ModifyUserInfoActivity2_ViewBinding(final ModifyUserInfoActivity2 activity, View view) {
        this.activity = activity;
        activity.headIcon = Utils.findRequiredViewAsType(view, R.id.head_icon, "field 'headIcon'", ImageView.class);
        activity.tvUserName = Utils.findRequiredViewAsType(view, R.id.tv_nickname, "field 'tvUserName'", TextView.class);
        activity.ivUserSex = Utils.findRequiredViewAsType(view, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
        activity.tvUserSex = Utils.findRequiredViewAsType(view, R.id.tv_sex, "field 'tvUserSex'", TextView.class);
        activity.tvBirthday = Utils.findRequiredViewAsType(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        activity.tvCertification = Utils.findRequiredViewAsType(view, R.id.tv_certification, "field 'tvCertification'", TextView.class);
        activity.tvRecommend = Utils.findRequiredViewAsType(view, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);

        // All seven rows share one handler on the activity, which switches on the view id, so the
        // ids bound here must match the cases there.
        headIconSelectView = Utils.findRequiredView(view, R.id.ll_head_icon_select, "method 'onViewClicked'");
        headIconSelectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        genderView = Utils.findRequiredView(view, R.id.ll_gender, "method 'onViewClicked'");
        genderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        birthdayView = Utils.findRequiredView(view, R.id.ll_birthday, "method 'onViewClicked'");
        birthdayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        addressView = Utils.findRequiredView(view, R.id.ll_address, "method 'onViewClicked'");
        addressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        certificationView = Utils.findRequiredView(view, R.id.ll_certification, "method 'onViewClicked'");
        certificationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        relationNetworkView = Utils.findRequiredView(view, R.id.ll_relation_network, "method 'onViewClicked'");
        relationNetworkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });

        signOutView = Utils.findRequiredView(view, R.id.tv_sign_out, "method 'onViewClicked'");
        signOutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target first so its fields can still be cleared after the reference below is
        // nulled.
        ModifyUserInfoActivity2 target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        // Nulling the view fields drops the activity's references to the layout.
        target.headIcon = null;
        target.tvUserName = null;
        target.ivUserSex = null;
        target.tvUserSex = null;
        target.tvBirthday = null;
        target.tvCertification = null;
        target.tvRecommend = null;

        // Listeners are removed before the row references are dropped, so the views no longer call
        // into the activity.
        headIconSelectView.setOnClickListener(null);
        headIconSelectView = null;
        genderView.setOnClickListener(null);
        genderView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        certificationView.setOnClickListener(null);
        certificationView = null;
        relationNetworkView.setOnClickListener(null);
        relationNetworkView = null;
        signOutView.setOnClickListener(null);
        signOutView = null;
    }
}
