/*
 * Opens the writable database through DaoHelper, makes sure the black-box table exists and builds
 * its greenDAO DAO, once per process. Later getInstance calls return that same DAO whatever
 * context they pass.
 */
package com.renvenix.diagnose.module.dao;

import android.content.Context;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The greenDAO tables of the app's database (the one DaoHelper opens).
 */
public class DaoManager {
    private static DaoManager instance;
    private final BlackBoxDataBeanDao blackBoxDataBeanDao;

    private DaoManager(Context context) {
        Database db = new StandardDatabase(DaoHelper.getInstance(context).getWritableDatabase());
        // DaoHelper.onCreate makes only the cart and VIN tables, so the black-box table is created
        // here and skipped when it already exists.
        BlackBoxDataBeanDao.createTable(db, true);
        DaoConfig config = new DaoConfig(db, BlackBoxDataBeanDao.class);
        // With no identity scope, each read builds a new entity instead of returning a cached one.
        config.initIdentityScope(IdentityScopeType.None);
        blackBoxDataBeanDao = new BlackBoxDataBeanDao(config);
    }

    public static synchronized DaoManager getInstance(Context context) {
        if (instance == null) {
            instance = new DaoManager(context);
        }
        return instance;
    }

    public BlackBoxDataBeanDao getBlackBoxDataBeanDao() {
        return blackBoxDataBeanDao;
    }
}
