/*
 * Runs the Mine tab through one signed-in session as ksmine. It checks the assets shown, changes
 * the backend balance and calls the fragment's onRefresh to see the new value, signs out through
 * the menu dialog, and then checks which entries ask for login. An unpaid order is added to the
 * backend user first, so the pending-payment badge counts one.
 */
package com.welnenex.ks.ui.fragment.personalcenter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welnenex.ks.Host;
import com.welnenex.ks.MainActivity;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterActivity;
import com.welnenex.ks.ui.fragment.personalcenter2.activity.GeneralSettingsActivity;
import com.welnenex.ks.util.SpUtils;
import com.welnenex.ks.view.CustomCornerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendState.User;

@RunWith(RobolectricTestRunner.class)
public class Mine2FragmentTest {

    /** The Mine tab logged in, pull to refresh, log out from its menu, then its entries ask for login. */
    @Test
    public void mineTabShowsAssetsRefreshesLogsOutAndThenAsksForLogin() {
        User user = Host.start().state.userByName("ksmine");
        JsonObject unpaid = new JsonObject();
        unpaid.addProperty("Staus", 0);
        user.orders.add(unpaid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.signIn(main, "ksmine", "123456");
        Host.click(main.findViewById(R.id.btn_mine));
        Host.waitFor(() -> "￥880.50".equals(text(main, R.id.tv_account)));
        assertEquals("ksmine", text(main, R.id.tv_user_name));
        assertEquals("二级会员", text(main, R.id.tv_member_level));
        assertEquals("640分", text(main, R.id.tv_integral));
        assertEquals("0张", text(main, R.id.tv_coupon));
        assertEquals("凯乐豆 75", text(main, R.id.tv_kailedou));
        assertEquals(1, ((CustomCornerView) main.findViewById(R.id.pending_payment)).getCount());

        user.balance = 1234.5;
        ((Mine2Fragment) main.getSupportFragmentManager().findFragmentByTag("f4")).onRefresh();
        // 1234.5 is shown with two decimals.
        Host.waitFor(() -> "￥1234.50".equals(text(main, R.id.tv_account)));

        Host.click(main.findViewById(R.id.item_btn_sign_out));
        Host.waitFor(() -> true);
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Clicking position 1 of the dialog's menu signs out.
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        Host.waitFor(() -> "请点击登录".equals(text(main, R.id.tv_user_name)));
        // Sign-out left both keys reading "" through getString2.
        assertEquals("", SpUtils.getString2("token"));
        assertEquals("", SpUtils.getString2("user_guid"));
        assertEquals("￥0.00", text(main, R.id.tv_account));

        // Drains every intent started so far, so assertStarted sees only the clicks below.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        Host.click(main.findViewById(R.id.item_btn_member));
        assertStarted(main, LoginRegisterActivity.class);
        Host.click(main.findViewById(R.id.ll_kailedou));
        assertStarted(main, LoginRegisterActivity.class);
        // Settings opens without login, while the member and kailedou entries go to the login
        // page.
        Host.click(main.findViewById(R.id.item_btn_settings));
        assertStarted(main, GeneralSettingsActivity.class);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void assertStarted(MainActivity main, Class<?> screen) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // The intent is the failure message, so null shows when nothing started.
        assertTrue(String.valueOf(next), next != null && screen.getName().equals(next.getComponent().getClassName()));
    }
}
