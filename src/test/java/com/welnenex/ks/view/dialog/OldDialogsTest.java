/*
 * Shows CustomDialog and SafeProgressDialog from a plain Activity. CustomDialog must pass its
 * confirm and cancel clicks to its ButtonClickListener, which records them in a string.
 * SafeProgressDialog must show and dismiss.
 */
package com.welnenex.ks.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welnenex.ks.Host;
import com.welnenex.ks.R;

import butterknife.ButterKnife;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two dialogs nothing shows, shown from a plain activity by subclasses (their constructors are protected). */
@RunWith(RobolectricTestRunner.class)
public class OldDialogsTest {
    @Test
    public void oldDialogsShowAndHandTheirButtonsToTheListener() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder clicks = new StringBuilder();
        CustomDialog custom = new CustomDialog(host) { };
        custom.setContentView(R.layout.dialog_common);
        // Binding after setContentView fills confirm and cencle from dialog_common, which the
        // clicks below need.
        ButterKnife.bind(custom);
        custom.listener = new CustomDialog.ButtonClickListener() {
            @Override public void onConfirmClick() { clicks.append("confirm;"); }
            // Only the cancel handler dismisses, so the dialog closes on the second click.
            @Override public void onCancelClick() { clicks.append("cancel;"); custom.dismiss(); }
        };
        custom.show();
        Host.click(custom.confirm);
        assertTrue(custom.isShowing()); // the dialog leaves closing to its listener
        Host.click(custom.cencle);
        assertEquals("confirm;cancel;", clicks.toString());
        assertFalse(custom.isShowing());

        SafeProgressDialog progress = new SafeProgressDialog(host) { };
        progress.setMessage("加载中...");
        progress.show();
        assertTrue(progress.isShowing());
        progress.dismiss();
        assertFalse(progress.isShowing());
    }
}
