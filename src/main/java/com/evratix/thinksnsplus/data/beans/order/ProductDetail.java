package com.evratix.thinksnsplus.data.beans.order;

/**
 * A product as the purchase page shows it: its name and picture, its price with tax and freight,
 * the points that may pay part of it (and what they are worth), the total and the price before
 * the offer, and what it gives.
 */
public class ProductDetail {
    private String id;
    private String name;
    private String icon;
    private String description;
    private String currency;
    private double price;
    private double tax;
    private double freight;
    private int integral;
    private double integral_money;
    private double total_price;
    private double original_price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public String getCurrency() {
        return currency;
    }

    public double getPrice() {
        return price;
    }

    public double getTax() {
        return tax;
    }

    public double getFreight() {
        return freight;
    }

    public int getIntegral() {
        return integral;
    }

    public double getIntegral_money() {
        return integral_money;
    }

    public double getTotal_price() {
        return total_price;
    }

    public double getOriginal_price() {
        return original_price;
    }

    @Override
    public String toString() {
        return "ProductDetail{id=" + id + ", name=" + name + ", total_price=" + total_price + "}";
    }
}
