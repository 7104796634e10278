/*
 * greenDAO mapping between BicycleBean objects and rows of the "bicycle" SQLite table, keyed by a
 * Long _id. createTable and dropTable manage the schema. The two bindValues overloads copy an
 * entity into an insert or update statement by parameter position, and readKey and readEntity copy
 * a cursor row back. All of them use the column order given in Properties, 0 (id) through 5
 * (wheelSize). After an insert, updateKeyAfterInsert writes the new row id into the entity so it
 * can later be updated.
 */
package com.melnevel.globalapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melnevel.globalapp.bean.BicycleBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BicycleBeanDao extends AbstractDao<BicycleBean, Long> {

    public static final String TABLENAME = "bicycle";

    /**
     * Properties of entity BicycleBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must match the column order in createTable and the cursor offsets in
         * readEntity; the true flag marks id as the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Model = new Property(1, String.class, "model", false, "MODEL");
        public final static Property Brand = new Property(2, String.class, "brand", false, "BRAND");
        public final static Property Remark = new Property(3, String.class, "remark", false, "REMARK");
        public final static Property Weight = new Property(4, Float.class, "weight", false, "WEIGHT");
        public final static Property WheelSize = new Property(5, Float.class, "wheelSize", false, "WHEEL_SIZE");
    }


    public BicycleBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor used by DaoSession, which passes itself in.
     */
    public BicycleBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this can run when the table already exists without failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // MODEL and BRAND are NOT NULL, matching bindValues binding them unconditionally;
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"bicycle\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MODEL\" TEXT NOT NULL ," + // 1: model
                "\"BRAND\" TEXT NOT NULL ," + // 2: brand
                "\"REMARK\" TEXT," + // 3: remark
                "\"WEIGHT\" REAL," + // 4: weight
                "\"WHEEL_SIZE\" REAL);"); // 5: wheelSize
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_bicycle__id__id_DESC ON bicycle" +
                " (\"_id\" ASC,\"_id\" DESC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"bicycle\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BicycleBean entity) {
        // Clearing first is needed because a null remark, weight or wheel size skips its bind, and
        // that parameter must stay NULL rather than keep an earlier entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getModel());
        stmt.bindString(3, entity.getBrand());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }

        Float weight = entity.getWeight();
        if (weight != null) {
            // The Float is widened to double for binding; for example 9.5f is stored in the REAL
            // column as 9.5.
            stmt.bindDouble(5, weight);
        }

        Float wheelSize = entity.getWheelSize();
        if (wheelSize != null) {
            stmt.bindDouble(6, wheelSize);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BicycleBean entity) {
        // Same binding as the DatabaseStatement overload but for the platform SQLiteStatement;
        // both must be changed together when columns change.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getModel());
        stmt.bindString(3, entity.getBrand());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }

        Float weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(5, weight);
        }

        Float wheelSize = entity.getWheelSize();
        if (wheelSize != null) {
            stmt.bindDouble(6, wheelSize);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is added to every column index, so this entity's columns can start later in the
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public BicycleBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first because getLong and getFloat return 0 for
        // NULL, which would turn a missing weight into 0.0.
        BicycleBean entity = new BicycleBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // model
                cursor.getString(offset + 2), // brand
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remark
                cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // weight
                cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5) // wheelSize
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BicycleBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // model and brand are read without isNull checks, relying on their NOT NULL constraint.
        entity.setModel(cursor.getString(offset + 1));
        entity.setBrand(cursor.getString(offset + 2));
        entity.setRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWeight(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setWheelSize(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BicycleBean entity, long rowId) {
        // Writing the generated row id back makes hasKey(entity) true after insert, so the same
        // object can then be updated.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BicycleBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BicycleBean entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true allows update() calls for this entity type.
        return true;
    }

}
