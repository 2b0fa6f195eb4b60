/*
 * Tests cover two older address screens, each built directly. AddressActivity returns the typed
 * region and detail as one string. The second test runs the round trip from AddressSelectActivity
 * to EditAddressActivity, handing the edit screen's result back to the select screen by hand
 * before confirming the delivery choice. The backend is started for each test, and the local type
 * helper sets text by view id.
 */
package com.welnenex.ks.ui.ac.product.address;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.welnenex.ks.Host;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.ac.personalcenter.AddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The older address screens, each opened from its Intent. */
@RunWith(RobolectricTestRunner.class)
public class OldAddressTest {
    @Before
    public void startBackend() {
        // Started for each test, though neither test reads the backend's state afterwards.
        Host.start();
    }

    /**
     * The cast to TextView also covers EditText fields, since EditText extends TextView.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void oldAddressScreenReturnsRegionAndDetail() {
        AddressActivity screen = Robolectric.buildActivity(AddressActivity.class).setup().get();
        type(screen, R.id.et1, "广东省深圳市南山区");
        type(screen, R.id.et_address, "科技南路1号");
        Host.click(screen.findViewById(R.id.btn_submit));
        // The screen returns code 200 and joins region and detail with a comma: the region, then a
        // comma, then the detail.
        assertEquals(200, shadowOf(screen).getResultCode());
        assertEquals("广东省深圳市南山区,科技南路1号", shadowOf(screen).getResultIntent().getStringExtra("address"));
    }

    @Test
    public void editedAddressSelectsDelivery() {
        AddressSelectActivity select = Robolectric.buildActivity(AddressSelectActivity.class, new Intent()).setup().get();
        Host.click(select.findViewById(R.id.address_edit));
        ShadowActivity.IntentForResult request = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(EditAddressActivity.class.getName(), request.intent.getComponent().getClassName());
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, request.intent).setup().get();
        // The region is set through setAddress rather than typed into a view.
        edit.setAddress("广东省深圳市南山区");
        type(edit, R.id.tv_address_detail, "科技南路1号");
        type(edit, R.id.tv_contacts_name, "张三");
        type(edit, R.id.tv_contacts_mobile, "13800138000");
        Host.click(edit.findViewById(R.id.submit));
        // The edit screen returns code 10003; that code and its Intent are passed to the select
        // screen by hand, because Robolectric does not deliver them.
        assertEquals(10003, shadowOf(edit).getResultCode());
        shadowOf(select).receiveResult(request.intent, 10003, shadowOf(edit).getResultIntent());
        Host.click(select.findViewById(R.id.submit));
        Intent result = shadowOf(select).getResultIntent();
        // Confirming returns code 10002, receiving mode 2 and the contact name entered on the edit
        // screen.
        assertEquals(10002, shadowOf(select).getResultCode());
        assertEquals(2, result.getIntExtra(AddressSelectActivity.RECEIVING_MODE_KEY, 0));
        assertEquals("张三", result.getStringExtra(AddressSelectActivity.CONSIGNEE_NAME_KEY));
    }
}
