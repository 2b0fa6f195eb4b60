/*
 * Configures a banner view: setupBanner sets a Glide loader, style, autoplay every 3000 ms and
 * indicator gravity, while setupBannerWithLoader sets the caller's loader, delay and gravity only.
 */
package com.welnenex.ks.helper;

import com.youth.banner.Banner;

public class BannerUtil {

    public Banner setupBanner(Banner banner) {
        banner.setImageLoader(new GlideImageLoader()).setBannerStyle(1)
                .setImageLoader(new GlideImageLoader()).isAutoPlay(true).setDelayTime(3000)
                .setIndicatorGravity(7);
        return banner;
    }

    public void setupBannerWithLoader(Banner banner, GlideImageLoader loader) {
        banner.setImageLoader(new GlideImageLoader()).setImageLoader(loader).setDelayTime(3000)
                .setIndicatorGravity(7);
    }

}
