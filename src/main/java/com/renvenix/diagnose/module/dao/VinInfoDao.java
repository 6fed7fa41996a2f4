/*
 * Writes vehicle details from a CloudVINInfo into the VIN_INFO table, keyed by VIN, through the
 * shared DaoHelper; DaoHelper.onCreate makes the table.
 */
package com.renvenix.diagnose.module.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.renvenix.diagnose.module.cloud.model.CloudVINInfo;

/**
 * The VIN table: what is known of each vehicle by its VIN, one row a VIN.
 */
public class VinInfoDao {
    private static final String TABLE = "VIN_INFO";
    private final DaoHelper helper;

    private VinInfoDao(DaoHelper helper) {
        this.helper = helper;
    }

    /**
     * Each call builds a new VinInfoDao, but they all use the single DaoHelper and so the same
     * database.
     */
    public static VinInfoDao getInstance(Context context) {
        return new VinInfoDao(DaoHelper.getInstance(context));
    }

    static void createTable(SQLiteDatabase db) {
        // VIN is the primary key, so a second save for the same VIN collides with the first row;
        // saveVinInfo resolves the collision by replacing.
        db.execSQL("CREATE TABLE " + TABLE + " (VIN TEXT PRIMARY KEY, PLATE TEXT, PACKAGE_ID TEXT, MODEL TEXT, YEAR TEXT,"
                + " CAR_BRAND TEXT, ENGINE TEXT, CYLINDERS TEXT, CAMSHAFT TEXT, DISPLACEMENT TEXT)");
    }

    /** Stores the vehicle in place of what was stored for its VIN. */
    public void saveVinInfo(CloudVINInfo info) {
        ContentValues values = new ContentValues();
        values.put("VIN", info.getVin());
        values.put("PLATE", info.getPlate());
        values.put("PACKAGE_ID", info.getPackage_id());
        values.put("MODEL", info.getModel());
        values.put("YEAR", info.getYear());
        values.put("CAR_BRAND", info.getCar_brand());
        values.put("ENGINE", info.getEngine());
        values.put("CYLINDERS", info.getCylinders());
        values.put("CAMSHAFT", info.getCamshaft());
        values.put("DISPLACEMENT", info.getDisplacement());
        // CONFLICT_REPLACE deletes the old row for the VIN and inserts the new one. Every column
        // takes the new value, null values included.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
