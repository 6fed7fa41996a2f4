/*
 * Reads and writes the SHOPPING_CAR table through the DaoHelper it is built with; that helper also
 * creates the table in its onCreate. Rows become ShoppingCarDTO objects in query and go back as
 * ContentValues from toValues, so the column names in createTable, query and toValues must agree.
 * Each call gets the helper's database itself and runs a single statement. The exceptions are
 * isInCart, which reads the device's whole cart, and deleteCars, which issues one delete per item.
 */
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

    /**
     * Without IF NOT EXISTS the statement fails on an existing table. DaoHelper calls it from
     * onCreate, which runs only when the database is first made.
     */
    static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, SERIAL_NO TEXT, SOFT_ID TEXT,"
                + " SOFT_NAME TEXT, SOFT_PACKAGE_ID TEXT, VERSION TEXT, LAND_ID TEXT, CURRENCY_ID TEXT, FILESIZE INTEGER,"
                + " PRICE REAL, TOTAL_PRICE REAL, USER_ID TEXT, ICON TEXT, ORIGINAL_PRICE REAL, SHOP_TYPE INTEGER, SHOP_NUM INTEGER)");
    }

    /** The device's cart, oldest first. */
    public List<ShoppingCarDTO> queryBySerialNo(String serialNo) {
        // String.valueOf turns a null serial number into the text "null", which matches no row
        // whose SERIAL_NO is NULL.
        return query("SERIAL_NO = ?", new String[]{String.valueOf(serialNo)});
    }

    /** Every device's cart items, oldest first. */
    public List<ShoppingCarDTO> getAll() {
        return query(null, null);
    }

    private List<ShoppingCarDTO> query(String selection, String[] selectionArgs) {
        List<ShoppingCarDTO> items = new ArrayList<>();
        // Ordering by _id returns rows in insertion order. try-with-resources closes the cursor
        // even if a column lookup throws.
        try (Cursor c = helper.getReadableDatabase().query(TABLE, null, selection, selectionArgs, null, null, "_id")) {
            while (c.moveToNext()) {
                ShoppingCarDTO item = new ShoppingCarDTO();
                // Columns are found by name, so their order in the table does not matter.
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing.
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
                item.setUserId(c.getString(c.getColumnIndexOrThrow("USER_ID")));
                item.setIcon(c.getString(c.getColumnIndexOrThrow("ICON")));
                item.setOriginalPrice(c.getDouble(c.getColumnIndexOrThrow("ORIGINAL_PRICE")));
                item.setShopType(c.getInt(c.getColumnIndexOrThrow("SHOP_TYPE")));
                item.setShopNum(c.getInt(c.getColumnIndexOrThrow("SHOP_NUM")));
                items.add(item);
            }
        }
        return items;
    }

    public boolean isInCart(String serialNo, String softId) {
        for (ShoppingCarDTO item : queryBySerialNo(serialNo)) {
            // A stored row with a null SOFT_ID never matches, and a null softId argument matches
            // nothing.
            if (item.getSoftId() != null && item.getSoftId().equals(softId)) {
                return true;
            }
        }
        return false;
    }

    public void addToCart(ShoppingCarDTO item) {
        // insert returns the new row id, or -1 when the insert fails, and that value becomes the
        // item's id.
        item.setId(helper.getWritableDatabase().insert(TABLE, null, toValues(item)));
    }

    private static ContentValues toValues(ShoppingCarDTO item) {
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
        values.put("USER_ID", item.getUserId());
        values.put("ICON", item.getIcon());
        values.put("ORIGINAL_PRICE", item.getOriginalPrice());
        values.put("SHOP_TYPE", item.getShopType());
        values.put("SHOP_NUM", item.getShopNum());
        return values;
    }

    /** Saves the row's changes (its quantity). */
    public void update(ShoppingCarDTO item) {
        // The row is matched by id, and every column from toValues is rewritten, not only the
        // quantity. A null id becomes the text "null" and updates nothing.
        helper.getWritableDatabase().update(TABLE, toValues(item), "_id = ?", new String[]{String.valueOf(item.getId())});
    }

    public void deleteCar(ShoppingCarDTO item) {
        // Deletes by row id; an item that was never inserted has a null id and deletes nothing.
        helper.getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(item.getId())});
    }

    public void deleteCars(List<ShoppingCarDTO> items) {
        // Runs one separate delete per item; an empty list does nothing.
        for (ShoppingCarDTO item : items) {
            deleteCar(item);
        }
    }

    public void deleteBySoftId(String serialNo, String softId) {
        // Performs the same delete as removeFromCart.
        removeFromCart(serialNo, softId);
    }

    /** Removes a device the user put in the cart. */
    public void deleteByPackageId(String softPackageId, String userId) {
        // Removes every row that has both values, whichever device it belongs to. Null arguments
        // become the text "null".
        helper.getWritableDatabase().delete(TABLE, "SOFT_PACKAGE_ID = ? AND USER_ID = ?", new String[]{String.valueOf(softPackageId), String.valueOf(userId)});
    }

    public void removeFromCart(String serialNo, String softId) {
        // Removes all of the device's rows with that software id, which can be more than one if
        // the same software was added twice.
        helper.getWritableDatabase().delete(TABLE, "SERIAL_NO = ? AND SOFT_ID = ?", new String[]{String.valueOf(serialNo), String.valueOf(softId)});
    }
}
