package com.welnenex.ks;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import backend.BackendServer;

import com.welnenex.ks.service.LocationService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Test helper that plays the parts of the Android host the app relies on: the backend stand-in
 * that the app's hosts are pointed at, and the binding of the app's LocationService (Robolectric
 * hands a bound connection only the binder registered here).
 */
public final class Host {
    private Host() {
    }

    public static BackendServer start() {
        BackendServer server = BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LocationService.class);
        LocationService service = Robolectric.buildService(LocationService.class, intent).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LocationService.class), service.onBind(intent));
        return server;
    }
}
