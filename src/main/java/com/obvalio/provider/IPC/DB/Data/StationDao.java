/*
 * Maps Station objects to and from rows of the SQLite table STATION through greenDAO's
 * AbstractDao, keyed by a Long id. Properties gives each column an ordinal, a Java type, a field
 * name and a column name, and createTable and dropTable build and remove the schema. The two
 * bindValues methods copy an entity's fields into a prepared statement, and the readEntity methods
 * copy a Cursor row back into a Station. All of these rely on one fixed column order: column
 * position n in createTable is Properties ordinal n, statement parameter n+1 and cursor index
 * offset+n. After an insert, updateKeyAfterInsert writes the new row id onto the entity, and
 * getKey and hasKey then report it.
 */
package com.obvalio.provider.IPC.DB.Data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvalio.provider.IPC.DB.Bean.Station;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class StationDao extends AbstractDao<Station, Long> {

    /**
     * The table name also appears as a literal in createTable and dropTable rather than through
     * this constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "STATION";

    
    /**
     * Ordinals 0 to 27 must equal each column's position in createTable and in the cursor row.
     * Only Id passes true for the primary-key flag, and it maps to the column _id rather than ID.
     * Queries name columns through these objects, for example Properties.StationId.eq(value).
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property StationId = new Property(2, String.class, "stationId", false, "STATION_ID");
        public final static Property StationName = new Property(3, String.class, "stationName", false, "STATION_NAME");
        public final static Property StationDeviceCode = new Property(4, String.class, "stationDeviceCode", false, "STATION_DEVICE_CODE");
        /**
         * Properties typed int.class map to primitive fields: their columns are NOT NULL, they are
         * always bound and they are read without a null check, unlike the String and Long
         * properties.
         */
        public final static Property Pid = new Property(5, int.class, "pid", false, "PID");
        public final static Property OrderNum = new Property(6, int.class, "orderNum", false, "ORDER_NUM");
        public final static Property SharerUserName = new Property(7, String.class, "sharerUserName", false, "SHARER_USER_NAME");
        public final static Property DidCode = new Property(8, String.class, "didCode", false, "DID_CODE");
        public final static Property InitStringApp = new Property(9, String.class, "initStringApp", false, "INIT_STRING_APP");
        public final static Property Hardver = new Property(10, String.class, "hardver", false, "HARDVER");
        public final static Property Softver = new Property(11, String.class, "softver", false, "SOFTVER");
        public final static Property F_code = new Property(12, String.class, "f_code", false, "F_CODE");
        public final static Property F_secret = new Property(13, String.class, "f_secret", false, "F_SECRET");
        public final static Property F_firmnum = new Property(14, String.class, "f_firmnum", false, "F_FIRMNUM");
        public final static Property F_appversionin = new Property(15, String.class, "f_appversionin", false, "F_APPVERSIONIN");
        public final static Property F_appversionout = new Property(16, String.class, "f_appversionout", false, "F_APPVERSIONOUT");
        public final static Property H_code = new Property(17, String.class, "h_code", false, "H_CODE");
        public final static Property H_secret = new Property(18, String.class, "h_secret", false, "H_SECRET");
        public final static Property H_devicenum = new Property(19, String.class, "h_devicenum", false, "H_DEVICENUM");
        public final static Property H_appversionin = new Property(20, String.class, "h_appversionin", false, "H_APPVERSIONIN");
        public final static Property H_appversionout = new Property(21, String.class, "h_appversionout", false, "H_APPVERSIONOUT");
        public final static Property Rfver = new Property(22, String.class, "rfver", false, "RFVER");
        public final static Property Language = new Property(23, int.class, "language", false, "LANGUAGE");
        public final static Property Sdstatus = new Property(24, int.class, "sdstatus", false, "SDSTATUS");
        public final static Property Signal = new Property(25, int.class, "signal", false, "SIGNAL");
        public final static Property Cameranum = new Property(26, int.class, "cameranum", false, "CAMERANUM");
        public final static Property CreateTime = new Property(27, String.class, "createTime", false, "CREATE_TIME");
    }


    /**
     * The config supplies the table metadata that AbstractDao uses to build its statements.
     */
    public StationDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Besides the config, this form passes a DaoSession to AbstractDao.
     */
    public StationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "STATION" (...), so
        // a call on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is SQLite's rowid alias, so a row inserted with a null id
        // receives a fresh id. STATION_ID is UNIQUE, so inserting a second row with the same
        // non-null stationId fails with a constraint error, while SQLite still lets several rows
        // leave it NULL. The NOT NULL columns are exactly the int properties.
        db.execSQL("CREATE TABLE " + constraint + "\"STATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"STATION_ID\" TEXT UNIQUE ," + // 2: stationId
                "\"STATION_NAME\" TEXT," + // 3: stationName
                "\"STATION_DEVICE_CODE\" TEXT," + // 4: stationDeviceCode
                "\"PID\" INTEGER NOT NULL ," + // 5: pid
                "\"ORDER_NUM\" INTEGER NOT NULL ," + // 6: orderNum
                "\"SHARER_USER_NAME\" TEXT," + // 7: sharerUserName
                "\"DID_CODE\" TEXT," + // 8: didCode
                "\"INIT_STRING_APP\" TEXT," + // 9: initStringApp
                "\"HARDVER\" TEXT," + // 10: hardver
                "\"SOFTVER\" TEXT," + // 11: softver
                "\"F_CODE\" TEXT," + // 12: f_code
                "\"F_SECRET\" TEXT," + // 13: f_secret
                "\"F_FIRMNUM\" TEXT," + // 14: f_firmnum
                "\"F_APPVERSIONIN\" TEXT," + // 15: f_appversionin
                "\"F_APPVERSIONOUT\" TEXT," + // 16: f_appversionout
                "\"H_CODE\" TEXT," + // 17: h_code
                "\"H_SECRET\" TEXT," + // 18: h_secret
                "\"H_DEVICENUM\" TEXT," + // 19: h_devicenum
                "\"H_APPVERSIONIN\" TEXT," + // 20: h_appversionin
                "\"H_APPVERSIONOUT\" TEXT," + // 21: h_appversionout
                "\"RFVER\" TEXT," + // 22: rfver
                "\"LANGUAGE\" INTEGER NOT NULL ," + // 23: language
                "\"SDSTATUS\" INTEGER NOT NULL ," + // 24: sdstatus
                "\"SIGNAL\" INTEGER NOT NULL ," + // 25: signal
                "\"CAMERANUM\" INTEGER NOT NULL ," + // 26: cameranum
                "\"CREATE_TIME\" TEXT);"); // 27: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error; with true it
        // becomes DROP TABLE IF EXISTS "STATION" and is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STATION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Station entity) {
        // Statements can be reused from one entity to the next, and null fields below are skipped
        // rather than bound. Clearing first resets every parameter to NULL, so a null field here
        // cannot keep the previous entity's value.
        stmt.clearBindings();
 
        // SQLite parameters are 1-based, so each field binds to its ordinal plus one: id (ordinal
        // 0) goes to parameter 1 and createTime (ordinal 27) to parameter 28.
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite assign the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String stationId = entity.getStationId();
        if (stationId != null) {
            stmt.bindString(3, stationId);
        }
 
        String stationName = entity.getStationName();
        if (stationName != null) {
            stmt.bindString(4, stationName);
        }
 
        String stationDeviceCode = entity.getStationDeviceCode();
        if (stationDeviceCode != null) {
            stmt.bindString(5, stationDeviceCode);
        }
        // pid and orderNum are primitives and so are always bound, which satisfies the NOT NULL
        // columns 5 and 6.
        stmt.bindLong(6, entity.getPid());
        stmt.bindLong(7, entity.getOrderNum());
 
        String sharerUserName = entity.getSharerUserName();
        if (sharerUserName != null) {
            stmt.bindString(8, sharerUserName);
        }
 
        String didCode = entity.getDidCode();
        if (didCode != null) {
            stmt.bindString(9, didCode);
        }
 
        String initStringApp = entity.getInitStringApp();
        if (initStringApp != null) {
            stmt.bindString(10, initStringApp);
        }
 
        String hardver = entity.getHardver();
        if (hardver != null) {
            stmt.bindString(11, hardver);
        }
 
        String softver = entity.getSoftver();
        if (softver != null) {
            stmt.bindString(12, softver);
        }
 
        String f_code = entity.getF_code();
        if (f_code != null) {
            stmt.bindString(13, f_code);
        }
 
        String f_secret = entity.getF_secret();
        if (f_secret != null) {
            stmt.bindString(14, f_secret);
        }
 
        String f_firmnum = entity.getF_firmnum();
        if (f_firmnum != null) {
            stmt.bindString(15, f_firmnum);
        }
 
        String f_appversionin = entity.getF_appversionin();
        if (f_appversionin != null) {
            stmt.bindString(16, f_appversionin);
        }
 
        String f_appversionout = entity.getF_appversionout();
        if (f_appversionout != null) {
            stmt.bindString(17, f_appversionout);
        }
 
        String h_code = entity.getH_code();
        if (h_code != null) {
            stmt.bindString(18, h_code);
        }
 
        String h_secret = entity.getH_secret();
        if (h_secret != null) {
            stmt.bindString(19, h_secret);
        }
 
        String h_devicenum = entity.getH_devicenum();
        if (h_devicenum != null) {
            stmt.bindString(20, h_devicenum);
        }
 
        String h_appversionin = entity.getH_appversionin();
        if (h_appversionin != null) {
            stmt.bindString(21, h_appversionin);
        }
 
        String h_appversionout = entity.getH_appversionout();
        if (h_appversionout != null) {
            stmt.bindString(22, h_appversionout);
        }
 
        String rfver = entity.getRfver();
        if (rfver != null) {
            stmt.bindString(23, rfver);
        }
        // The four int fields fill parameters 24 to 27 unconditionally, matching the NOT NULL
        // columns LANGUAGE through CAMERANUM.
        stmt.bindLong(24, entity.getLanguage());
        stmt.bindLong(25, entity.getSdstatus());
        stmt.bindLong(26, entity.getSignal());
        stmt.bindLong(27, entity.getCameranum());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(28, createTime);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Station entity) {
        // Holds the same mapping as the DatabaseStatement overload, but for Android's
        // SQLiteStatement. When a column is added or moved, both methods must change in the same
        // way or the two paths will write different columns.
        stmt.clearBindings();
 
        // As above, a null id leaves parameter 1 NULL so that SQLite supplies the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String stationId = entity.getStationId();
        if (stationId != null) {
            stmt.bindString(3, stationId);
        }
 
        String stationName = entity.getStationName();
        if (stationName != null) {
            stmt.bindString(4, stationName);
        }
 
        String stationDeviceCode = entity.getStationDeviceCode();
        if (stationDeviceCode != null) {
            stmt.bindString(5, stationDeviceCode);
        }
        // The primitive fields bind without null checks here as well.
        stmt.bindLong(6, entity.getPid());
        stmt.bindLong(7, entity.getOrderNum());
 
        String sharerUserName = entity.getSharerUserName();
        if (sharerUserName != null) {
            stmt.bindString(8, sharerUserName);
        }
 
        String didCode = entity.getDidCode();
        if (didCode != null) {
            stmt.bindString(9, didCode);
        }
 
        String initStringApp = entity.getInitStringApp();
        if (initStringApp != null) {
            stmt.bindString(10, initStringApp);
        }
 
        String hardver = entity.getHardver();
        if (hardver != null) {
            stmt.bindString(11, hardver);
        }
 
        String softver = entity.getSoftver();
        if (softver != null) {
            stmt.bindString(12, softver);
        }
 
        String f_code = entity.getF_code();
        if (f_code != null) {
            stmt.bindString(13, f_code);
        }
 
        String f_secret = entity.getF_secret();
        if (f_secret != null) {
            stmt.bindString(14, f_secret);
        }
 
        String f_firmnum = entity.getF_firmnum();
        if (f_firmnum != null) {
            stmt.bindString(15, f_firmnum);
        }
 
        String f_appversionin = entity.getF_appversionin();
        if (f_appversionin != null) {
            stmt.bindString(16, f_appversionin);
        }
 
        String f_appversionout = entity.getF_appversionout();
        if (f_appversionout != null) {
            stmt.bindString(17, f_appversionout);
        }
 
        String h_code = entity.getH_code();
        if (h_code != null) {
            stmt.bindString(18, h_code);
        }
 
        String h_secret = entity.getH_secret();
        if (h_secret != null) {
            stmt.bindString(19, h_secret);
        }
 
        String h_devicenum = entity.getH_devicenum();
        if (h_devicenum != null) {
            stmt.bindString(20, h_devicenum);
        }
 
        String h_appversionin = entity.getH_appversionin();
        if (h_appversionin != null) {
            stmt.bindString(21, h_appversionin);
        }
 
        String h_appversionout = entity.getH_appversionout();
        if (h_appversionout != null) {
            stmt.bindString(22, h_appversionout);
        }
 
        String rfver = entity.getRfver();
        if (rfver != null) {
            stmt.bindString(23, rfver);
        }
        stmt.bindLong(24, entity.getLanguage());
        stmt.bindLong(25, entity.getSdstatus());
        stmt.bindLong(26, entity.getSignal());
        stmt.bindLong(27, entity.getCameranum());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(28, createTime);
        }
    }

    /**
     * offset is the index of this entity's first column in the cursor row, so the key sits at
     * offset+0. A NULL _id comes back as null instead of 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public Station readEntity(Cursor cursor, int offset) {
        // Arguments go to the Station constructor by position, so their order must follow the
        // Properties ordinals. For offset 0, stationName is read from index 3; if the row starts
        // at offset 5, it comes from index 8. Text columns and the id check isNull first and yield
        // null, while the int columns use getInt directly.
        Station entity = new Station(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // stationId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // stationName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // stationDeviceCode
            cursor.getInt(offset + 5), // pid
            cursor.getInt(offset + 6), // orderNum
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sharerUserName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // didCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // initStringApp
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // hardver
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // softver
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // f_code
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // f_secret
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // f_firmnum
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // f_appversionin
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // f_appversionout
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // h_code
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // h_secret
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // h_devicenum
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // h_appversionin
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // h_appversionout
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // rfver
            cursor.getInt(offset + 23), // language
            cursor.getInt(offset + 24), // sdstatus
            cursor.getInt(offset + 25), // signal
            cursor.getInt(offset + 26), // cameranum
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // createTime
        );
        // The new object is returned without any check against entities already in memory.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Station entity, int offset) {
        // Applies the same column-to-field mapping as the constructor form, but through setters on
        // an existing object, so every field is overwritten, including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStationId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStationName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStationDeviceCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // The int columns are read without an isNull check, because their NOT NULL constraint
        // keeps them from holding NULL.
        entity.setPid(cursor.getInt(offset + 5));
        entity.setOrderNum(cursor.getInt(offset + 6));
        entity.setSharerUserName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDidCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setInitStringApp(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHardver(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSoftver(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setF_code(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setF_secret(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setF_firmnum(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setF_appversionin(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setF_appversionout(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setH_code(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setH_secret(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setH_devicenum(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setH_appversionin(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setH_appversionout(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRfver(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLanguage(cursor.getInt(offset + 23));
        entity.setSdstatus(cursor.getInt(offset + 24));
        entity.setSignal(cursor.getInt(offset + 25));
        entity.setCameranum(cursor.getInt(offset + 26));
        // createTime is the last column at offset+27, so a row must hold at least offset+28
        // columns.
        entity.setCreateTime(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Station entity, long rowId) {
        // rowId is the id that SQLite assigned to the new row. Storing it on the entity makes
        // later updates and deletes by key reach that row, and the value is also returned as the
        // entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Station entity) {
        // getKey accepts a null entity and answers null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Station entity) {
        // Unlike getKey, this method has no null guard: a null entity raises NullPointerException.
        // It reports false for a Station whose id is still null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that a Station's fields can be set after construction,
        // which the setter-based readEntity relies on.
        return true;
    }
    
}
