package com.renvenix.data.beans;

import java.util.List;

/**
 * The backend's advertising and product configuration.
 */
public class AdBean {
    private List<Advertising> advertising;
    private List<Product> product;
    private Customized customized;

    public List<Advertising> getAdvertising() {
        return advertising;
    }

    public List<Product> getProduct() {
        return product;
    }

    public Customized getCustomized() {
        return customized;
    }

    /**
     * One advert: its type (2 is the launch ad), its images and the page a tap opens.
     */
    public static class Advertising {
        private int type;
        private List<String> img;
        private String url;

        public int getType() {
            return type;
        }

        public List<String> getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Product {
    }

    public static class Customized {
    }
}
