/*
 * Maps BlackBoxDataBean rows to and from the BLACK_BOX_DATA_BEAN table for greenDAO's AbstractDao.
 * AbstractDao calls bindValues before an insert or update, readKey and readEntity when loading,
 * and updateKeyAfterInsert once SQLite has assigned the row id. Column 1 holds the id and columns
 * 2 to 5 hold the four text fields in the order values() returns them. The Properties ordinals,
 * createTable and both readers must therefore list the same columns in the same order.
 */
package com.renvenix.diagnose.module.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renvenix.diagnose.module.bean.diagnose.BlackBoxDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * DAO for table "BLACK_BOX_DATA_BEAN": the black-box recordings. The data streams are kept as
 * one text, a stream a line.
 */
public class BlackBoxDataBeanDao extends AbstractDao<BlackBoxDataBean, Long> {

    /**
     * Must equal the table name written in createTable.
     */
    public static final String TABLENAME = "BLACK_BOX_DATA_BEAN";

    /**
     * Properties of entity BlackBoxDataBean.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make _id the key column. Each ordinal is also the
         * column's position from the row start, which readEntity reads as offset plus ordinal.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property CreatedAt = new Property(1, String.class, "createdAt", false, "CREATED_AT");
        /**
         * Typed as String because the list is kept as one joined text in DS_LISTS.
         */
        public static final Property DsLists = new Property(2, String.class, "dsLists", false, "DS_LISTS");
        public static final Property Data = new Property(3, String.class, "data", false, "DATA");
        public static final Property Time = new Property(4, String.class, "time", false, "TIME");
    }

    public BlackBoxDataBeanDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing for an existing table, so it can run
        // on every start. AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"BLACK_BOX_DATA_BEAN\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"CREATED_AT\" TEXT,\"DS_LISTS\" TEXT,\"DATA\" TEXT,\"TIME\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BlackBoxDataBean entity) {
        // Bindings are cleared because the statement is reused. A null field then stays unbound
        // and is stored as NULL rather than as a previous entity's value.
        stmt.clearBindings();
        String[] values = values(entity);
        // When no id is bound, SQLite assigns the next row id on insert.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                // Index i of values() goes to parameter i + 2 because parameter 1 is the id. For
                // example, getTime() at i = 3 binds parameter 5, the TIME column.
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BlackBoxDataBean entity) {
        stmt.clearBindings();
        String[] values = values(entity);
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    /** The text columns, in order. */
    private static String[] values(BlackBoxDataBean entity) {
        // A null list is stored as NULL, an empty list as empty text, and a list of "a" and "b" as
        // "a\nb".
        return new String[]{entity.getCreatedAt(), entity.getDsLists() == null ? null : String.join("\n", entity.getDsLists()),
                entity.getData(), entity.getTime()};
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row that starts at offset.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public BlackBoxDataBean readEntity(Cursor cursor, int offset) {
        // Both NULL and empty text read back as an empty, modifiable list, so a list saved as null
        // comes back empty rather than null. "a\nb" splits into two items.
        String dsLists = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        return new BlackBoxDataBean(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                dsLists == null || dsLists.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(dsLists.split("\n"))),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, BlackBoxDataBean entity, int offset) {
        // Loading into an existing entity is not supported; entities are built only by the other
        // readEntity.
        throw new UnsupportedOperationException("read into a new entity");
    }

    @Override
    protected final Long updateKeyAfterInsert(BlackBoxDataBean entity, long rowId) {
        // The id SQLite assigned is written back so the same entity can later be updated or
        // deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BlackBoxDataBean entity) {
        // A null entity yields a null key rather than an exception.
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(BlackBoxDataBean entity) {
        // An entity counts as stored only once it carries an id. Unlike getKey, this dereferences
        // the entity, so it must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO run updates on these entities.
        return true;
    }
}
