/*
 * Declares the single callback the presenter uses to report a finished payment to the screen.
 */
package com.welnenex.ks.ui.ac.membercenter;

public class MemberCenterContract {


    public interface View2{
        void onPaySuccess(int type);
    }

}
