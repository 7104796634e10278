/*
 * Stores DeviceBean objects in the keyless "device" table through greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads write an entity into statement
 * parameters 1 to 9, and the two readEntity methods rebuild one from cursor columns offset to
 * offset+8. The CREATE TABLE column order, the Properties ordinals, the bind indexes and the
 * cursor offsets are all matched by position, so they must change together. Nullable fields become
 * SQL NULL, Booleans are stored as 1 or 0 and Dates as epoch milliseconds.
 */
package com.melnevel.globalapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melnevel.globalapp.bean.DeviceBean;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Void because the table has no primary key column; rows are told apart only by
 * the unique index on MAC.
 */
public class DeviceBeanDao extends AbstractDao<DeviceBean, Void> {

    public static final String TABLENAME = "device";

    /**
     * Properties of entity DeviceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, equal to the readEntity offset and to the
         * bind index minus one; the fourth argument is the primary-key flag, false for every
         * column here.
         */
        public final static Property Mac = new Property(0, String.class, "mac", false, "MAC");
        public final static Property Sn = new Property(1, Integer.class, "sn", false, "SN");
        public final static Property Product = new Property(2, Integer.class, "product", false, "PRODUCT");
        public final static Property SoftwareVersion = new Property(3, Integer.class, "softwareVersion", false, "SOFTWARE_VERSION");
        public final static Property HardwareVersion = new Property(4, Integer.class, "hardwareVersion", false, "HARDWARE_VERSION");
        public final static Property WheelSize = new Property(5, Float.class, "wheelSize", false, "WHEEL_SIZE");
        public final static Property BikeWeight = new Property(6, Float.class, "bikeWeight", false, "BIKE_WEIGHT");
        /**
         * Held in an INTEGER column as 1 for true and 0 for false.
         */
        public final static Property UserSex = new Property(7, Boolean.class, "userSex", false, "USER_SEX");
        /**
         * Held in an INTEGER column as milliseconds since the epoch.
         */
        public final static Property UserBirth = new Property(8, Date.class, "userBirth", false, "USER_BIRTH");
    }


    public DeviceBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both the table and the index statements, so with ifNotExists
        // true, rerunning on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MAC is the only NOT NULL column, and the unique index created next makes a second row
        // with the same MAC fail with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"device\" (" + //
                "\"MAC\" TEXT NOT NULL ," + // 0: mac
                "\"SN\" INTEGER," + // 1: sn
                "\"PRODUCT\" INTEGER," + // 2: product
                "\"SOFTWARE_VERSION\" INTEGER," + // 3: softwareVersion
                "\"HARDWARE_VERSION\" INTEGER," + // 4: hardwareVersion
                "\"WHEEL_SIZE\" REAL," + // 5: wheelSize
                "\"BIKE_WEIGHT\" REAL," + // 6: bikeWeight
                "\"USER_SEX\" INTEGER," + // 7: userSex
                "\"USER_BIRTH\" INTEGER);"); // 8: userBirth
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_device_MAC ON device"
                + " (\"MAC\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"device\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceBean entity) {
        // The statement is reused, and a null field below skips its bind; clearing first makes
        // that parameter NULL instead of leaving the previous entity's value.
        stmt.clearBindings();
 
        // Bound with no null check, so the entity must carry a MAC, as the NOT NULL column
        // requires.
        stmt.bindString(1, entity.getMac());
 
        Integer sn = entity.getSn();
        if (sn != null) {
            stmt.bindLong(2, sn);
        }
 
        Integer product = entity.getProduct();
        if (product != null) {
            stmt.bindLong(3, product);
        }
 
        Integer softwareVersion = entity.getSoftwareVersion();
        if (softwareVersion != null) {
            stmt.bindLong(4, softwareVersion);
        }
 
        Integer hardwareVersion = entity.getHardwareVersion();
        if (hardwareVersion != null) {
            stmt.bindLong(5, hardwareVersion);
        }
 
        Float wheelSize = entity.getWheelSize();
        if (wheelSize != null) {
            // The Float is widened to double and read back with getFloat, so 0.1f is stored as
            // 0.10000000149011612 and comes back as 0.1f.
            stmt.bindDouble(6, wheelSize);
        }
 
        Float bikeWeight = entity.getBikeWeight();
        if (bikeWeight != null) {
            stmt.bindDouble(7, bikeWeight);
        }
 
        Boolean userSex = entity.getUserSex();
        if (userSex != null) {
            // readEntity turns any non-zero stored value back into true.
            stmt.bindLong(8, userSex ? 1L: 0L);
        }
 
        Date userBirth = entity.getUserBirth();
        if (userBirth != null) {
            // A Date one second after the epoch is stored as 1000.
            stmt.bindLong(9, userBirth.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceBean entity) {
        // Same bindings as the DatabaseStatement overload, for plain Android statements.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getMac());
 
        Integer sn = entity.getSn();
        if (sn != null) {
            stmt.bindLong(2, sn);
        }
 
        Integer product = entity.getProduct();
        if (product != null) {
            stmt.bindLong(3, product);
        }
 
        Integer softwareVersion = entity.getSoftwareVersion();
        if (softwareVersion != null) {
            stmt.bindLong(4, softwareVersion);
        }
 
        Integer hardwareVersion = entity.getHardwareVersion();
        if (hardwareVersion != null) {
            stmt.bindLong(5, hardwareVersion);
        }
 
        Float wheelSize = entity.getWheelSize();
        if (wheelSize != null) {
            stmt.bindDouble(6, wheelSize);
        }
 
        Float bikeWeight = entity.getBikeWeight();
        if (bikeWeight != null) {
            stmt.bindDouble(7, bikeWeight);
        }
 
        Boolean userSex = entity.getUserSex();
        if (userSex != null) {
            stmt.bindLong(8, userSex ? 1L: 0L);
        }
 
        Date userBirth = entity.getUserBirth();
        if (userBirth != null) {
            stmt.bindLong(9, userBirth.getTime());
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public DeviceBean readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus the Property ordinal, so this entity's columns can sit
        // anywhere in a wider cursor row; each nullable column is checked with isNull first so
        // that NULL stays null instead of becoming a number.
        DeviceBean entity = new DeviceBean( //
            cursor.getString(offset + 0), // mac
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // sn
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // product
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // softwareVersion
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // hardwareVersion
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // wheelSize
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // bikeWeight
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // userSex
            cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)) // userBirth
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceBean entity, int offset) {
        // Refills an existing entity in place, using the same column layout as the constructor
        // form above.
        entity.setMac(cursor.getString(offset + 0));
        entity.setSn(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setProduct(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSoftwareVersion(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setHardwareVersion(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setWheelSize(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setBikeWeight(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setUserSex(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setUserBirth(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(DeviceBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(DeviceBean entity) {
        // With no key column, no entity has a key, so this always returns null and hasKey always
        // returns false.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DeviceBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
