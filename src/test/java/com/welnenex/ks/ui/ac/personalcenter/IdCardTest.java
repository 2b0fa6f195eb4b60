/*
 * Robolectric tests drive the real-name verification screens against an in-process backend started
 * by Host. They check both the user record the backend stores and what the screens display. Every
 * test begins in start, which closes the local database, starts a fresh backend and signs in the
 * seeded user. The first test goes from the profile to the add screen, hands the result back to
 * the profile, then opens the show screen. The second checks that two refused numbers leave the
 * stored record untouched, and the third reads the masked display straight from saved preferences.
 */
package com.welnenex.ks.ui.ac.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.ui.fragment.personalcenter2.activity.ModifyUserInfoActivity2;
import com.welnenex.ks.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.BackendState.User;

/** Real-name verification and its masked display, and the rules on the ID number. */
@RunWith(RobolectricTestRunner.class)
public class IdCardTest {

    /**
     * Kept so tests can read the backend's user records directly instead of through the screens.
     */
    private BackendServer server;

    @Before
    public void start() {
        // Closed before the backend starts so a database handle from an earlier test is not
        // carried into this one.
        DbManager.close();
        server = Host.start();
        // Signing in only needs some Activity as its context, so a bare one built and set up here
        // serves.
        Host.signIn(Robolectric.buildActivity(Activity.class).setup().get(), "ksidcard", "123456");
    }

    @Test
    public void verifiesTheRealNameFromTheProfileThenShowsTheNumberMasked() {
        ModifyUserInfoActivity2 profile = Robolectric.buildActivity(ModifyUserInfoActivity2.class).setup().get();
        TextView state = profile.findViewById(R.id.tv_certification);
        assertEquals("未认证", state.getText().toString());
        // While the user is unverified, tapping the certification row starts the add screen; its
        // captured Intent both builds that screen and later identifies the result handed back.
        Host.click(profile.findViewById(R.id.ll_certification));
        Intent verify = shadowOf(profile).getNextStartedActivity();
        AddIdCardActivity add = Robolectric.buildActivity(AddIdCardActivity.class, verify).setup().get();
        add.etName.setText("黄蓉");
        add.etIdcard.setText("11010519491231002X");
        Host.click(add.findViewById(R.id.btn_submit));

        // The add screen finishes only after the submission has gone through, so the backend
        // fields below can be read without further waiting.
        Host.waitFor(add::isFinishing);
        User user = server.state.userByName("ksidcard");
        assertEquals(1, user.realNameVerify);
        assertEquals("黄蓉", user.realName);
        assertEquals("11010519491231002X", user.idCard);
        // Robolectric does not pass results between activities by itself, so the add screen's
        // result code is delivered to the profile by hand; that is what switches the label.
        shadowOf(profile).receiveResult(verify, shadowOf(add).getResultCode(), null);
        assertEquals("已认证", state.getText().toString());

        // Once verified, the same row opens the show screen instead of the add screen.
        Host.click(profile.findViewById(R.id.ll_certification));
        Intent show = shadowOf(profile).getNextStartedActivity();
        assertEquals(IdCardShowActivity.class.getName(), show.getComponent().getClassName());
        IdCardShowActivity shown = Robolectric.buildActivity(IdCardShowActivity.class, show).setup().get();
        assertEquals("黄蓉", shown.tvName.getText().toString());
        // Only the first and last characters survive: 18 characters give 1, then 16 stars, then X.
        assertEquals("1****************X", shown.tvIdcard.getText().toString());
    }

    @Test
    public void numbersOfAWrongLengthOrCheckDigitAreRefused() {
        User user = server.state.userByName("ksidcard");
        String before = user.idCard;
        AddIdCardActivity add = Robolectric.buildActivity(AddIdCardActivity.class).setup().get();
        add.etName.setText("黄蓉");

        // Seventeen characters, one short, are refused at once with a toast, so the toast can be
        // read without waiting.
        add.etIdcard.setText("44030519900601001");
        Host.click(add.findViewById(R.id.btn_submit));
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());

        // Eighteen characters pass the length rule, but the refusal comes back asynchronously as
        // the failure toast, hence the wait.
        add.etIdcard.setText("440305199006010020");
        Host.click(add.findViewById(R.id.btn_submit));
        Host.waitFor(() -> "实名认证失败".equals(ShadowToast.getTextOfLatestToast()));
        // The unchanged stored number, the screen staying open and the verify flag at 0 together
        // show that nothing was saved.
        assertEquals(before, user.idCard);
        assertFalse(add.isFinishing());
        assertEquals(0, SpUtils.getInt2("isVerifyIDCard"));
    }

    @Test
    public void theShownNumberKeepsOnlyItsFirstAndLastCharacters() {
        // Writes the two preferences the show screen reads, skipping verification altogether.
        SpUtils.putValue("userrealname", "张伟");
        SpUtils.putValue("idcard", "440305199006010017");
        IdCardShowActivity shown = Robolectric.buildActivity(IdCardShowActivity.class).setup().get();
        assertNotNull(shown.tvIdcard);
        // Eighteen characters again become 4, sixteen stars and 7.
        assertEquals("4****************7", shown.tvIdcard.getText().toString());
        assertEquals("张伟", shown.tvName.getText().toString());
    }
}
