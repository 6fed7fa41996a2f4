package com.renvenix.data.beans;

/**
 * A shop banner: the page its picture links to.
 */
public class ShopBanner {
    private String img_link;

    public String getImg_link() {
        return img_link;
    }
}
