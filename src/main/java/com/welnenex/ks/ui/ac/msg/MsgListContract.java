/*
 * Declares the view side that MsgListPresenter drives: showReplaceInfos receives each loaded page,
 * alongside the LifecycleCallbacks the presenter also calls.
 */
package com.welnenex.ks.ui.ac.msg;

import com.welnenex.ks.bean.order.ReplaceInfo;
import com.welnenex.ks.ui.activity.base.LifecycleCallbacks;

import java.util.ArrayList;

public class MsgListContract {

    interface ReplaceListView extends LifecycleCallbacks {
        void showReplaceInfos(ArrayList<ReplaceInfo> replaceInfos);


    }

}
