/*
 * Decodes an image file, re-encodes it as JPEG at quality 100, and returns the bytes as Base64
 * text with line breaks (Base64.DEFAULT). Any failure returns null, including a path that can't be
 * decoded and leaves the bitmap null.
 */
package com.welnenex.ks.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageUtils {

    public static String compressToBase64(String path){
        String base64 = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            LogUtils.logInfo("width===>" + bitmap.getWidth());

            String yourbase64String = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

            base64 = yourbase64String;
            baos.close();

            // Recycling frees the bitmap's pixel memory once the bytes are encoded.
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base64;

    }
}
