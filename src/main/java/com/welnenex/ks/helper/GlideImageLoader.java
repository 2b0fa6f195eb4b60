/*
 * Loads banner images with Glide at a fixed target size, using full screen width by 154 dp when no
 * size was given. The banner library calls displayImage, which hands off to loadImage.
 */
package com.welnenex.ks.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.welnenex.ks.App;
import com.welnenex.ks.util.CommonUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    private int width;
    private int height;

    public GlideImageLoader() {

    }

    public GlideImageLoader(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void loadImage(Context context, Object path, ImageView imageView) {
        // A zero width or height means the default constructor was used. The fallback is stored in
        // the fields, so later calls reuse it; for example, a 1080 px wide screen gives a width of
        // 1080.
        if (width == 0 || height == 0) {
            width = CommonUtils.getScreenWidth(App.context);
            height = CommonUtils.dpToPx(154);
        }
        // The application context is used rather than the passed one, so the load is not tied to
        // the calling page's lifecycle.
        Glide.with(App.context)
                .load(path)
                .override(width, height)
                .priority(Priority.IMMEDIATE)
                .into(imageView);
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        loadImage(context, path, (ImageView) imageView);
    }

}
