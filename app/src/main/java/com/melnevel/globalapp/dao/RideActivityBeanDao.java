/*
 * Maps RideActivityBean objects to rows of the SQLite table "activity" through greenDAO. Each bean
 * field has its own nullable column, and the Long key is stored in "_id". Column position is the
 * shared contract. Properties gives each field an ordinal, and createTable declares the columns in
 * that order. bindValues writes field n to statement parameter n+1, and both readEntity methods
 * read field n from cursor column offset+n. After an insert, the base class calls
 * updateKeyAfterInsert so the bean carries the row id that getKey, hasKey and later updates depend
 * on.
 */
package com.melnevel.globalapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melnevel.globalapp.bean.RideActivityBean;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "activity".
 */
public class RideActivityBeanDao extends AbstractDao<RideActivityBean, Long> {

    /**
     * Table name used by the base class. createTable and dropTable spell the same name out as
     * literals, so renaming the table means changing those strings too.
     */
    public static final String TABLENAME = "activity";

    /**
     * Properties of entity RideActivityBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property whose primary-key flag is true. Its column is named
         * "_id", and every binder and reader treats parameter 1 or cursor column offset + 0 as
         * this key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Product = new Property(1, Integer.class, "product", false, "PRODUCT");
        /**
         * Declared as Date, but the column is INTEGER. bindValues stores getTime() milliseconds
         * and the readers rebuild a Date from them, so new Date(1500) is written as 1500 and read
         * back as new Date(1500).
         */
        public final static Property StartTime = new Property(2, Date.class, "startTime", false, "START_TIME");
        public final static Property LocalTime = new Property(3, Long.class, "localTime", false, "LOCAL_TIME");
        public final static Property StartPostionLat = new Property(4, Double.class, "startPostionLat", false, "START_POSTION_LAT");
        public final static Property StartPostionLong = new Property(5, Double.class, "startPostionLong", false, "START_POSTION_LONG");
        public final static Property EndPostionLat = new Property(6, Double.class, "endPostionLat", false, "END_POSTION_LAT");
        public final static Property EndPostionLong = new Property(7, Double.class, "endPostionLong", false, "END_POSTION_LONG");
        public final static Property CenterPostionLat = new Property(8, Double.class, "centerPostionLat", false, "CENTER_POSTION_LAT");
        public final static Property CenterPostionLon = new Property(9, Double.class, "centerPostionLon", false, "CENTER_POSTION_LON");
        public final static Property TotalElapsedTime = new Property(10, Integer.class, "totalElapsedTime", false, "TOTAL_ELAPSED_TIME");
        public final static Property TotalTimerTime = new Property(11, Integer.class, "totalTimerTime", false, "TOTAL_TIMER_TIME");
        public final static Property TotalDistance = new Property(12, Integer.class, "totalDistance", false, "TOTAL_DISTANCE");
        public final static Property TrackDistance = new Property(13, Integer.class, "trackDistance", false, "TRACK_DISTANCE");
        public final static Property NecLat = new Property(14, Double.class, "necLat", false, "NEC_LAT");
        public final static Property NecLong = new Property(15, Double.class, "necLong", false, "NEC_LONG");
        public final static Property SwcLat = new Property(16, Double.class, "swcLat", false, "SWC_LAT");
        public final static Property SwcLong = new Property(17, Double.class, "swcLong", false, "SWC_LONG");
        public final static Property TotalMovingTime = new Property(18, Integer.class, "totalMovingTime", false, "TOTAL_MOVING_TIME");
        public final static Property TotalCalories = new Property(19, Integer.class, "totalCalories", false, "TOTAL_CALORIES");
        /**
         * Float fields such as this one live in REAL columns. They are widened to double when
         * bound and narrowed back with getFloat when read, so the stored value returns as the same
         * float.
         */
        public final static Property AvgSpeed = new Property(20, Float.class, "avgSpeed", false, "AVG_SPEED");
        public final static Property MaxSpeed = new Property(21, Float.class, "maxSpeed", false, "MAX_SPEED");
        public final static Property AvgPower = new Property(22, Integer.class, "avgPower", false, "AVG_POWER");
        public final static Property MaxPower = new Property(23, Integer.class, "maxPower", false, "MAX_POWER");
        public final static Property TotalAscent = new Property(24, Integer.class, "totalAscent", false, "TOTAL_ASCENT");
        public final static Property TotalDescent = new Property(25, Integer.class, "totalDescent", false, "TOTAL_DESCENT");
        public final static Property AvgAltitude = new Property(26, Float.class, "avgAltitude", false, "AVG_ALTITUDE");
        public final static Property MaxAltitude = new Property(27, Float.class, "maxAltitude", false, "MAX_ALTITUDE");
        public final static Property MinAltitude = new Property(28, Float.class, "minAltitude", false, "MIN_ALTITUDE");
        public final static Property AvgGrade = new Property(29, Float.class, "avgGrade", false, "AVG_GRADE");
        public final static Property AvgPosGrade = new Property(30, Float.class, "avgPosGrade", false, "AVG_POS_GRADE");
        public final static Property AvgNegGrade = new Property(31, Float.class, "avgNegGrade", false, "AVG_NEG_GRADE");
        public final static Property AvgPosVerticalSpeed = new Property(32, Float.class, "avgPosVerticalSpeed", false, "AVG_POS_VERTICAL_SPEED");
        public final static Property AvgNegVerticalSpeed = new Property(33, Float.class, "avgNegVerticalSpeed", false, "AVG_NEG_VERTICAL_SPEED");
        public final static Property MaxPosVerticalSpeed = new Property(34, Float.class, "maxPosVerticalSpeed", false, "MAX_POS_VERTICAL_SPEED");
        public final static Property MaxNegVerticalSpeed = new Property(35, Float.class, "maxNegVerticalSpeed", false, "MAX_NEG_VERTICAL_SPEED");
        /**
         * Short fields like the heart rates sit in INTEGER columns. They are bound through
         * bindLong and read back with getShort.
         */
        public final static Property AvgHeartRate = new Property(36, Short.class, "avgHeartRate", false, "AVG_HEART_RATE");
        public final static Property MaxHeartRate = new Property(37, Short.class, "maxHeartRate", false, "MAX_HEART_RATE");
        public final static Property MinHeartRate = new Property(38, Short.class, "minHeartRate", false, "MIN_HEART_RATE");
        public final static Property AvgCadence = new Property(39, Short.class, "avgCadence", false, "AVG_CADENCE");
        public final static Property MaxCadence = new Property(40, Short.class, "maxCadence", false, "MAX_CADENCE");
        /**
         * Byte field stored in an INTEGER column. Cursor has no byte getter, so both readers fetch
         * this column with getShort and cast the result to byte.
         */
        public final static Property AvgTemperature = new Property(41, Byte.class, "avgTemperature", false, "AVG_TEMPERATURE");
        public final static Property MaxTemperature = new Property(42, Byte.class, "maxTemperature", false, "MAX_TEMPERATURE");
        public final static Property EnhancedAvgSpeed = new Property(43, Float.class, "enhancedAvgSpeed", false, "ENHANCED_AVG_SPEED");
        public final static Property EnhancedMaxSpeed = new Property(44, Float.class, "enhancedMaxSpeed", false, "ENHANCED_MAX_SPEED");
        public final static Property EnhancedAvgAltitude = new Property(45, Float.class, "enhancedAvgAltitude", false, "ENHANCED_AVG_ALTITUDE");
        public final static Property EnhancedMaxAltitude = new Property(46, Float.class, "enhancedMaxAltitude", false, "ENHANCED_MAX_ALTITUDE");
        public final static Property EnhancedMinAltitude = new Property(47, Float.class, "enhancedMinAltitude", false, "ENHANCED_MIN_ALTITUDE");
        /**
         * Last property, with ordinal 48 and bind index 49. A new property would need ordinal 49
         * and a matching position in createTable, in both bindValues overloads and in both
         * readEntity methods.
         */
        public final static Property CoordString = new Property(48, String.class, "coordString", false, "COORD_STRING");
    }


    /**
     * Builds a DAO with no session. The config supplies the table metadata and statements that the
     * base class works with.
     */
    public RideActivityBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds a DAO tied to a DaoSession and hands both the config and the session to the base
     * class.
     */
    public RideActivityBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, "IF NOT EXISTS " (trailing space included) is spliced into
        // both the table and the index statement. That makes createTable(db, true) do nothing on
        // an existing schema instead of failing on a duplicate name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. "_id" INTEGER PRIMARY KEY
        // AUTOINCREMENT makes the key an alias of SQLite's rowid, so a NULL key on insert gets an
        // id larger than any used before, even after deletions. Every other column accepts NULL,
        // matching the boxed bean fields. The unique index that follows pairs "_id" ascending with
        // START_TIME descending; since "_id" alone is already unique, this index never rejects a
        // row that the primary key accepts.
        db.execSQL("CREATE TABLE " + constraint + "\"activity\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PRODUCT\" INTEGER," + // 1: product
                "\"START_TIME\" INTEGER," + // 2: startTime
                "\"LOCAL_TIME\" INTEGER," + // 3: localTime
                "\"START_POSTION_LAT\" REAL," + // 4: startPostionLat
                "\"START_POSTION_LONG\" REAL," + // 5: startPostionLong
                "\"END_POSTION_LAT\" REAL," + // 6: endPostionLat
                "\"END_POSTION_LONG\" REAL," + // 7: endPostionLong
                "\"CENTER_POSTION_LAT\" REAL," + // 8: centerPostionLat
                "\"CENTER_POSTION_LON\" REAL," + // 9: centerPostionLon
                "\"TOTAL_ELAPSED_TIME\" INTEGER," + // 10: totalElapsedTime
                "\"TOTAL_TIMER_TIME\" INTEGER," + // 11: totalTimerTime
                "\"TOTAL_DISTANCE\" INTEGER," + // 12: totalDistance
                "\"TRACK_DISTANCE\" INTEGER," + // 13: trackDistance
                "\"NEC_LAT\" REAL," + // 14: necLat
                "\"NEC_LONG\" REAL," + // 15: necLong
                "\"SWC_LAT\" REAL," + // 16: swcLat
                "\"SWC_LONG\" REAL," + // 17: swcLong
                "\"TOTAL_MOVING_TIME\" INTEGER," + // 18: totalMovingTime
                "\"TOTAL_CALORIES\" INTEGER," + // 19: totalCalories
                "\"AVG_SPEED\" REAL," + // 20: avgSpeed
                "\"MAX_SPEED\" REAL," + // 21: maxSpeed
                "\"AVG_POWER\" INTEGER," + // 22: avgPower
                "\"MAX_POWER\" INTEGER," + // 23: maxPower
                "\"TOTAL_ASCENT\" INTEGER," + // 24: totalAscent
                "\"TOTAL_DESCENT\" INTEGER," + // 25: totalDescent
                "\"AVG_ALTITUDE\" REAL," + // 26: avgAltitude
                "\"MAX_ALTITUDE\" REAL," + // 27: maxAltitude
                "\"MIN_ALTITUDE\" REAL," + // 28: minAltitude
                "\"AVG_GRADE\" REAL," + // 29: avgGrade
                "\"AVG_POS_GRADE\" REAL," + // 30: avgPosGrade
                "\"AVG_NEG_GRADE\" REAL," + // 31: avgNegGrade
                "\"AVG_POS_VERTICAL_SPEED\" REAL," + // 32: avgPosVerticalSpeed
                "\"AVG_NEG_VERTICAL_SPEED\" REAL," + // 33: avgNegVerticalSpeed
                "\"MAX_POS_VERTICAL_SPEED\" REAL," + // 34: maxPosVerticalSpeed
                "\"MAX_NEG_VERTICAL_SPEED\" REAL," + // 35: maxNegVerticalSpeed
                "\"AVG_HEART_RATE\" INTEGER," + // 36: avgHeartRate
                "\"MAX_HEART_RATE\" INTEGER," + // 37: maxHeartRate
                "\"MIN_HEART_RATE\" INTEGER," + // 38: minHeartRate
                "\"AVG_CADENCE\" INTEGER," + // 39: avgCadence
                "\"MAX_CADENCE\" INTEGER," + // 40: maxCadence
                "\"AVG_TEMPERATURE\" INTEGER," + // 41: avgTemperature
                "\"MAX_TEMPERATURE\" INTEGER," + // 42: maxTemperature
                "\"ENHANCED_AVG_SPEED\" REAL," + // 43: enhancedAvgSpeed
                "\"ENHANCED_MAX_SPEED\" REAL," + // 44: enhancedMaxSpeed
                "\"ENHANCED_AVG_ALTITUDE\" REAL," + // 45: enhancedAvgAltitude
                "\"ENHANCED_MAX_ALTITUDE\" REAL," + // 46: enhancedMaxAltitude
                "\"ENHANCED_MIN_ALTITUDE\" REAL," + // 47: enhancedMinAltitude
                "\"COORD_STRING\" TEXT);"); // 48: coordString
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_activity__id_START_TIME_DESC" +
                " ON activity" +
                " (\"_id\" ASC,\"START_TIME\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping a table also removes its index, so no separate DROP INDEX is needed.
        // With ifExists false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"activity\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement that the base class prepared, using greenDAO's DatabaseStatement
     * wrapper. Parameter n+1 receives the field with ordinal n. A null field is skipped, which
     * leaves its parameter NULL because the bindings were cleared first.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RideActivityBean entity) {
        // The base class reuses prepared statements across entities. Without this call, a field
        // that is null on this bean would keep the value bound for the previous bean instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT value on
        // insert. A set id writes that exact key, and a plain insert of an id that already exists
        // fails on the primary key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer product = entity.getProduct();
        if (product != null) {
            // Integer, Short and Byte fields are all widened to long here, since bindLong is the
            // only integer binder. The readers narrow them back with getInt, getShort or a byte
            // cast.
            stmt.bindLong(2, product);
        }
 
        // The Date is stored as epoch milliseconds, so new Date(1500) binds 1500. Both readers
        // rebuild it with new java.util.Date(cursor.getLong(...)).
        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(3, startTime.getTime());
        }
 
        Long localTime = entity.getLocalTime();
        // localTime is already a Long and is bound as is. Unlike startTime, it goes through no
        // Date conversion.
        if (localTime != null) {
            stmt.bindLong(4, localTime);
        }
 
        Double startPostionLat = entity.getStartPostionLat();
        if (startPostionLat != null) {
            // Coordinate values are Double and reach their REAL columns without any conversion.
            stmt.bindDouble(5, startPostionLat);
        }
 
        Double startPostionLong = entity.getStartPostionLong();
        if (startPostionLong != null) {
            stmt.bindDouble(6, startPostionLong);
        }
 
        Double endPostionLat = entity.getEndPostionLat();
        if (endPostionLat != null) {
            stmt.bindDouble(7, endPostionLat);
        }
 
        Double endPostionLong = entity.getEndPostionLong();
        if (endPostionLong != null) {
            stmt.bindDouble(8, endPostionLong);
        }
 
        Double centerPostionLat = entity.getCenterPostionLat();
        if (centerPostionLat != null) {
            stmt.bindDouble(9, centerPostionLat);
        }
 
        Double centerPostionLon = entity.getCenterPostionLon();
        if (centerPostionLon != null) {
            stmt.bindDouble(10, centerPostionLon);
        }
 
        Integer totalElapsedTime = entity.getTotalElapsedTime();
        if (totalElapsedTime != null) {
            // Ordinal 10 binds to parameter 11 and is read from offset + 10. This one-off gap
            // between 1-based bind indexes and 0-based cursor columns holds for every field.
            stmt.bindLong(11, totalElapsedTime);
        }
 
        Integer totalTimerTime = entity.getTotalTimerTime();
        if (totalTimerTime != null) {
            stmt.bindLong(12, totalTimerTime);
        }
 
        Integer totalDistance = entity.getTotalDistance();
        if (totalDistance != null) {
            stmt.bindLong(13, totalDistance);
        }
 
        Integer trackDistance = entity.getTrackDistance();
        if (trackDistance != null) {
            stmt.bindLong(14, trackDistance);
        }
 
        Double necLat = entity.getNecLat();
        if (necLat != null) {
            stmt.bindDouble(15, necLat);
        }
 
        Double necLong = entity.getNecLong();
        if (necLong != null) {
            stmt.bindDouble(16, necLong);
        }
 
        Double swcLat = entity.getSwcLat();
        if (swcLat != null) {
            stmt.bindDouble(17, swcLat);
        }
 
        Double swcLong = entity.getSwcLong();
        if (swcLong != null) {
            stmt.bindDouble(18, swcLong);
        }
 
        Integer totalMovingTime = entity.getTotalMovingTime();
        if (totalMovingTime != null) {
            stmt.bindLong(19, totalMovingTime);
        }
 
        Integer totalCalories = entity.getTotalCalories();
        if (totalCalories != null) {
            stmt.bindLong(20, totalCalories);
        }
 
        // A float widens to double exactly, but the double shows the float's full binary value, so
        // 0.1f binds as 0.10000000149011612. getFloat on read narrows it back to 0.1f.
        Float avgSpeed = entity.getAvgSpeed();
        if (avgSpeed != null) {
            stmt.bindDouble(21, avgSpeed);
        }
 
        Float maxSpeed = entity.getMaxSpeed();
        if (maxSpeed != null) {
            stmt.bindDouble(22, maxSpeed);
        }
 
        Integer avgPower = entity.getAvgPower();
        if (avgPower != null) {
            stmt.bindLong(23, avgPower);
        }
 
        Integer maxPower = entity.getMaxPower();
        if (maxPower != null) {
            stmt.bindLong(24, maxPower);
        }
 
        Integer totalAscent = entity.getTotalAscent();
        if (totalAscent != null) {
            stmt.bindLong(25, totalAscent);
        }
 
        Integer totalDescent = entity.getTotalDescent();
        if (totalDescent != null) {
            stmt.bindLong(26, totalDescent);
        }
 
        Float avgAltitude = entity.getAvgAltitude();
        if (avgAltitude != null) {
            stmt.bindDouble(27, avgAltitude);
        }
 
        Float maxAltitude = entity.getMaxAltitude();
        if (maxAltitude != null) {
            stmt.bindDouble(28, maxAltitude);
        }
 
        Float minAltitude = entity.getMinAltitude();
        if (minAltitude != null) {
            stmt.bindDouble(29, minAltitude);
        }
 
        Float avgGrade = entity.getAvgGrade();
        if (avgGrade != null) {
            stmt.bindDouble(30, avgGrade);
        }
 
        Float avgPosGrade = entity.getAvgPosGrade();
        if (avgPosGrade != null) {
            stmt.bindDouble(31, avgPosGrade);
        }
 
        Float avgNegGrade = entity.getAvgNegGrade();
        if (avgNegGrade != null) {
            stmt.bindDouble(32, avgNegGrade);
        }
 
        Float avgPosVerticalSpeed = entity.getAvgPosVerticalSpeed();
        if (avgPosVerticalSpeed != null) {
            stmt.bindDouble(33, avgPosVerticalSpeed);
        }
 
        Float avgNegVerticalSpeed = entity.getAvgNegVerticalSpeed();
        if (avgNegVerticalSpeed != null) {
            stmt.bindDouble(34, avgNegVerticalSpeed);
        }
 
        Float maxPosVerticalSpeed = entity.getMaxPosVerticalSpeed();
        if (maxPosVerticalSpeed != null) {
            stmt.bindDouble(35, maxPosVerticalSpeed);
        }
 
        Float maxNegVerticalSpeed = entity.getMaxNegVerticalSpeed();
        if (maxNegVerticalSpeed != null) {
            stmt.bindDouble(36, maxNegVerticalSpeed);
        }
 
        // Short values keep their sign when widened, so -1 binds as -1 and comes back as -1
        // through getShort.
        Short avgHeartRate = entity.getAvgHeartRate();
        if (avgHeartRate != null) {
            stmt.bindLong(37, avgHeartRate);
        }
 
        Short maxHeartRate = entity.getMaxHeartRate();
        if (maxHeartRate != null) {
            stmt.bindLong(38, maxHeartRate);
        }
 
        Short minHeartRate = entity.getMinHeartRate();
        if (minHeartRate != null) {
            stmt.bindLong(39, minHeartRate);
        }
 
        Short avgCadence = entity.getAvgCadence();
        if (avgCadence != null) {
            stmt.bindLong(40, avgCadence);
        }
 
        Short maxCadence = entity.getMaxCadence();
        if (maxCadence != null) {
            stmt.bindLong(41, maxCadence);
        }
 
        // A Byte widens to long with its sign, so -5 binds as -5. The readers fetch it with
        // getShort and cast to byte, which restores -5.
        Byte avgTemperature = entity.getAvgTemperature();
        if (avgTemperature != null) {
            stmt.bindLong(42, avgTemperature);
        }
 
        Byte maxTemperature = entity.getMaxTemperature();
        if (maxTemperature != null) {
            stmt.bindLong(43, maxTemperature);
        }
 
        Float enhancedAvgSpeed = entity.getEnhancedAvgSpeed();
        if (enhancedAvgSpeed != null) {
            stmt.bindDouble(44, enhancedAvgSpeed);
        }
 
        Float enhancedMaxSpeed = entity.getEnhancedMaxSpeed();
        if (enhancedMaxSpeed != null) {
            stmt.bindDouble(45, enhancedMaxSpeed);
        }
 
        Float enhancedAvgAltitude = entity.getEnhancedAvgAltitude();
        if (enhancedAvgAltitude != null) {
            stmt.bindDouble(46, enhancedAvgAltitude);
        }
 
        Float enhancedMaxAltitude = entity.getEnhancedMaxAltitude();
        if (enhancedMaxAltitude != null) {
            stmt.bindDouble(47, enhancedMaxAltitude);
        }
 
        Float enhancedMinAltitude = entity.getEnhancedMinAltitude();
        if (enhancedMinAltitude != null) {
            stmt.bindDouble(48, enhancedMinAltitude);
        }
 
        String coordString = entity.getCoordString();
        if (coordString != null) {
            // The only text column, bound with bindString at index 49, the last of the 49 columns
            // declared in createTable.
            stmt.bindString(49, coordString);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement. Both
     * overloads must use identical indexes; otherwise rows written through one would have columns
     * shifted compared with rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RideActivityBean entity) {
        // Cleared for the same reason as in the other overload: a reused statement would otherwise
        // carry the previous bean's values into fields that are null here.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer product = entity.getProduct();
        if (product != null) {
            stmt.bindLong(2, product);
        }
 
        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            // The millisecond encoding must match the other overload exactly, or rows written by
            // the two paths would store START_TIME differently.
            stmt.bindLong(3, startTime.getTime());
        }
 
        Long localTime = entity.getLocalTime();
        if (localTime != null) {
            stmt.bindLong(4, localTime);
        }
 
        Double startPostionLat = entity.getStartPostionLat();
        if (startPostionLat != null) {
            stmt.bindDouble(5, startPostionLat);
        }
 
        Double startPostionLong = entity.getStartPostionLong();
        if (startPostionLong != null) {
            stmt.bindDouble(6, startPostionLong);
        }
 
        Double endPostionLat = entity.getEndPostionLat();
        if (endPostionLat != null) {
            stmt.bindDouble(7, endPostionLat);
        }
 
        Double endPostionLong = entity.getEndPostionLong();
        if (endPostionLong != null) {
            stmt.bindDouble(8, endPostionLong);
        }
 
        Double centerPostionLat = entity.getCenterPostionLat();
        if (centerPostionLat != null) {
            stmt.bindDouble(9, centerPostionLat);
        }
 
        Double centerPostionLon = entity.getCenterPostionLon();
        if (centerPostionLon != null) {
            stmt.bindDouble(10, centerPostionLon);
        }
 
        Integer totalElapsedTime = entity.getTotalElapsedTime();
        if (totalElapsedTime != null) {
            stmt.bindLong(11, totalElapsedTime);
        }
 
        Integer totalTimerTime = entity.getTotalTimerTime();
        if (totalTimerTime != null) {
            stmt.bindLong(12, totalTimerTime);
        }
 
        Integer totalDistance = entity.getTotalDistance();
        if (totalDistance != null) {
            stmt.bindLong(13, totalDistance);
        }
 
        Integer trackDistance = entity.getTrackDistance();
        if (trackDistance != null) {
            stmt.bindLong(14, trackDistance);
        }
 
        Double necLat = entity.getNecLat();
        if (necLat != null) {
            stmt.bindDouble(15, necLat);
        }
 
        Double necLong = entity.getNecLong();
        if (necLong != null) {
            stmt.bindDouble(16, necLong);
        }
 
        Double swcLat = entity.getSwcLat();
        if (swcLat != null) {
            stmt.bindDouble(17, swcLat);
        }
 
        Double swcLong = entity.getSwcLong();
        if (swcLong != null) {
            stmt.bindDouble(18, swcLong);
        }
 
        Integer totalMovingTime = entity.getTotalMovingTime();
        if (totalMovingTime != null) {
            stmt.bindLong(19, totalMovingTime);
        }
 
        Integer totalCalories = entity.getTotalCalories();
        if (totalCalories != null) {
            stmt.bindLong(20, totalCalories);
        }
 
        Float avgSpeed = entity.getAvgSpeed();
        if (avgSpeed != null) {
            stmt.bindDouble(21, avgSpeed);
        }
 
        Float maxSpeed = entity.getMaxSpeed();
        if (maxSpeed != null) {
            stmt.bindDouble(22, maxSpeed);
        }
 
        Integer avgPower = entity.getAvgPower();
        if (avgPower != null) {
            stmt.bindLong(23, avgPower);
        }
 
        Integer maxPower = entity.getMaxPower();
        if (maxPower != null) {
            stmt.bindLong(24, maxPower);
        }
 
        Integer totalAscent = entity.getTotalAscent();
        if (totalAscent != null) {
            stmt.bindLong(25, totalAscent);
        }
 
        Integer totalDescent = entity.getTotalDescent();
        if (totalDescent != null) {
            stmt.bindLong(26, totalDescent);
        }
 
        Float avgAltitude = entity.getAvgAltitude();
        if (avgAltitude != null) {
            stmt.bindDouble(27, avgAltitude);
        }
 
        Float maxAltitude = entity.getMaxAltitude();
        if (maxAltitude != null) {
            stmt.bindDouble(28, maxAltitude);
        }
 
        Float minAltitude = entity.getMinAltitude();
        if (minAltitude != null) {
            stmt.bindDouble(29, minAltitude);
        }
 
        Float avgGrade = entity.getAvgGrade();
        if (avgGrade != null) {
            stmt.bindDouble(30, avgGrade);
        }
 
        Float avgPosGrade = entity.getAvgPosGrade();
        if (avgPosGrade != null) {
            stmt.bindDouble(31, avgPosGrade);
        }
 
        Float avgNegGrade = entity.getAvgNegGrade();
        if (avgNegGrade != null) {
            stmt.bindDouble(32, avgNegGrade);
        }
 
        Float avgPosVerticalSpeed = entity.getAvgPosVerticalSpeed();
        if (avgPosVerticalSpeed != null) {
            stmt.bindDouble(33, avgPosVerticalSpeed);
        }
 
        Float avgNegVerticalSpeed = entity.getAvgNegVerticalSpeed();
        if (avgNegVerticalSpeed != null) {
            stmt.bindDouble(34, avgNegVerticalSpeed);
        }
 
        Float maxPosVerticalSpeed = entity.getMaxPosVerticalSpeed();
        if (maxPosVerticalSpeed != null) {
            stmt.bindDouble(35, maxPosVerticalSpeed);
        }
 
        Float maxNegVerticalSpeed = entity.getMaxNegVerticalSpeed();
        if (maxNegVerticalSpeed != null) {
            stmt.bindDouble(36, maxNegVerticalSpeed);
        }
 
        Short avgHeartRate = entity.getAvgHeartRate();
        if (avgHeartRate != null) {
            stmt.bindLong(37, avgHeartRate);
        }
 
        Short maxHeartRate = entity.getMaxHeartRate();
        if (maxHeartRate != null) {
            stmt.bindLong(38, maxHeartRate);
        }
 
        Short minHeartRate = entity.getMinHeartRate();
        if (minHeartRate != null) {
            stmt.bindLong(39, minHeartRate);
        }
 
        Short avgCadence = entity.getAvgCadence();
        if (avgCadence != null) {
            stmt.bindLong(40, avgCadence);
        }
 
        Short maxCadence = entity.getMaxCadence();
        if (maxCadence != null) {
            stmt.bindLong(41, maxCadence);
        }
 
        // Temperatures are Byte, so any value bound here lies between -128 and 127. That range
        // makes the later (byte) cast in the readers lossless for rows written by this DAO.
        Byte avgTemperature = entity.getAvgTemperature();
        if (avgTemperature != null) {
            stmt.bindLong(42, avgTemperature);
        }
 
        Byte maxTemperature = entity.getMaxTemperature();
        if (maxTemperature != null) {
            stmt.bindLong(43, maxTemperature);
        }
 
        Float enhancedAvgSpeed = entity.getEnhancedAvgSpeed();
        if (enhancedAvgSpeed != null) {
            stmt.bindDouble(44, enhancedAvgSpeed);
        }
 
        Float enhancedMaxSpeed = entity.getEnhancedMaxSpeed();
        if (enhancedMaxSpeed != null) {
            stmt.bindDouble(45, enhancedMaxSpeed);
        }
 
        Float enhancedAvgAltitude = entity.getEnhancedAvgAltitude();
        if (enhancedAvgAltitude != null) {
            stmt.bindDouble(46, enhancedAvgAltitude);
        }
 
        Float enhancedMaxAltitude = entity.getEnhancedMaxAltitude();
        if (enhancedMaxAltitude != null) {
            stmt.bindDouble(47, enhancedMaxAltitude);
        }
 
        Float enhancedMinAltitude = entity.getEnhancedMinAltitude();
        if (enhancedMinAltitude != null) {
            stmt.bindDouble(48, enhancedMinAltitude);
        }
 
        String coordString = entity.getCoordString();
        if (coordString != null) {
            // A null coordString leaves COORD_STRING NULL, and the readers map that NULL back to
            // null rather than to an empty string.
            stmt.bindString(49, coordString);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. The isNull check turns a NULL column into a null key instead
        // of the numeric value getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RideActivityBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean through its all-argument constructor, passing the 49 columns in
        // ordinal order starting at offset. With offset 5, for example, id is read from column 5
        // and coordString from column 53. Each column is checked with isNull first, so a NULL
        // becomes a null field rather than a zero from the typed getter.
        RideActivityBean entity = new RideActivityBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // product
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // startTime
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // localTime
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // startPostionLat
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // startPostionLong
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // endPostionLat
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // endPostionLong
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // centerPostionLat
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // centerPostionLon
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // totalElapsedTime
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // totalTimerTime
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // totalDistance
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // trackDistance
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // necLat
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // necLong
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // swcLat
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // swcLong
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // totalMovingTime
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // totalCalories
            cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20), // avgSpeed
            cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21), // maxSpeed
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // avgPower
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // maxPower
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // totalAscent
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // totalDescent
            cursor.isNull(offset + 26) ? null : cursor.getFloat(offset + 26), // avgAltitude
            cursor.isNull(offset + 27) ? null : cursor.getFloat(offset + 27), // maxAltitude
            cursor.isNull(offset + 28) ? null : cursor.getFloat(offset + 28), // minAltitude
            cursor.isNull(offset + 29) ? null : cursor.getFloat(offset + 29), // avgGrade
            cursor.isNull(offset + 30) ? null : cursor.getFloat(offset + 30), // avgPosGrade
            cursor.isNull(offset + 31) ? null : cursor.getFloat(offset + 31), // avgNegGrade
            cursor.isNull(offset + 32) ? null : cursor.getFloat(offset + 32), // avgPosVerticalSpeed
            cursor.isNull(offset + 33) ? null : cursor.getFloat(offset + 33), // avgNegVerticalSpeed
            cursor.isNull(offset + 34) ? null : cursor.getFloat(offset + 34), // maxPosVerticalSpeed
            cursor.isNull(offset + 35) ? null : cursor.getFloat(offset + 35), // maxNegVerticalSpeed
            cursor.isNull(offset + 36) ? null : cursor.getShort(offset + 36), // avgHeartRate
            cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37), // maxHeartRate
            cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38), // minHeartRate
            cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39), // avgCadence
            cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40), // maxCadence
            cursor.isNull(offset + 41) ? null : (byte) cursor.getShort(offset + 41), // avgTemperature
            cursor.isNull(offset + 42) ? null : (byte) cursor.getShort(offset + 42), // maxTemperature
            cursor.isNull(offset + 43) ? null : cursor.getFloat(offset + 43), // enhancedAvgSpeed
            cursor.isNull(offset + 44) ? null : cursor.getFloat(offset + 44), // enhancedMaxSpeed
            cursor.isNull(offset + 45) ? null : cursor.getFloat(offset + 45), // enhancedAvgAltitude
            cursor.isNull(offset + 46) ? null : cursor.getFloat(offset + 46), // enhancedMaxAltitude
            cursor.isNull(offset + 47) ? null : cursor.getFloat(offset + 47), // enhancedMinAltitude
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48) // coordString
        );
        // The returned bean carries the id read from offset + 0, so getKey and hasKey on it
        // reflect the stored key.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RideActivityBean entity, int offset) {
        // Overwrites every field of an existing bean from the row at offset, using the same
        // mapping as the constructor path. A NULL column sets its field to null, so no value from
        // before the reload survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProduct(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        // Builds a new Date from the stored milliseconds rather than changing the bean's previous
        // Date object.
        entity.setStartTime(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setLocalTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setStartPostionLat(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setStartPostionLong(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setEndPostionLat(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setEndPostionLong(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setCenterPostionLat(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setCenterPostionLon(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setTotalElapsedTime(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setTotalTimerTime(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTotalDistance(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setTrackDistance(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setNecLat(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setNecLong(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setSwcLat(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setSwcLong(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setTotalMovingTime(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setTotalCalories(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setAvgSpeed(cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20));
        entity.setMaxSpeed(cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21));
        entity.setAvgPower(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setMaxPower(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setTotalAscent(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setTotalDescent(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setAvgAltitude(cursor.isNull(offset + 26) ? null : cursor.getFloat(offset + 26));
        entity.setMaxAltitude(cursor.isNull(offset + 27) ? null : cursor.getFloat(offset + 27));
        entity.setMinAltitude(cursor.isNull(offset + 28) ? null : cursor.getFloat(offset + 28));
        entity.setAvgGrade(cursor.isNull(offset + 29) ? null : cursor.getFloat(offset + 29));
        entity.setAvgPosGrade(cursor.isNull(offset + 30) ? null : cursor.getFloat(offset + 30));
        entity.setAvgNegGrade(cursor.isNull(offset + 31) ? null : cursor.getFloat(offset + 31));
        entity.setAvgPosVerticalSpeed(cursor.isNull(offset + 32) ? null : cursor.getFloat(offset + 32));
        entity.setAvgNegVerticalSpeed(cursor.isNull(offset + 33) ? null : cursor.getFloat(offset + 33));
        entity.setMaxPosVerticalSpeed(cursor.isNull(offset + 34) ? null : cursor.getFloat(offset + 34));
        entity.setMaxNegVerticalSpeed(cursor.isNull(offset + 35) ? null : cursor.getFloat(offset + 35));
        entity.setAvgHeartRate(cursor.isNull(offset + 36) ? null : cursor.getShort(offset + 36));
        entity.setMaxHeartRate(cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37));
        entity.setMinHeartRate(cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38));
        entity.setAvgCadence(cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39));
        entity.setMaxCadence(cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40));
        // The value is read as a short and cast to byte, so a stored 100 stays 100. Values written
        // by bindValues come from a Byte and therefore fit.
        entity.setAvgTemperature(cursor.isNull(offset + 41) ? null : (byte) cursor.getShort(offset + 41));
        entity.setMaxTemperature(cursor.isNull(offset + 42) ? null : (byte) cursor.getShort(offset + 42));
        entity.setEnhancedAvgSpeed(cursor.isNull(offset + 43) ? null : cursor.getFloat(offset + 43));
        entity.setEnhancedMaxSpeed(cursor.isNull(offset + 44) ? null : cursor.getFloat(offset + 44));
        entity.setEnhancedAvgAltitude(cursor.isNull(offset + 45) ? null : cursor.getFloat(offset + 45));
        entity.setEnhancedMaxAltitude(cursor.isNull(offset + 46) ? null : cursor.getFloat(offset + 46));
        entity.setEnhancedMinAltitude(cursor.isNull(offset + 47) ? null : cursor.getFloat(offset + 47));
        // Last mapped column, at offset + 48. Any columns in the row beyond these 49 are not read.
        entity.setCoordString(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RideActivityBean entity, long rowId) {
        // After an insert, the base class passes SQLite's row id. Because "_id" is an INTEGER
        // PRIMARY KEY, that row id equals the key, and storing it keeps the bean linked to its row
        // for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RideActivityBean entity) {
        // Null-safe. A null entity yields null instead of throwing, and so does a bean that has
        // not been given an id yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(RideActivityBean entity) {
        // Unlike getKey, this dereferences the entity, so callers must pass a non-null bean. It
        // returns true once an id is set, for example after updateKeyAfterInsert has stored the
        // row id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that beans of this table may be changed and written
        // back through its update operations.
        return true;
    }
    
}
