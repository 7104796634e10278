/*
 * Stores UserBean objects in the keyless "user" table through greenDAO, with columns matched by
 * position across the CREATE TABLE text, the Properties ordinals, the bind indexes and the cursor
 * offsets. Password, sex and birth are nullable and become SQL NULL when unset. Height, weight,
 * mhr, lthr and timezone are primitives and are always written. Sex is stored as 1 or 0 and birth
 * as epoch milliseconds. With no primary key, rows are told apart only by the unique index on
 * EMAIL.
 */
package com.melnevel.globalapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melnevel.globalapp.bean.UserBean;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Void is the key type because the table has no primary key column.
 */
public class UserBeanDao extends AbstractDao<UserBean, Void> {

    public static final String TABLENAME = "user";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Nickname = new Property(0, String.class, "nickname", false, "NICKNAME");
        public final static Property Email = new Property(1, String.class, "email", false, "EMAIL");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property Sex = new Property(3, Boolean.class, "sex", false, "SEX");
        public final static Property Birth = new Property(4, Date.class, "birth", false, "BIRTH");
        /**
         * float.class and int.class here, unlike Boolean.class or Date.class above, mark fields
         * that cannot be null; their columns are declared NOT NULL.
         */
        public final static Property Height = new Property(5, float.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(6, float.class, "weight", false, "WEIGHT");
        public final static Property Mhr = new Property(7, int.class, "mhr", false, "MHR");
        public final static Property Lthr = new Property(8, int.class, "lthr", false, "LTHR");
        public final static Property Timezone = new Property(9, int.class, "timezone", false, "TIMEZONE");
    }


    public UserBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on EMAIL created after this makes inserting a second user with the same
        // email fail with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"user\" (" + //
                "\"NICKNAME\" TEXT NOT NULL ," + // 0: nickname
                "\"EMAIL\" TEXT NOT NULL ," + // 1: email
                "\"PASSWORD\" TEXT," + // 2: password
                "\"SEX\" INTEGER," + // 3: sex
                "\"BIRTH\" INTEGER," + // 4: birth
                "\"HEIGHT\" REAL NOT NULL ," + // 5: height
                "\"WEIGHT\" REAL NOT NULL ," + // 6: weight
                "\"MHR\" INTEGER NOT NULL ," + // 7: mhr
                "\"LTHR\" INTEGER NOT NULL ," + // 8: lthr
                "\"TIMEZONE\" INTEGER NOT NULL );"); // 9: timezone
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_user_EMAIL ON user"
                + " (\"EMAIL\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Clearing first makes a skipped nullable field NULL rather than the value left from the
        // last entity bound on this reused statement.
        stmt.clearBindings();
 
        // Nickname and email are bound without null checks, to match their NOT NULL columns.
        stmt.bindString(1, entity.getNickname());
        stmt.bindString(2, entity.getEmail());
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
 
        Boolean sex = entity.getSex();
        if (sex != null) {
            // readEntity turns any non-zero stored value back into true.
            stmt.bindLong(4, sex ? 1L: 0L);
        }
 
        Date birth = entity.getBirth();
        if (birth != null) {
            // A birth date one second after the epoch is stored as 1000.
            stmt.bindLong(5, birth.getTime());
        }
        // Primitive fields always have a value, so these five are bound with no null check, and a
        // field never set is written as 0.
        stmt.bindDouble(6, entity.getHeight());
        stmt.bindDouble(7, entity.getWeight());
        stmt.bindLong(8, entity.getMhr());
        stmt.bindLong(9, entity.getLthr());
        stmt.bindLong(10, entity.getTimezone());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        // Same bindings as the DatabaseStatement overload, for plain Android statements; the two
        // must stay identical.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getNickname());
        stmt.bindString(2, entity.getEmail());
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
 
        Boolean sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(4, sex ? 1L: 0L);
        }
 
        Date birth = entity.getBirth();
        if (birth != null) {
            stmt.bindLong(5, birth.getTime());
        }
        stmt.bindDouble(6, entity.getHeight());
        stmt.bindDouble(7, entity.getWeight());
        stmt.bindLong(8, entity.getMhr());
        stmt.bindLong(9, entity.getLthr());
        stmt.bindLong(10, entity.getTimezone());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // Only the password, sex and birth columns are checked with isNull; the others are NOT
        // NULL and are read directly into primitive or non-null fields.
        UserBean entity = new UserBean( //
            cursor.getString(offset + 0), // nickname
            cursor.getString(offset + 1), // email
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // sex
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)), // birth
            cursor.getFloat(offset + 5), // height
            cursor.getFloat(offset + 6), // weight
            cursor.getInt(offset + 7), // mhr
            cursor.getInt(offset + 8), // lthr
            cursor.getInt(offset + 9) // timezone
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // Refills an existing entity in place from the same column layout as the constructor form.
        entity.setNickname(cursor.getString(offset + 0));
        entity.setEmail(cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setBirth(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
        entity.setHeight(cursor.getFloat(offset + 5));
        entity.setWeight(cursor.getFloat(offset + 6));
        entity.setMhr(cursor.getInt(offset + 7));
        entity.setLthr(cursor.getInt(offset + 8));
        entity.setTimezone(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(UserBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(UserBean entity) {
        // No entity has a key here, so getKey returns null and hasKey returns false for every
        // entity.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
