package com.welnenex.ks.ui.fragment.home2.shortcuts;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.i_2;
import com.bumptech.glide.load.Transformation;
import com.youth.banner.loader.ImageLoader;

/**
 * 功能: 轮播图图片加载器
 */
public class BannerImageLoader extends ImageLoader {

  @Override
  public void displayImage(Context context, Object path, ImageView imageView) {
    i_2.b(context)
        .a(path)
        .a(new Transformation[] {new PlayButtonTransformation(context)})
        .a(imageView);
  }
}
