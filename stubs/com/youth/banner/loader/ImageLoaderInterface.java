// Stand-in for Banner 1.4.x com.youth.banner.loader.ImageLoaderInterface (library not served): makes and fills a banner page's view.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
