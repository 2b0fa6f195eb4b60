/*
 * Glide module that tunes Glide's caches: applyOptions adjusts the GlideBuilder before Glide is
 * built, giving it a 100 MB disk cache, memory and bitmap-pool caches sized from the heap limit,
 * and RGB_565 decoding. registerComponents adds nothing.
 */
package com.welnenex.ks.helper;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;

//如果需要更改Glide加载图片的实现方式可以通过改变此处的参数来实现,
// 具体可在AndroidStudio中使用Ctrl+N搜索com.bumptech.glide下的类
public class GlideModelConfig implements com.bumptech.glide.module.GlideModule {
    /**
     * 1024 * 1024 * 100 = 104,857,600 bytes, used as the disk cache cap.
     */
    int diskCacheSize = 1024 * 1024 * 100;
    /**
     * An eighth of the heap limit: a limit of 268,435,456 bytes (256 MB) gives 33,554,432. It is
     * computed once, when the module object is created.
     */
    int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory()) / 8;

    @Override
    public void registerComponents(Context context, Glide builder) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //缓存目录设置
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSize));
        // Puts the disk cache in a folder named cache under the app's external cache directory,
        // capped at diskCacheSize.
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory(context, "cache", diskCacheSize));

        //设置默认内存使用情况
        com.bumptech.glide.load.engine.cache.MemorySizeCalculator calculator = new com.bumptech.glide.load.engine.cache.MemorySizeCalculator(context);
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();
        //内存缓存
        builder.setMemoryCache(new LruResourceCache(defaultMemoryCacheSize));
        //用于实现 Bitmap 对象复用的内存缓存
        builder.setBitmapPool(new com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool(defaultBitmapPoolSize));

        //设置自动的内存使用缓存
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        // The bitmap pool gets the same byte budget as the memory cache.
        builder.setBitmapPool(new com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool(memoryCacheSize));

        //设置默认色彩
        builder.setDecodeFormat(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565);
    }
}
