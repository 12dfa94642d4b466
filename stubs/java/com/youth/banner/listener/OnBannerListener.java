/*
 * Stand-in for the youth banner 1.x (com.youth.banner), not served: told which picture was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
