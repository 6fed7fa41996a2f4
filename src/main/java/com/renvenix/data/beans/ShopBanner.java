package com.renvenix.data.beans;

/**
 * A shop banner: its picture and the page the picture links to.
 */
public class ShopBanner {
    private String img_url;
    private String img_link;

    public String getImg_url() {
        return img_url;
    }

    public String getImg_link() {
        return img_link;
    }
}
