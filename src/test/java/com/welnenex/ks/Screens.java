/*
 * Collects the text of every visible TextView in a view tree, depth first, one line each, and
 * draws a view into a PNG file so tests can check or keep a screen. capture uses the view's
 * current width and height, so the view must already be laid out for the picture to show anything.
 */
package com.welnenex.ks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test helper: the visible texts of a view tree, and a PNG of it (needs NATIVE graphics). */
public final class Screens {
    private Screens() {
    }

    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        texts(view, sb);
        return sb.toString();
    }

    /**
     * A view that is not VISIBLE (INVISIBLE or GONE) is skipped together with its whole subtree,
     * so children of a hidden parent never appear; a TextView with empty text adds no line.
     */
    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), sb);
            }
        }
    }

    public static File capture(View view, File out) throws IOException {
        // Both sizes are raised to at least 1 because createBitmap rejects a zero size, which a
        // view reports before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // getAbsoluteFile gives a parent directory even for a bare name such as "shot.png"; if
        // mkdirs fails and the directory is still missing, an IOException is thrown.
        File dir = out.getAbsoluteFile().getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
