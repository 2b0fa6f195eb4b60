/*
 * Loads each banner image with Glide and draws a play button over it through
 * PlayButtonTransformation before showing it in the banner's ImageView.
 */
package com.welnenex.ks.ui.fragment.home2.shortcuts;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.youth.banner.loader.ImageLoader;

/**
 * 功能: 轮播图图片加载器
 */
public class BannerImageLoader extends ImageLoader {

  @Override
  public void displayImage(Context context, Object path, ImageView imageView) {
    // A new transformation object is created for every image.
    Glide.with(context)
        .load(path)
        .bitmapTransform(new Transformation[] {new PlayButtonTransformation(context)})
        .into(imageView);
  }
}
