package com.welnenex.ks.helper;

import android.content.Context;

import com.bumptech.glide.i_2;
import com.bumptech.glide.j;
import com.bumptech.glide.load.b.b.g;
import com.bumptech.glide.load.b.b.h;

//如果需要更改Glide加载图片的实现方式可以通过改变此处的参数来实现,
// 具体可在AndroidStudio中使用Ctrl+N搜索com.bumptech.glide下的类
public class GlideModelConfig implements com.bumptech.glide.e.a_2 {
    int diskCacheSize = 1024 * 1024 * 100;
    int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory()) / 8;

    @Override
    public void a(Context context, i_2 builder) {
    }

    @Override
    public void a(Context context, j builder) {
        //缓存目录设置
        builder.a(new g(context, diskCacheSize));
        builder.a(new com.bumptech.glide.load.b.b.f(context, "cache", diskCacheSize));

        //设置默认内存使用情况
        com.bumptech.glide.load.b.b.j calculator = new com.bumptech.glide.load.b.b.j(context);
        int defaultMemoryCacheSize = calculator.a();
        int defaultBitmapPoolSize = calculator.b();
        //内存缓存
        builder.a(new h(defaultMemoryCacheSize));
        //用于实现 Bitmap 对象复用的内存缓存
        builder.a(new com.bumptech.glide.load.b.a.f(defaultBitmapPoolSize));

        //设置自动的内存使用缓存
        builder.a(new h(memoryCacheSize));
        builder.a(new com.bumptech.glide.load.b.a.f(memoryCacheSize));

        //设置默认色彩
        builder.a(com.bumptech.glide.load.a_2.PREFER_RGB_565);
    }
}
