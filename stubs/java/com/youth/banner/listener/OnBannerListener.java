// Stand-in for the youth banner library 1.x (not served by any registry): told which page was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void onBannerClick(int position);
}
