package com.renvenix.diagnose.module.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The phone's database of the app's local tables, opened once.
 */
public class DaoHelper extends SQLiteOpenHelper {
    private static DaoHelper instance;
    private final Context context;
    private final DaoSession daoSession = new DaoSession(this);

    private DaoHelper(Context context) {
        super(context, "thinkcar.db", null, 1);
        this.context = context;
    }

    /** The database of the running app (a new app process gets its own). */
    public static synchronized DaoHelper getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DaoHelper(context.getApplicationContext());
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ShoppingCarDao.createTable(db);
        VinInfoDao.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
