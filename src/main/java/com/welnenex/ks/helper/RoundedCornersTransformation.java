/*
 * Glide transformation that redraws each bitmap with rounded corners of a fixed radius, reusing
 * pooled bitmaps where it can. transform passes straight to roundBitmap, and getId puts the radius
 * into Glide's cache key.
 */
package com.welnenex.ks.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class RoundedCornersTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    private float radius = 0f;

    public RoundedCornersTransformation(Context context, int dp) {
        super(context);
        // Converts dp to pixels with the system display density: at density 3.0, a dp of 4 gives a
        // radius of 12.0 px.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    private Bitmap roundBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
        Bitmap result = null;
        if (source == null) {
            return null;
        }
        // The output matches the source size in ARGB_8888, which keeps the corners transparent;
        // outWidth and outHeight are not used. A new bitmap is created only when the pool returns
        // none.
        result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the source pixels, and drawRoundRect limits them to the rounded shape.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform);
    }

    @Override
    public String getId() {
        // A 12.0 px radius yields the class name followed by 12, so transformations with different
        // radii are cached apart.
        return getClass().getName() + Math.round(radius);
    }
}
