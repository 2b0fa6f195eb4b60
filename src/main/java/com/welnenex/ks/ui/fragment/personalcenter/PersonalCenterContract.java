/*
 * Declares the callbacks the personal-center presenter makes into its screen: head icon path,
 * profile info, logout completion and integral count.
 */
package com.welnenex.ks.ui.fragment.personalcenter;

import com.welnenex.ks.bean.PersonalCenterInfo;
import com.welnenex.ks.ui.activity.base.LifecycleCallbacks;

public interface PersonalCenterContract {

  interface PersonalCenterView extends LifecycleCallbacks {
    void showHeadIcon(String path);

    void showPersonalCenterInfo(PersonalCenterInfo info);

    void onLogoutSuccess();

    void showIntegral(int integral);
  }
}
