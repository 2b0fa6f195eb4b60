package com.welnenex.ks.util;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.welnenex.ks.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide helpers: the application context, toasts, sizes, colours, strings, and the formatting of
 * prices and of the server's "yyyy-MM-ddTHH:mm:ss" times.
 */
public class CommonUtils {

    /**
     * Server times arrive as "2020-01-02T03:04:05" (sometimes with a fraction, sometimes without
     * the time); the T is replaced by a space and the longest matching pattern wins.
     */
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd"};

    public static Context getAppContext() {
        return App.context;
    }

    /**
     * Shows a short toast; a call from a worker thread is handed to the main thread.
     */
    public static void showToast(final String msg) {
        if (App.mainHandler != null && Thread.currentThread() != App.mainThread) {
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getAppContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(getAppContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    private static Resources getResources() {
        Context context = getAppContext();
        return context != null ? context.getResources() : Resources.getSystem();
    }

    public static int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        Resources resources = context != null ? context.getResources() : getResources();
        return resources.getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        Resources resources = context != null ? context.getResources() : getResources();
        return resources.getDisplayMetrics().heightPixels;
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(getAppContext(), colorId);
    }

    public static int getColor2(int colorId) {
        return getColor(colorId);
    }

    public static String getString(int stringId) {
        return getAppContext().getString(stringId);
    }

    public static String getString3(int stringId) {
        return getString(stringId);
    }

    /**
     * Sets width and height in px; -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
     */
    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * Margins in px; views whose parent gives no margin layout params are left unchanged.
     */
    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }

    /**
     * Two decimals, no grouping, rounded half up: 12.345 gives "12.35". The result can be read back
     * with parsePrice.
     */
    public static String formatPrice(double price) {
        return String.format(Locale.US, "%.2f", price);
    }

    /**
     * Reads a price written by formatPrice; null or text that is no number gives 0.
     */
    public static double parsePrice(String price) {
        if (price == null) {
            return 0;
        }
        try {
            return Double.parseDouble(price.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String formatInt(int value) {
        return String.valueOf(value);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Server time to epoch milliseconds; null or unreadable text gives 0.
     */
    public static long parseDateTime(String time) {
        Date date = parseDate(time);
        return date == null ? 0 : date.getTime();
    }

    /**
     * "2020-01-02T03:04:05" gives "2020-01-02".
     */
    public static String formatDate(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * "2020-01-02T03:04:05" gives "2020-01-02 03:04".
     */
    public static String formatDateMinute(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * "2020-01-02T03:04:05.6" gives "2020-01-02 03:04:05".
     */
    public static String formatDateTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * null gives ""; text that is no known time is returned as it is.
     */
    private static String format(String time, String pattern) {
        if (time == null) {
            return "";
        }
        Date date = parseDate(time);
        return date == null ? time : new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static Date parseDate(String time) {
        if (time == null) {
            return null;
        }
        String text = time.trim().replace("T", " ");
        for (String pattern : DATE_PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                return format.parse(text);
            } catch (ParseException e) {
                // try the next, shorter pattern
            }
        }
        return null;
    }
}
