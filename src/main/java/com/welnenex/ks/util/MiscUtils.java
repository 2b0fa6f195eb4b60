package com.welnenex.ks.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Small helpers: starting screens, the clipboard, a picked contact's number, masking, times and a
 * background thread.
 */
public class MiscUtils {

    /**
     * Starts cls; from a non-Activity context the start needs a new task.
     */
    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * First phone number of the contact that ACTION_PICK on ContactsContract.Contacts returned,
     * without spaces or dashes; "" when the contact has none or cannot be read.
     */
    public static String getContactPhone(Context context, Uri contactUri) {
        String phone = "";
        if (contactUri == null) {
            return phone;
        }
        Cursor contact = null;
        Cursor phones = null;
        try {
            contact = context.getContentResolver().query(contactUri,
                    new String[]{ContactsContract.Contacts._ID}, null, null, null);
            if (contact != null && contact.moveToFirst()) {
                String contactId = contact.getString(0);
                phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{contactId}, null);
                if (phones != null && phones.moveToFirst() && phones.getString(0) != null) {
                    phone = phones.getString(0).replace(" ", "").replace("-", "");
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (contact != null) {
                contact.close();
            }
            if (phones != null) {
                phones.close();
            }
        }
        return phone;
    }

    /**
     * An 11-digit mobile keeps its first 3 and last 4 digits ("138****5678"); a shorter text such
     * as a name keeps its first character ("张**"); null gives "".
     */
    public static String maskPhone(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (text.length() >= 7) {
            sb.append(text, 0, 3);
            for (int i = 3; i < text.length() - 4; i++) {
                sb.append('*');
            }
            sb.append(text.substring(text.length() - 4));
        } else {
            sb.append(text.charAt(0));
            for (int i = 1; i < text.length(); i++) {
                sb.append('*');
            }
        }
        return sb.toString();
    }

    /**
     * a / b to two decimals, rounded half up (1080 / 800 gives 1.35); 0 when b is 0.
     */
    public static double divideToPercent(int a, int b) {
        if (b == 0) {
            return 0;
        }
        return new BigDecimal(a).divide(new BigDecimal(b), 2, RoundingMode.HALF_UP).doubleValue();
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static void runInBackground(Runnable runnable) {
        new Thread(runnable).start();
    }
}
