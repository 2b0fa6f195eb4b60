/*
 * Glide transformation that center-crops a decoded bitmap to the requested size, drawing into a
 * pooled bitmap when possible, but returns the original when the crop would be wider than it.
 * getId returns the class name, which Glide uses as this transformation's key in its caches.
 */
package com.welnenex.ks.ui.fragment.personalcenter.group.qrcode;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class ResizeTransformation extends BitmapTransformation {

    public ResizeTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform,
                                int outWidth, int outHeight) {

        // Falls back to ARGB_8888 when the source reports no config, so the pool request always
        // has one.
        Bitmap.Config config =
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap outBitmap = pool.get(outWidth, outHeight, config);

        // The pooled bitmap is only a candidate target, and the result may be a different bitmap;
        // the check below handles that case. A 300 px wide source cropped to an outWidth of 600
        // gives a 600 px result, which the final return rejects in favour of the source.
        Bitmap bitmap = TransformationUtils.centerCrop(outBitmap, toTransform, outWidth, outHeight);

        if (outBitmap != null && outBitmap != bitmap && !pool.put(outBitmap)) {
            // Recycle the reused bitmap if the pool does not take it back.
            outBitmap.recycle();
        }

        // Use the original if the transformed bitmap is wider than it.
        return bitmap.getWidth() > toTransform.getWidth() ? toTransform : bitmap;
    }

    @Override
    public String getId() {
        // Every instance shares this id, so all of them count as the same transformation.
        return getClass().getName();
    }
}
