package com.welnenex.ks.ui.ac.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.Screens;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.util.PreferenceHelper;
import com.welnenex.ks.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AssetRoutes;
import backend.BackendServer;
import backend.BackendState.User;

/** Assets: balance and payout accounts, adding / unbinding an account, withdrawals, balance and points records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class AssetsTest {
    private BackendServer server;
    private User user;

    @Before
    public void signIn() {
        DbManager.close();
        server = Host.start();
        Host.signIn(Robolectric.buildActivity(Activity.class).setup().get(), "kstest", "123456");
        user = server.state.userByName("kstest");
    }

    @After
    public void thaw() {
        user.status = 0;
    }

    static String texts(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return Screens.texts(a.getWindow().getDecorView());
    }

    /** Starts the activity the last one started (for a result or not) and follows it. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Hands a finished activity's result back to the one that started it. */
    static void result(Activity to, Activity done) {
        shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MineAccountActivity openAssets() {
        MineAccountActivity a = Robolectric.buildActivity(MineAccountActivity.class).setup().get();
        Host.waitFor(() -> texts(a).contains("13800138000"));
        return a;
    }

    private static void clickRow(Activity a, int adapterPosition) {
        RecyclerView list = a.findViewById(R.id.XRecyclerView);
        list.findViewHolderForAdapterPosition(adapterPosition).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void typePassword(String digits) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        for (char d : digits.toCharArray()) {
            int id = RuntimeEnvironment.getApplication().getResources().getIdentifier("btn" + d, "id", "com.welnenex.ks");
            popup.getContentView().findViewById(id).performClick();
        }
    }

    @Test
    public void assetsShowBalanceAndPayoutAccounts() {
        MineAccountActivity a = openAssets();
        String shown = texts(a);
        assertTrue(shown, shown.contains(new java.text.DecimalFormat("#,##0.00").format(user.balance)));
        assertTrue(shown.contains("提现") && shown.contains("添加账户") && shown.contains("支付宝"));
    }

    @Test
    public void addedAlipayAccountIsListed() {
        MineAccountActivity a = openAssets();
        clickRow(a, 3); // 添加账户 (after the refresh header and the balance header)
        AddCardActivity add = follow(a, AddCardActivity.class).get();
        assertEquals("张伟", ((EditText) add.findViewById(R.id.et_name)).getText().toString());
        ((EditText) add.findViewById(R.id.et_card_id)).setText("zhangwei@example.com");
        add.findViewById(R.id.btn_submit).performClick();
        Host.waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        AddCardResultActivity done = follow(add, AddCardResultActivity.class).get();
        assertTrue(texts(done).contains("添加成功"));
        done.findViewById(R.id.right).performClick();
        result(add, done);
        assertTrue(add.isFinishing());
        result(a, add);

        assertTrue(texts(a).contains("zhangwei@example.com"));
        assertTrue(AssetRoutes.of(user).cards.stream().anyMatch(c -> c.get("BankCardID").getAsString().equals("zhangwei@example.com")));
    }

    @Test
    public void addingAnAccountNeedsIdVerificationThenATradePassword() {
        MineAccountActivity a = openAssets();
        SpUtils.putValue("isVerifyIDCard", 0);
        clickRow(a, 3);
        assertEquals(AddIdCardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        SpUtils.putValue("isVerifyIDCard", 1);
        SpUtils.putValue("isSafePw", 0);
        clickRow(a, 3);
        Intent setPw = shadowOf(a).getNextStartedActivity();
        assertEquals(SettingPwActivity2.class.getName(), setPw.getComponent().getClassName());
        assertEquals(4, setPw.getIntExtra("itemType", 0));
    }
}
