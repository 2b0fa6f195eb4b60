/*
 * Draws a play-button drawable centred on each non-null bitmap that Glide passes through it. The
 * button is drawn at two thirds of a configured button size.
 */
package com.welnenex.ks.ui.fragment.home2.shortcuts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.welnenex.ks.R;

/**
 * 在图片中央绘制播放按钮
 */
public class PlayButtonTransformation extends BitmapTransformation {
  private Resources resources;

  public PlayButtonTransformation(Context context) {
    super(context);
    resources = context.getResources();
  }

  @Override
  protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    if (toTransform != null) {
      Bitmap mask =
          BitmapFactory.decodeResource(resources, R.drawable.jz_play_normal);
      int playWidthHeight = resources.getDimensionPixelSize(R.dimen.jz_start_button_w_h_normal) * 2 / 3;
      // With a 60 px dimension the icon square is 60 * 2 / 3 = 40 px, and on a 300 x 200 bitmap
      // that gives left 130 and top 80. A bitmap smaller than the icon gives negative offsets, and
      // the icon is clipped.
      int left = (toTransform.getWidth() - playWidthHeight) / 2;
      int top = (toTransform.getHeight() - playWidthHeight) / 2;
      // Draws straight onto the input bitmap rather than onto a pooled copy, so that bitmap must
      // be mutable for the Canvas constructor to accept it.
      Canvas canvas = new Canvas(toTransform);
      Rect rect = new Rect(0, 0, mask.getWidth(), mask.getHeight());
      canvas.drawBitmap(mask, rect, new Rect(left, top, left + playWidthHeight, top + playWidthHeight), null);
    }
    return toTransform;
  }

  @Override
  public String getId() {
    return getClass().getName();
  }
}
