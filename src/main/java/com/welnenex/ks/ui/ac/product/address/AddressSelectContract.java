/*
 * Declares the view callback that receives the assembled address string, on top of lifecycle
 * callbacks.
 */
package com.welnenex.ks.ui.ac.product.address;

import com.welnenex.ks.ui.activity.base.LifecycleCallbacks;

public class AddressSelectContract {
    interface AddressSelectView extends LifecycleCallbacks {
        void setAddress(String address);
    }
}
