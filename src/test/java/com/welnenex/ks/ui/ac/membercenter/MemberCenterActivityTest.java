/*
 * Signs in as a non-member, opens the member centre, taps the first plan and confirms the price
 * dialog. It then checks that the backend recorded one recharge order of the right type and amount
 * and that an empty toast follows. The backend's user level, the stored level and the button text
 * must stay as they were, and no page may be started.
 */
package com.welnenex.ks.ui.ac.membercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.util.SpUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.MineRoutes;
import backend.BackendState.User;

/** A non-member opens a plan and pays by Alipay, whose stand-in answers unpaid: the level stays. */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterActivityTest {

    @Test
    public void rechargeGoesToAlipayAndUnpaidLeavesTheLevel() {
        DbManager.close();
        BackendServer server = Host.start();
        Host.signIn(Robolectric.buildActivity(Activity.class).setup().get(), "ksfriend2", "123456");
        User user = server.state.userByName("ksfriend2");
        MemberCenterActivity center = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        assertEquals("立即开通", center.btnOpenMenber1.getText().toString());
        assertEquals("立即开通", center.btnOpenMenber2.getText().toString());

        // Counts toasts before the tap so the later wait accepts only a toast shown after it.
        int toasts = ShadowToast.shownToastCount();
        Host.click(center.btnOpenMenber1);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.msg);
        assertEquals("开通会员需支付49元，确定开通吗？", message.getText().toString());
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));

        // RECHARGES is keyed by the user's guid; waiting on it ensures the order reached the
        // backend before it is inspected.
        Host.waitFor(() -> MineRoutes.RECHARGES.containsKey(user.guid));
        List<JsonObject> orders = MineRoutes.RECHARGES.get(user.guid);
        assertEquals(1, orders.size());
        // Type 2 and Amount 49 must match the 49 shown in the confirmation dialog.
        assertEquals(2, orders.get(0).get("Type").getAsInt());
        assertEquals(49, orders.get(0).get("Amount").getAsInt());
        // The new toast must have empty text; earlier toasts are excluded by the count taken
        // before the tap.
        Host.waitFor(() -> ShadowToast.shownToastCount() > toasts && "".equals(ShadowToast.getTextOfLatestToast()));
        // Level -3 must hold both on the backend and under the user_level key in SpUtils.
        assertEquals(-3, user.level);
        assertEquals(-3, SpUtils.getInt2("user_level"));
        assertNull(shadowOf(center).getNextStartedActivity());
        assertEquals("立即开通", center.btnOpenMenber1.getText().toString());
    }
}
