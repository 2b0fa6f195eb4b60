/*
 * Drives the profile-editing screen end to end against a local backend whose state the tests read
 * back directly. Each test signs a seeded user in, opens ModifyUserInfoActivity2, works its
 * controls and taps save, then waits until both the server-side User and the values kept in
 * SpUtils carry the edits. Screens the profile starts (image selector, cropper, address list and
 * editor) are built by hand from the intents it queued, through open and answer. Results of
 * screens that finish later are handed back explicitly. pick and all drive the wheel dialogs by
 * walking the dialog's view tree.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.TransitionDrawable;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.oneway.multiimageselector.MultiImageSelectorActivity;
import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.Screens;
import com.welnenex.ks.db.DbManager;
import com.welnenex.ks.service.LocationService;
import com.welnenex.ks.util.SpUtils;
import com.yanzhenjie.durban.DurbanActivity;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.BackendState.User;

/** The profile screen's own edits, the avatar and the delivery address. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    private BackendServer server;

    @Before
    public void start() {
        // DbManager is closed before the backend starts; the returned server is kept so assertions
        // can read the saved users without going through the app.
        DbManager.close();
        server = Host.start();
    }

    private ModifyUserInfoActivity2 openProfile(String user) {
        // Sign-in happens on a throwaway plain Activity before the profile is built, so the
        // profile sees a signed-in session from its first setup. The password is fixed, so only
        // users seeded with 123456 can be opened this way.
        Host.signIn(Robolectric.buildActivity(Activity.class).setup().get(), user, "123456");
        return Robolectric.buildActivity(ModifyUserInfoActivity2.class).setup().get();
    }

    @Test
    public void editsNicknameSexAndBirthdayWithThePickersAndSaves() {
        ModifyUserInfoActivity2 profile = openProfile("ksprofile");
        User user = server.state.userByName("ksprofile");
        // The seeded birthday; the picker below changes only the year, so month and day stay
        // 08-08.
        assertEquals("1988-08-08", profile.tvBirthday.getText().toString());

        profile.tvUserName.setText("ksprofile2");
        Host.click(profile.findViewById(R.id.ll_gender));
        // Gender wheel index 1, which the screen shows as 女 and the backend stores as sex 0
        // (checked below).
        pick(0, 1);
        Host.click(profile.findViewById(R.id.ll_birthday));
        // The year wheel's value counts from 1900: 1995 - 1900 = 95 selects 1995, giving
        // 1995-08-08.
        pick(0, 1995 - 1900);
        assertEquals("女", profile.tvUserSex.getText().toString());
        assertEquals("1995-08-08", profile.tvBirthday.getText().toString());
        Host.click(profile.findViewById(R.id.right));

        Host.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ksprofile2", user.name);
        assertEquals(0, user.sex);
        // The backend keeps the birthday as a date-time string at midnight of the picked day.
        assertEquals("1995-08-08T00:00:00", user.birthDay);
        // The local preferences are updated as well, so screens reading SpUtils see the new name
        // and sex.
        assertEquals("ksprofile2", SpUtils.getString2("user_name"));
        assertEquals(0, SpUtils.getInt2("userSex"));
    }

    @Test
    public void picksCropsAndUploadsTheAvatarWhichLaterScreensShow() throws Exception {
        // The 320x240 PNG is neither square nor at most 200 pixels wide, so the checks after
        // saving can show that it was cropped and scaled.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().setColor(Color.ORANGE);
        image.getGraphics().fillRect(0, 0, 320, 240);
        ImageIO.write(image, "png", png);
        // The image selector is given this file's path through its paths property, so its result
        // is this one file.
        System.setProperty(MultiImageSelectorActivity.PATHS_PROPERTY, png.getPath());
        // Storage permissions are granted up front so no permission request sits between the tap
        // and the selector.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ModifyUserInfoActivity2 profile = openProfile("ksavatar");
        User user = server.state.userByName("ksavatar");

        Host.click(profile.findViewById(R.id.ll_head_icon_select));
        // The selector finishes during setup, so answer hands its result to the profile, which
        // then starts the cropper.
        Activity picker = answer(profile, MultiImageSelectorActivity.class);
        assertTrue(picker.isFinishing());
        // The cropper does not finish during setup, so its result is handed back by hand below,
        // once OK has been tapped and it has finished.
        DurbanActivity crop = (DurbanActivity) answer(profile, DurbanActivity.class);
        com.yanzhenjie.durban.view.CropView cropView = crop.findViewById(com.yanzhenjie.durban.R.id.crop_view);
        // OK is only tapped after the cropper has put the picked image in its view.
        Host.waitFor(() -> cropView.getCropImageView().getDrawable() != null);
        Host.click(crop.findViewById(com.yanzhenjie.durban.R.id.menu_action_ok));
        Host.waitFor(crop::isFinishing);
        // The crop result reaches the profile here, which then loads the cropped image into
        // headIcon through Glide.
        shadowOf(profile).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Host.waitFor(() -> loaded(profile.headIcon));
        Host.click(profile.findViewById(R.id.right));

        // Saving has finished when the uploaded photo URL is both on the server's user and in the
        // local preferences.
        Host.waitFor(() -> !user.photo.isEmpty() && user.photo.equals(SpUtils.getString2("user_head_icon_path")));
        // The uploaded bytes are looked up in the server's file store by the URL's path; a 320x240
        // pick coming back square and at most 200 pixels wide proves it was cropped and scaled
        // before upload.
        BufferedImage kept = ImageIO.read(new ByteArrayInputStream(server.files.get(new URL(user.photo).getPath())));
        assertEquals(kept.getWidth(), kept.getHeight());
        assertTrue(kept.getWidth() <= 200);
        // A newly built profile screen also shows the saved avatar.
        ModifyUserInfoActivity2 again = Robolectric.buildActivity(ModifyUserInfoActivity2.class).setup().get();
        Host.waitFor(() -> loaded(again.headIcon));
    }

    /** Glide has put a loaded picture in the view (directly or cross-fading from the placeholder). */
    private static boolean loaded(ImageView view) {
        return view.getDrawable() instanceof GlideBitmapDrawable || view.getDrawable() instanceof TransitionDrawable;
    }

    @Test
    public void editsTheDeliveryAddressWithPoiSuggestionsAndSaves() {
        ModifyUserInfoActivity2 profile = openProfile("ksaddress");
        User user = server.state.userByName("ksaddress");
        // A one-element array lets the anonymous connection hand the binder to the polling lambda.
        LocationService.LocationBinder[] located = new LocationService.LocationBinder[1];
        // BIND_AUTO_CREATE starts LocationService, so a location exists before the address editor
        // asks for suggestions.
        RuntimeEnvironment.getApplication().bindService(new Intent(RuntimeEnvironment.getApplication(), LocationService.class),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        located[0] = (LocationService.LocationBinder) service;
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        // the app has a fix already when a user gets here (its start located the device)
        Host.waitFor(() -> located[0] != null && located[0].getLocation(2000) != null);
        Host.click(profile.findViewById(R.id.ll_address));
        AddressActivity2 list = (AddressActivity2) open(profile, AddressActivity2.class);
        Host.waitFor(() -> true);
        // The seeded address, shown in the list as region and detail joined by a comma.
        assertTrue(Screens.texts(list.recyclerView).contains("广东省 深圳市 南山区, 科技南十二路2号"));
        Host.click(list.findViewById(R.id.iv_modify));
        ModifyAddressActivity2 edit = (ModifyAddressActivity2) open(list, ModifyAddressActivity2.class);

        // The locate button is tapped again on every poll until a popup is showing, because a
        // single tap may come before the suggestions are ready.
        Host.waitFor(() -> {
            Host.click(edit.findViewById(R.id.iv_location));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        RecyclerView suggestions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recyclerView);
        Host.waitFor(() -> suggestions.findViewHolderForAdapterPosition(0) != null);
        // Picking the first suggestion fills the detail field with its street and place name.
        suggestions.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("桃园路89号 南山区人民医院", edit.etAddressDetails.getText().toString());
        edit.etName.setText("郑小强");
        Host.click(edit.findViewById(R.id.btn_submit));

        Host.waitFor(edit::isFinishing);
        assertEquals("郑小强", user.receiverName);
        // The backend keeps region and detail joined by a newline, while the list below shows them
        // joined by a comma.
        assertEquals("广东省 深圳市 南山区\n桃园路89号 南山区人民医院", user.receiveAddress);
        assertEquals(user.receiveAddress, SpUtils.getString2("user_receive_address"));
        // The editor finished by itself after submitting, so its result is handed to the list,
        // which then reloads and shows the new receiver.
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Host.waitFor(() -> Screens.texts(list.recyclerView).contains("郑小强"));
        assertTrue(Screens.texts(list.recyclerView).contains("广东省 深圳市 南山区, 桃园路89号 南山区人民医院"));
    }

    /** Turns the shown picker's wheel as a user's swipe would, then taps 确定. */
    static void pick(int wheelIndex, int value) {
        // Works on the most recently shown dialog, so it must be called right after the tap that
        // opens the wheel dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        all(dialog.getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are numbered in the order all visits views, parent before children, so wheelIndex
        // 0 is the first NumberPicker met; an index past the last wheel throws.
        for (View v : views) if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
        NumberPicker wheel = wheels.get(wheelIndex);
        int old = wheel.getValue();
        // NumberPicker.setValue does not notify the value-change listener, so the listener is
        // called by hand with the old and new values, as a swipe would.
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
        // Taps every TextView reading 确定, which confirms the dialog.
        for (View v : views) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
        }
    }

    /**
     * Collects v and all its descendants depth-first into out, each parent before its children.
     */
    private static void all(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Opens the screen the activity started. */
    static Activity open(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees the
        // next started screen. The assertions fail if nothing or a different screen was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The screen is built with the started intent, so it receives the same extras.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Opens the screen the activity started for a result and, once it finished, hands the result back. */
    private static Activity answer(Activity from, Class<? extends Activity> screen) {
        Activity opened = open(from, screen);
        // Only a screen that finished during setup has a result to hand back here; one that
        // finishes later, like the cropper, needs receiveResult from the caller.
        if (opened.isFinishing()) {
            shadowOf(from).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        }
        return opened;
    }
}
