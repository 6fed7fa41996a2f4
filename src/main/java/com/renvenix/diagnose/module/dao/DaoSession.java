package com.renvenix.diagnose.module.dao;

/**
 * The DAOs of the app's local tables.
 */
public class DaoSession {
    private final ShoppingCarDao shoppingCarDao;

    DaoSession(DaoHelper helper) {
        shoppingCarDao = new ShoppingCarDao(helper);
    }

    public ShoppingCarDao getShoppingCarDao() {
        return shoppingCarDao;
    }
}
