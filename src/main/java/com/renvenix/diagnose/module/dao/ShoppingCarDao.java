package com.renvenix.diagnose.module.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The shopping cart table: one row a device's package.
 */
public class ShoppingCarDao {
    private static final String TABLE = "SHOPPING_CAR";
    private final DaoHelper helper;

    ShoppingCarDao(DaoHelper helper) {
        this.helper = helper;
    }

    static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, SERIAL_NO TEXT, SOFT_ID TEXT,"
                + " SOFT_NAME TEXT, SOFT_PACKAGE_ID TEXT, VERSION TEXT, LAND_ID TEXT, CURRENCY_ID TEXT, FILESIZE INTEGER,"
                + " PRICE REAL, TOTAL_PRICE REAL)");
    }

    /** The device's cart, oldest first. */
    public List<ShoppingCarDTO> queryBySerialNo(String serialNo) {
        List<ShoppingCarDTO> items = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(TABLE, null, "SERIAL_NO = ?", new String[]{String.valueOf(serialNo)},
                null, null, "_id")) {
            while (c.moveToNext()) {
                ShoppingCarDTO item = new ShoppingCarDTO();
                item.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
                item.setSerialNo(c.getString(c.getColumnIndexOrThrow("SERIAL_NO")));
                item.setSoftId(c.getString(c.getColumnIndexOrThrow("SOFT_ID")));
                item.setSoftName(c.getString(c.getColumnIndexOrThrow("SOFT_NAME")));
                item.setSoftPackageId(c.getString(c.getColumnIndexOrThrow("SOFT_PACKAGE_ID")));
                item.setVersion(c.getString(c.getColumnIndexOrThrow("VERSION")));
                item.setLandId(c.getString(c.getColumnIndexOrThrow("LAND_ID")));
                item.setCurrencyId(c.getString(c.getColumnIndexOrThrow("CURRENCY_ID")));
                item.setFilesize(c.getLong(c.getColumnIndexOrThrow("FILESIZE")));
                item.setPrice(c.getDouble(c.getColumnIndexOrThrow("PRICE")));
                item.setTotalPrice(c.getDouble(c.getColumnIndexOrThrow("TOTAL_PRICE")));
                items.add(item);
            }
        }
        return items;
    }

    public boolean isInCart(String serialNo, String softId) {
        for (ShoppingCarDTO item : queryBySerialNo(serialNo)) {
            if (item.getSoftId() != null && item.getSoftId().equals(softId)) {
                return true;
            }
        }
        return false;
    }

    public void addToCart(ShoppingCarDTO item) {
        ContentValues values = new ContentValues();
        values.put("SERIAL_NO", item.getSerialNo());
        values.put("SOFT_ID", item.getSoftId());
        values.put("SOFT_NAME", item.getSoftName());
        values.put("SOFT_PACKAGE_ID", item.getSoftPackageId());
        values.put("VERSION", item.getVersion());
        values.put("LAND_ID", item.getLandId());
        values.put("CURRENCY_ID", item.getCurrencyId());
        values.put("FILESIZE", item.getFilesize());
        values.put("PRICE", item.getPrice());
        values.put("TOTAL_PRICE", item.getTotalPrice());
        item.setId(helper.getWritableDatabase().insert(TABLE, null, values));
    }

    public void removeFromCart(String serialNo, String softId) {
        helper.getWritableDatabase().delete(TABLE, "SERIAL_NO = ? AND SOFT_ID = ?", new String[]{String.valueOf(serialNo), String.valueOf(softId)});
    }
}
