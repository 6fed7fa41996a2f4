package com.renvenix.data.beans;

/**
 * The backend's quote for an order: the products' price, the tax, the points that pay part of it
 * and the base freight.
 */
public class PointTaxesBean {
    private float product_price;
    private float tax;
    private int point;
    private int freight;

    public float getProduct_price() {
        return product_price;
    }

    public float getTax() {
        return tax;
    }

    public int getPoint() {
        return point;
    }

    public int getFreight() {
        return freight;
    }
}
