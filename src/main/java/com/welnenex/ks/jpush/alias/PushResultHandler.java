/*
 * Logs the outcome of alias, tag and tag-check operations through one shared instance. Each answer
 * is logged with its sequence number, so a log line can be matched to the call that started it.
 * Error code 0 is logged as success and any other code as an error.
 */
package com.welnenex.ks.jpush.alias;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives JPush's answers to the alias and tag operations (error code 0 = done) and logs them
 * with the sequence number PushHelper sent.
 */
public class PushResultHandler {

    /**
     * Log tag used for every message written here.
     */
    private static final String TAG = "PushResultHandler";

    private static PushResultHandler instance;

    private PushResultHandler() {
    }

    /**
     * Creates the instance on first use; synchronized so two threads arriving at once still get
     * the same object.
     */
    public static synchronized PushResultHandler getInstance() {
        if (instance == null) {
            instance = new PushResultHandler();
        }
        return instance;
    }

    /**
     * The context is not used; only the message's error code, sequence and alias are read.
     */
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        if (jPushMessage.getErrorCode() == 0) {
            Log.i(TAG, "alias operation " + jPushMessage.getSequence() + " done, alias = " + jPushMessage.getAlias());
        } else {
            Log.e(TAG, "alias operation " + jPushMessage.getSequence() + " failed, errorCode = " + jPushMessage.getErrorCode());
        }
    }

    /**
     * Same pattern as for alias results, but logs the tag set.
     */
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        if (jPushMessage.getErrorCode() == 0) {
            Log.i(TAG, "tag operation " + jPushMessage.getSequence() + " done, tags = " + jPushMessage.getTags());
        } else {
            Log.e(TAG, "tag operation " + jPushMessage.getSequence() + " failed, errorCode = " + jPushMessage.getErrorCode());
        }
    }

    /**
     * Logs a tag check the same way, with the tags the answer carries.
     */
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        if (jPushMessage.getErrorCode() == 0) {
            Log.i(TAG, "tag check " + jPushMessage.getSequence() + " done, tags = " + jPushMessage.getTags());
        } else {
            Log.e(TAG, "tag check " + jPushMessage.getSequence() + " failed, errorCode = " + jPushMessage.getErrorCode());
        }
    }
}
