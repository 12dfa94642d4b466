/*
 * Static image helpers: two Glide loaders that show shape_default_image while loading and on
 * failure, plus checks of a picture's size and type.
 */
package com.evratix.thinksnsplus.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

/**
 * Loads the app's images.
 */
public class ImageUtils {

    private ImageUtils() {
    }

    /** The user's avatar, round; the placeholder without one. */
    public static void loadCircleUserHeadPic(UserInfoBean user, UserAvatarView view) {
        // A null user, or a user without an avatar, loads a null URL, which ends on the same
        // default drawable.
        String url = user == null || user.getAvatar() == null ? null : user.getAvatar().url;
        Glide.with(view.getContext()).load(url).apply(RequestOptions.circleCropTransform()
                .placeholder(R.drawable.shape_default_image).error(R.drawable.shape_default_image)).into(view);
    }

    public static void loadImageDefault(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).apply(new RequestOptions()
                .placeholder(R.drawable.shape_default_image).error(R.drawable.shape_default_image)).into(view);
    }

    /** Taller than three screens' worth of its width. */
    public static boolean isLongImage(int height, int width) {
        // With width 100, height 301 is long and 300 is not; a width of 0 or less is never long.
        return width > 0 && height > width * 3;
    }

    /** Larger than a bitmap can show whole (4096 pixels a side). */
    public static boolean isBigLargeImage(int width, int height) {
        return width > 4096 || height > 4096;
    }

    public static boolean imageIsGif(String mimeType) {
        // Case-insensitive: "image/GIF" counts, and null does not.
        return mimeType != null && mimeType.toLowerCase().endsWith("gif");
    }
}
