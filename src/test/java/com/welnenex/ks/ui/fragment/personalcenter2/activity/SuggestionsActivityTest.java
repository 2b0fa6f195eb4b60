/*
 * Checks the feedback screen against the backend's feedback list. Setup signs in the seed user and
 * opens SuggestionsActivity. One test attaches two images through the image selector and submits
 * text; the other submits blanks. Counting MessageRoutes.feedback before submitting lets each test
 * find, or rule out, its own new entry.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import backend.BackendServer;
import backend.MessageRoutes;

import com.oneway.multiimageselector.MultiImageSelectorActivity;
import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.db.DbManager;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SuggestionsActivityTest {
    private SuggestionsActivity screen;

    @Before
    public void openAsSignedInUser() {
        DbManager.close();
        Host.start();
        Host.signIn(Robolectric.buildActivity(Activity.class).setup().get(), BackendServer.SEED_USER, BackendServer.SEED_PASSWORD);
        screen = Robolectric.buildActivity(SuggestionsActivity.class).setup().get();
    }

    @Test
    public void feedbackWithTextAndPhotosIsKeptByTheBackend() {
        String res = new File("src/main/res/mipmap-xhdpi").getAbsolutePath();
        // Two PNGs from the app's resources, comma-separated, are what the selector returns.
        System.setProperty(MultiImageSelectorActivity.PATHS_PROPERTY, res + "/add_card.png," + res + "/app_icon.png");
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView images = screen.findViewById(R.id.rv_images);
        // Idling lets the images list lay out its first cell, whose tap opens the selector.
        shadowOf(Looper.getMainLooper()).idle();
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        // The selector finishes during setup, so its result is handed back at once; the property
        // is cleared next so it does not reach later tests.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        System.clearProperty(MultiImageSelectorActivity.PATHS_PROPERTY);

        int before = MessageRoutes.feedback.size();
        ((EditText) screen.findViewById(R.id.et_group)).setText("搜索结果太少");
        screen.findViewById(R.id.btn_submit).performClick();
        // Submitting is asynchronous; the entry at index before is the one this test added.
        Host.waitFor(() -> MessageRoutes.feedback.size() > before);
        MessageRoutes.Feedback kept = MessageRoutes.feedback.get(before);
        assertEquals("搜索结果太少", kept.message);
        assertEquals(BackendServer.SEED_USER, kept.userName);
        // Both picked images arrive at the backend as files.
        assertEquals(2, kept.files.size());
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        int before = MessageRoutes.feedback.size();
        ((EditText) screen.findViewById(R.id.et_group)).setText("   ");
        screen.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, MessageRoutes.feedback.size());
    }
}
