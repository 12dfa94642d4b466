/*
 * Lets the banner widget show each picture through ImageUtils.loadImageDefault, so banners share
 * its placeholder and error image.
 */
package com.evratix.thinksnsplus.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Loads a banner's pictures.
 */
public class BannerImageLoaderUtil extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageUtils.loadImageDefault(imageView, path == null ? null : path.toString());
    }
}
