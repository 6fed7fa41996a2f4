package com.evratix.thinksnsplus.data.beans;

/**
 * Bean of the ShopAddress replies; its fields are added as the screens read them.
 */
public class ShopAddress {
}
