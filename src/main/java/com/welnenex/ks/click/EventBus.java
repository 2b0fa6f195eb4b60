package com.welnenex.ks.click;

import com.b.a.b_2;

public class EventBus extends b_2 {

    private static b_2 instance;

    /**
     * Created on the first call and returned on every later call.
     */
    public static b_2 getInstance() {

        if (instance == null) {
            instance = new EventBus();
        }

        return instance;

    }

}
