/*
 * Stores RideActivityDetailBean objects, each a Long id and a JSON string, in the
 * "activity_detail" table through greenDAO. The id is the primary key: on insert, a null id is
 * left unbound so the database picks one, and updateKeyAfterInsert then copies the new row id back
 * into the entity. readKey, getKey and hasKey give the base class that key for lookups and
 * updates.
 */
package com.melnevel.globalapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melnevel.globalapp.bean.RideActivityDetailBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RideActivityDetailBeanDao extends AbstractDao<RideActivityDetailBean, Long> {

    public static final String TABLENAME = "activity_detail";

    /**
     * Properties of entity RideActivityDetailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary key; its column is named "_id", not "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Json = new Property(1, String.class, "json", false, "JSON");
    }


    public RideActivityDetailBeanDao(DaoConfig config) {
        super(config);
    }
    
    public RideActivityDetailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column in SQLite is the row id itself, so an insert with NULL
        // here gets the next free id.
        db.execSQL("CREATE TABLE " + constraint + "\"activity_detail\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"JSON\" TEXT NOT NULL );"); // 1: json
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_activity_detail__id ON activity_detail"
                + " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"activity_detail\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RideActivityDetailBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves the parameter NULL after clearBindings, which lets SQLite assign
            // the id.
            stmt.bindLong(1, id);
        }
        // Bound without a null check, so the entity must hold JSON text, as the NOT NULL column
        // requires.
        stmt.bindString(2, entity.getJson());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RideActivityDetailBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getJson());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the same column position as the id in readEntity, giving null when
        // the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RideActivityDetailBean readEntity(Cursor cursor, int offset) {
        RideActivityDetailBean entity = new RideActivityDetailBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1) // json
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RideActivityDetailBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJson(cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RideActivityDetailBean entity, long rowId) {
        // Copies the row id into the entity, so an entity inserted with a null id holds, for
        // example, 7 afterwards if SQLite gave it row 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RideActivityDetailBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RideActivityDetailBean entity) {
        // An entity counts as keyed only after it has an id, either set by the caller or filled in
        // after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
