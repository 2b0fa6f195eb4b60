package com.welnenex.ks.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.welnenex.ks.R;
import com.welnenex.ks.helper.RoundedCornersTransformation;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType;

/**
 * Loads network images into ImageViews through Glide, bound to the application context so a load
 * never fails because its screen has gone.
 */
public class ImageLoader2 {

    public static void loadImage(String url, ImageView imageView) {
        Glide.with(CommonUtils.getAppContext())
                .load(url)
                .into(imageView);
    }

    /**
     * Shows the default head icon while loading and when the image cannot be had.
     */
    public static void loadImageWithErrorIcon(String url, ImageView imageView) {
        Glide.with(CommonUtils.getAppContext())
                .load(url)
                .placeholder(R.mipmap.def_icon)
                .error(R.mipmap.def_icon)
                .into(imageView);
    }

    /**
     * Center-cropped, with all four corners rounded by radiusDp (in dp).
     */
    public static void loadImageWithCorner(String url, ImageView imageView, int radiusDp) {
        Context context = CommonUtils.getAppContext();
        Glide.with(context)
                .load(url)
                .transform(new CenterCrop(context), new RoundedCornersTransformation(context, radiusDp))
                .into(imageView);
    }

    /**
     * Center-cropped, with the corners of cornerType (TOP: the two upper ones, ALL: all four)
     * rounded by radiusPx (in px).
     */
    public static void loadImageWithTransform(String url, ImageView imageView, int radiusPx, CornerType cornerType) {
        Context context = CommonUtils.getAppContext();
        Glide.with(context)
                .load(url)
                .transform(new CenterCrop(context), new jp.wasabeef.glide.transformations.RoundedCornersTransformation(
                        context, radiusPx, 0, cornerType))
                .into(imageView);
    }
}
