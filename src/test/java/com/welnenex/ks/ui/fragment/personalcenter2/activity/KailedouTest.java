/*
 * Checks the kailedou ledger's paging and the gift flow from kstest to ksparent. Each test signs
 * kstest in, keeps both live backend records, and copies kstest's balance into UnKailedouCount. A
 * gift is filled in and submitted, then confirmed by tapping digit buttons in the password popup.
 * Balances and the last ledger messages are read from backend state afterwards.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.Screens;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.AssetRoutes;
import backend.BackendServer;
import backend.BackendState.User;

/** Kailedou: the ledger, and giving kailedou to another user. */
@RunWith(RobolectricTestRunner.class)
public class KailedouTest {
    /**
     * Live backend records; the gift tests read their kailedou and one sets it directly.
     */
    private User user, other;

    @Before
    public void signIn() {
        DbManager.close();
        BackendServer server = Host.start();
        Host.signIn(Robolectric.buildActivity(Activity.class).setup().get(), "kstest", "123456");
        user = server.state.userByName("kstest");
        other = server.state.userByName("ksparent");
        SpUtils.putValue("UnKailedouCount", user.kailedou); // as the Mine tab stores it from the personal centre info
    }

    private static String texts(Activity a) {
        // Idles first so pending updates are on screen before the text is collected.
        shadowOf(Looper.getMainLooper()).idle();
        return Screens.texts(a.getWindow().getDecorView());
    }

    private static SendKailedouActivity openGift(String name, String count) {
        SendKailedouActivity s = Robolectric.buildActivity(SendKailedouActivity.class).setup().get();
        ((EditText) s.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) s.findViewById(R.id.et_kailedou_count)).setText(count);
        return s;
    }

    private static PopupWindow popup() {
        // The newest popup the application has shown, or null before any.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void giveWithPassword(SendKailedouActivity s, String digits) {
        s.findViewById(R.id.btn_submit).performClick();
        Host.waitFor(() -> popup() != null && popup().isShowing()); // after the name check
        PopupWindow shown = popup();
        for (char d : digits.toCharArray()) {
            // Digit buttons are found by resource name: '1' gives btn1.
            int id = s.getResources().getIdentifier("btn" + d, "id", s.getPackageName());
            shown.getContentView().findViewById(id).performClick();
        }
    }

    @Test
    public void ledgerIsPagedByTen() {
        KailedouActivity k = Robolectric.buildActivity(KailedouActivity.class).setup().get();
        RecyclerView list = k.findViewById(R.id.recyclerView);
        // The first load brings at least ten records.
        Host.waitFor(() -> list.getAdapter().getItemCount() >= 10);
        assertTrue(texts(k).contains(String.valueOf(user.kailedou)));
        int records = AssetRoutes.of(user).kailedou.size();
        // Scrolling to the end loads further pages until every ledger record is listed.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.waitFor(() -> list.getAdapter().getItemCount() >= records);
        assertTrue(texts(k).contains("签到奖励"));
    }

    @Test
    public void giftMovesKailedouBetweenTheLedgers() {
        int mine = user.kailedou, theirs = other.kailedou;
        KailedouActivity k = Robolectric.buildActivity(KailedouActivity.class).setup().get();
        k.findViewById(R.id.right).performClick(); // 转赠
        Intent next = shadowOf(k).getNextStartedActivity();
        SendKailedouActivity s = Robolectric.buildActivity(SendKailedouActivity.class, next).setup().get();
        ((EditText) s.findViewById(R.id.et_user_name)).setText("ksparent");
        ((EditText) s.findViewById(R.id.et_kailedou_count)).setText("25");
        giveWithPassword(s, "123456");
        Host.waitFor(s::isFinishing);

        assertEquals("转增成功", ShadowToast.getTextOfLatestToast());
        assertEquals(mine - 25, user.kailedou);
        assertEquals(theirs + 25, other.kailedou);
        // Each side gets a ledger record that names the other user.
        assertEquals("赠送给ksparent", last(AssetRoutes.of(user).kailedou));
        assertEquals("来自kstest的赠送", last(AssetRoutes.of(other).kailedou));
        // Handing the gift screen's result back makes the ledger reload with the new record and
        // balance.
        shadowOf(k).receiveResult(next, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        Host.waitFor(() -> texts(k).contains("赠送给ksparent"));
        assertTrue(texts(k).contains(String.valueOf(mine - 25)));
    }

    private static String last(java.util.List<com.google.gson.JsonObject> records) {
        return records.get(records.size() - 1).get("PaymentsMessage").getAsString();
    }

    @Test
    public void giftAboveTheUsersKailedouIsRefused() {
        SendKailedouActivity s = openGift("ksparent", String.valueOf(user.kailedou + 1));
        // One above the stored count shows the limit warning and disables submit before any
        // request.
        assertTrue(texts(s).contains("赠送凯乐豆超限，最多可转赠"));
        assertFalse(s.findViewById(R.id.btn_submit).isEnabled());

        // the stored count is stale: the stand-in refuses what the user no longer has
        int mine = user.kailedou, theirs = other.kailedou;
        // The backend balance drops below 20 while the stored count still allows it, so only the
        // backend can refuse.
        user.kailedou = 5;
        try {
            giveWithPassword(openGift("ksparent", "20"), "123456");
            Host.waitFor(() -> "转增失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(5, user.kailedou);
            assertEquals(theirs, other.kailedou);
        } finally {
            // Restored whatever happens, since the backend user outlives this test.
            user.kailedou = mine;
        }
    }
}
