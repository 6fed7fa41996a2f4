/*
 * Forwards item taps from the pay-promotion popup to the detail fragment: position 0 opens the
 * first banner's link through openBannerLink, and every other position only shows an untitled
 * center loading indicator.
 */
package com.renvenix.diagnose.activity.shop;

import com.renvenix.data.beans.ShopBanner;
import com.evratix.thinksnsplus.widget.popwindow.PayPromotionPopupWindow;

import java.util.List;

class PromotionItemClickListener implements PayPromotionPopupWindow.OnItemClickListener {
    final SoftDetailFragment2 owner;
    final List banners;

    PromotionItemClickListener(SoftDetailFragment2 fragment, List list) {
        owner = fragment;
        banners = list;
    }

    @Override
    public void onItemClick(int position) {
        if (position == 0) {
            owner.openBannerLink((ShopBanner) banners.get(0));
        } else {
            owner.showBlankLoading();
        }
    }
}
