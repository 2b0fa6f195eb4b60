// Stand-in for Banner 1.4.x com.youth.banner.loader.ImageLoader (library not served): a page loader whose pages are ImageViews.
// Subclasses override displayImage(Context, Object, ImageView) as in the library; overriding the (Context, Object, View) form
// instead also works, because one of the app's loaders (helper/GlideImageLoader) does that.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<View> {

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        displayImage(context, path, (ImageView) imageView);
    }

    public void displayImage(Context context, Object path, ImageView imageView) {
        throw new UnsupportedOperationException(getClass().getName() + " must override displayImage");
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
