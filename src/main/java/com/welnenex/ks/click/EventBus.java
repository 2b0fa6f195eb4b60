package com.welnenex.ks.click;

import com.squareup.otto.Bus;

public class EventBus extends Bus {

    private static Bus instance;

    /**
     * Created on the first call and returned on every later call.
     */
    public static Bus getInstance() {

        if (instance == null) {
            instance = new EventBus();
        }

        return instance;

    }

    public static Bus getDefault() {
        return getInstance();
    }

    /**
     * Unregistering an object that was never registered is ignored (base classes unregister in
     * onDestroy even when onCreate stopped before registering).
     */
    @Override
    public void unregister(Object object) {
        try {
            super.unregister(object);
        } catch (IllegalArgumentException notRegistered) {
            // nothing was registered for this object
        }
    }

}
