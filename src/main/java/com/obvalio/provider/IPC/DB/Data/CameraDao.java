/*
 * Maps Camera objects to rows of the SQLite table CAMERA through greenDAO's AbstractDao, keyed by
 * the nullable Long cId stored in the "_id" column. Properties fixes each field's ordinal and
 * column name, and createTable lays the columns out in that same order. The two bindValues
 * overloads write an entity into statement parameters 1 to 58 (ordinal plus one), and the two
 * readEntity methods read cursor columns at offset plus ordinal. Properties, createTable, both
 * bindValues and both readEntity must therefore change together when a column is added, removed or
 * moved. After an insert, updateKeyAfterInsert copies SQLite's row id back into the entity so
 * later updates and deletes can find the row.
 */
package com.obvalio.provider.IPC.DB.Data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvalio.provider.IPC.DB.Bean.Camera;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CAMERA".
*/
public class CameraDao extends AbstractDao<Camera, Long> {

    /**
     * Holds the same name as the quoted table literal in createTable and dropTable, but neither of
     * those reads this constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "CAMERA";

    /**
     * Properties of entity Camera.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal: it is the column position relative to offset in
         * readEntity and one less than the bind index in bindValues. The true flag marks cId as
         * the primary key on "_id", which createTable declares INTEGER PRIMARY KEY, so it aliases
         * SQLite's rowid.
         */
        public final static Property CId = new Property(0, Long.class, "cId", true, "_id");
        /**
         * String properties map to nullable TEXT columns, and a null field is left unbound so it
         * is stored as NULL and read back as null.
         */
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property StationDeviceCode = new Property(2, String.class, "stationDeviceCode", false, "STATION_DEVICE_CODE");
        public final static Property CameraId = new Property(3, String.class, "cameraId", false, "CAMERA_ID");
        public final static Property CameraName = new Property(4, String.class, "cameraName", false, "CAMERA_NAME");
        public final static Property CameraDeviceCode = new Property(5, String.class, "cameraDeviceCode", false, "CAMERA_DEVICE_CODE");
        /**
         * int properties map to INTEGER NOT NULL columns; a primitive field can never be null, so
         * bindValues binds it unconditionally and readEntity reads it with getInt without an
         * isNull check.
         */
        public final static Property PoliceSet = new Property(6, int.class, "policeSet", false, "POLICE_SET");
        public final static Property OrderNum = new Property(7, int.class, "orderNum", false, "ORDER_NUM");
        public final static Property VideoIsopen = new Property(8, String.class, "videoIsopen", false, "VIDEO_ISOPEN");
        public final static Property Channel = new Property(9, int.class, "channel", false, "CHANNEL");
        public final static Property Type = new Property(10, int.class, "type", false, "TYPE");
        public final static Property Armingstatus = new Property(11, int.class, "armingstatus", false, "ARMINGSTATUS");
        public final static Property Armingtype = new Property(12, int.class, "armingtype", false, "ARMINGTYPE");
        public final static Property Micstatus = new Property(13, int.class, "micstatus", false, "MICSTATUS");
        public final static Property Speakerstatus = new Property(14, int.class, "speakerstatus", false, "SPEAKERSTATUS");
        public final static Property F_code = new Property(15, String.class, "f_code", false, "F_CODE");
        public final static Property F_secret = new Property(16, String.class, "f_secret", false, "F_SECRET");
        public final static Property F_firmnum = new Property(17, String.class, "f_firmnum", false, "F_FIRMNUM");
        public final static Property F_appversionin = new Property(18, String.class, "f_appversionin", false, "F_APPVERSIONIN");
        public final static Property F_appversionout = new Property(19, String.class, "f_appversionout", false, "F_APPVERSIONOUT");
        public final static Property H_code = new Property(20, String.class, "h_code", false, "H_CODE");
        public final static Property H_secret = new Property(21, String.class, "h_secret", false, "H_SECRET");
        public final static Property H_devicenum = new Property(22, String.class, "h_devicenum", false, "H_DEVICENUM");
        public final static Property H_appversionin = new Property(23, String.class, "h_appversionin", false, "H_APPVERSIONIN");
        public final static Property H_appversionout = new Property(24, String.class, "h_appversionout", false, "H_APPVERSIONOUT");
        /**
         * Ordinals 25 to 48 form one unbroken run of int columns after the ten String columns at
         * ordinals 15 to 24.
         */
        public final static Property Lever = new Property(25, int.class, "lever", false, "LEVER");
        public final static Property Powermode = new Property(26, int.class, "powermode", false, "POWERMODE");
        public final static Property Signal = new Property(27, int.class, "signal", false, "SIGNAL");
        public final static Property Videocodec = new Property(28, int.class, "videocodec", false, "VIDEOCODEC");
        public final static Property M_res = new Property(29, int.class, "m_res", false, "M_RES");
        public final static Property M_fps = new Property(30, int.class, "m_fps", false, "M_FPS");
        public final static Property M_bitrate = new Property(31, int.class, "m_bitrate", false, "M_BITRATE");
        public final static Property S_res = new Property(32, int.class, "s_res", false, "S_RES");
        public final static Property S_fps = new Property(33, int.class, "s_fps", false, "S_FPS");
        public final static Property S_bitrate = new Property(34, int.class, "s_bitrate", false, "S_BITRATE");
        public final static Property Mirrormode = new Property(35, int.class, "mirrormode", false, "MIRRORMODE");
        public final static Property Irmode = new Property(36, int.class, "irmode", false, "IRMODE");
        public final static Property Pirsensitivity = new Property(37, int.class, "pirsensitivity", false, "PIRSENSITIVITY");
        public final static Property Audiocodec = new Property(38, int.class, "audiocodec", false, "AUDIOCODEC");
        public final static Property Audiorate = new Property(39, int.class, "audiorate", false, "AUDIORATE");
        public final static Property Audiobitper = new Property(40, int.class, "audiobitper", false, "AUDIOBITPER");
        public final static Property Audiochannel = new Property(41, int.class, "audiochannel", false, "AUDIOCHANNEL");
        public final static Property Audioframerate = new Property(42, int.class, "audioframerate", false, "AUDIOFRAMERATE");
        public final static Property Md_enable = new Property(43, int.class, "md_enable", false, "MD_ENABLE");
        public final static Property Md_startx = new Property(44, int.class, "md_startx", false, "MD_STARTX");
        public final static Property Md_endx = new Property(45, int.class, "md_endx", false, "MD_ENDX");
        public final static Property Md_starty = new Property(46, int.class, "md_starty", false, "MD_STARTY");
        public final static Property Md_endy = new Property(47, int.class, "md_endy", false, "MD_ENDY");
        public final static Property Md_sensitivity = new Property(48, int.class, "md_sensitivity", false, "MD_SENSITIVITY");
        public final static Property Hardver = new Property(49, String.class, "hardver", false, "HARDVER");
        public final static Property Softver = new Property(50, String.class, "softver", false, "SOFTVER");
        public final static Property Rfver = new Property(51, String.class, "rfver", false, "RFVER");
        /**
         * A separate String column named "ID", distinct from the primary key; lookups by key use
         * CId on "_id", not this property.
         */
        public final static Property Id = new Property(52, String.class, "id", false, "ID");
        public final static Property Result = new Property(53, String.class, "result", false, "RESULT");
        public final static Property ShareDateTime = new Property(54, String.class, "shareDateTime", false, "SHARE_DATE_TIME");
        public final static Property CoverImagePath = new Property(55, String.class, "coverImagePath", false, "COVER_IMAGE_PATH");
        public final static Property CreateTime = new Property(56, String.class, "createTime", false, "CREATE_TIME");
        /**
         * A boolean has no SQLite type, so it is kept in an INTEGER NOT NULL column as 1 or 0 and
         * read back as true for any nonzero value.
         */
        public final static Property HasAuth = new Property(57, boolean.class, "hasAuth", false, "HAS_AUTH");
    }


    /**
     * The base class takes its table and statement setup from config; this overload leaves the DAO
     * without a session.
     */
    public CameraDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor but also hands the DaoSession to the base class,
     * which holds it for session-level operations.
     */
    public CameraDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this when CAMERA already exists does nothing; with false,
        // the same call makes execSQL fail because the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in ordinal order, matching Properties and the bind and read
        // indexes. "_id" has no NOT NULL, so an insert that leaves parameter 1 unbound makes
        // SQLite choose the next rowid; every int and boolean column is NOT NULL, and every String
        // column is plain nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"CAMERA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: cId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"STATION_DEVICE_CODE\" TEXT," + // 2: stationDeviceCode
                "\"CAMERA_ID\" TEXT," + // 3: cameraId
                "\"CAMERA_NAME\" TEXT," + // 4: cameraName
                "\"CAMERA_DEVICE_CODE\" TEXT," + // 5: cameraDeviceCode
                "\"POLICE_SET\" INTEGER NOT NULL ," + // 6: policeSet
                "\"ORDER_NUM\" INTEGER NOT NULL ," + // 7: orderNum
                "\"VIDEO_ISOPEN\" TEXT," + // 8: videoIsopen
                "\"CHANNEL\" INTEGER NOT NULL ," + // 9: channel
                "\"TYPE\" INTEGER NOT NULL ," + // 10: type
                "\"ARMINGSTATUS\" INTEGER NOT NULL ," + // 11: armingstatus
                "\"ARMINGTYPE\" INTEGER NOT NULL ," + // 12: armingtype
                "\"MICSTATUS\" INTEGER NOT NULL ," + // 13: micstatus
                "\"SPEAKERSTATUS\" INTEGER NOT NULL ," + // 14: speakerstatus
                "\"F_CODE\" TEXT," + // 15: f_code
                "\"F_SECRET\" TEXT," + // 16: f_secret
                "\"F_FIRMNUM\" TEXT," + // 17: f_firmnum
                "\"F_APPVERSIONIN\" TEXT," + // 18: f_appversionin
                "\"F_APPVERSIONOUT\" TEXT," + // 19: f_appversionout
                "\"H_CODE\" TEXT," + // 20: h_code
                "\"H_SECRET\" TEXT," + // 21: h_secret
                "\"H_DEVICENUM\" TEXT," + // 22: h_devicenum
                "\"H_APPVERSIONIN\" TEXT," + // 23: h_appversionin
                "\"H_APPVERSIONOUT\" TEXT," + // 24: h_appversionout
                "\"LEVER\" INTEGER NOT NULL ," + // 25: lever
                "\"POWERMODE\" INTEGER NOT NULL ," + // 26: powermode
                "\"SIGNAL\" INTEGER NOT NULL ," + // 27: signal
                "\"VIDEOCODEC\" INTEGER NOT NULL ," + // 28: videocodec
                "\"M_RES\" INTEGER NOT NULL ," + // 29: m_res
                "\"M_FPS\" INTEGER NOT NULL ," + // 30: m_fps
                "\"M_BITRATE\" INTEGER NOT NULL ," + // 31: m_bitrate
                "\"S_RES\" INTEGER NOT NULL ," + // 32: s_res
                "\"S_FPS\" INTEGER NOT NULL ," + // 33: s_fps
                "\"S_BITRATE\" INTEGER NOT NULL ," + // 34: s_bitrate
                "\"MIRRORMODE\" INTEGER NOT NULL ," + // 35: mirrormode
                "\"IRMODE\" INTEGER NOT NULL ," + // 36: irmode
                "\"PIRSENSITIVITY\" INTEGER NOT NULL ," + // 37: pirsensitivity
                "\"AUDIOCODEC\" INTEGER NOT NULL ," + // 38: audiocodec
                "\"AUDIORATE\" INTEGER NOT NULL ," + // 39: audiorate
                "\"AUDIOBITPER\" INTEGER NOT NULL ," + // 40: audiobitper
                "\"AUDIOCHANNEL\" INTEGER NOT NULL ," + // 41: audiochannel
                "\"AUDIOFRAMERATE\" INTEGER NOT NULL ," + // 42: audioframerate
                "\"MD_ENABLE\" INTEGER NOT NULL ," + // 43: md_enable
                "\"MD_STARTX\" INTEGER NOT NULL ," + // 44: md_startx
                "\"MD_ENDX\" INTEGER NOT NULL ," + // 45: md_endx
                "\"MD_STARTY\" INTEGER NOT NULL ," + // 46: md_starty
                "\"MD_ENDY\" INTEGER NOT NULL ," + // 47: md_endy
                "\"MD_SENSITIVITY\" INTEGER NOT NULL ," + // 48: md_sensitivity
                "\"HARDVER\" TEXT," + // 49: hardver
                "\"SOFTVER\" TEXT," + // 50: softver
                "\"RFVER\" TEXT," + // 51: rfver
                "\"ID\" TEXT," + // 52: id
                "\"RESULT\" TEXT," + // 53: result
                "\"SHARE_DATE_TIME\" TEXT," + // 54: shareDateTime
                "\"COVER_IMAGE_PATH\" TEXT," + // 55: coverImagePath
                "\"CREATE_TIME\" TEXT," + // 56: createTime
                "\"HAS_AUTH\" INTEGER NOT NULL );"); // 57: hasAuth
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false and no CAMERA table present, execSQL throws instead of silently
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAMERA\"";
        db.execSQL(sql);
    }

    /**
     * Fills one statement, through greenDAO's Database abstraction, with every column of entity,
     * using bind index ordinal plus one, so "_id" is 1 and HAS_AUTH is 58.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Camera entity) {
        // The same statement can be bound for several entities in turn; clearing first makes every
        // null field that is skipped below become NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        // A null cId leaves parameter 1 unbound, so on insert SQLite assigns the row id; for
        // example, the first insert into an empty table gets 1, which updateKeyAfterInsert then
        // stores in the entity.
        Long cId = entity.getCId();
        if (cId != null) {
            stmt.bindLong(1, cId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String stationDeviceCode = entity.getStationDeviceCode();
        if (stationDeviceCode != null) {
            stmt.bindString(3, stationDeviceCode);
        }
 
        String cameraId = entity.getCameraId();
        if (cameraId != null) {
            stmt.bindString(4, cameraId);
        }
 
        String cameraName = entity.getCameraName();
        if (cameraName != null) {
            stmt.bindString(5, cameraName);
        }
 
        String cameraDeviceCode = entity.getCameraDeviceCode();
        if (cameraDeviceCode != null) {
            stmt.bindString(6, cameraDeviceCode);
        }
        // Primitive int getters are widened to long by bindLong and bound without a null check,
        // matching the NOT NULL columns at ordinals 6 and 7.
        stmt.bindLong(7, entity.getPoliceSet());
        stmt.bindLong(8, entity.getOrderNum());
 
        // A TEXT column placed between two INTEGER ones: ordinal 8, bind index 9, so the int
        // indexes resume at 10 below.
        String videoIsopen = entity.getVideoIsopen();
        if (videoIsopen != null) {
            stmt.bindString(9, videoIsopen);
        }
        // Indexes 10 to 15 carry ordinals 9 to 14; shifting any one of them misaligns every later
        // value with its column.
        stmt.bindLong(10, entity.getChannel());
        stmt.bindLong(11, entity.getType());
        stmt.bindLong(12, entity.getArmingstatus());
        stmt.bindLong(13, entity.getArmingtype());
        stmt.bindLong(14, entity.getMicstatus());
        stmt.bindLong(15, entity.getSpeakerstatus());
 
        // Indexes 16 to 25 are the ten String columns at ordinals 15 to 24, each bound only when
        // non-null.
        String f_code = entity.getF_code();
        if (f_code != null) {
            stmt.bindString(16, f_code);
        }
 
        String f_secret = entity.getF_secret();
        if (f_secret != null) {
            stmt.bindString(17, f_secret);
        }
 
        String f_firmnum = entity.getF_firmnum();
        if (f_firmnum != null) {
            stmt.bindString(18, f_firmnum);
        }
 
        String f_appversionin = entity.getF_appversionin();
        if (f_appversionin != null) {
            stmt.bindString(19, f_appversionin);
        }
 
        String f_appversionout = entity.getF_appversionout();
        if (f_appversionout != null) {
            stmt.bindString(20, f_appversionout);
        }
 
        String h_code = entity.getH_code();
        if (h_code != null) {
            stmt.bindString(21, h_code);
        }
 
        String h_secret = entity.getH_secret();
        if (h_secret != null) {
            stmt.bindString(22, h_secret);
        }
 
        String h_devicenum = entity.getH_devicenum();
        if (h_devicenum != null) {
            stmt.bindString(23, h_devicenum);
        }
 
        String h_appversionin = entity.getH_appversionin();
        if (h_appversionin != null) {
            stmt.bindString(24, h_appversionin);
        }
 
        String h_appversionout = entity.getH_appversionout();
        if (h_appversionout != null) {
            stmt.bindString(25, h_appversionout);
        }
        // Indexes 26 to 49 cover the int ordinals 25 to 48 with no gaps, in the same order as
        // createTable.
        stmt.bindLong(26, entity.getLever());
        stmt.bindLong(27, entity.getPowermode());
        stmt.bindLong(28, entity.getSignal());
        stmt.bindLong(29, entity.getVideocodec());
        stmt.bindLong(30, entity.getM_res());
        stmt.bindLong(31, entity.getM_fps());
        stmt.bindLong(32, entity.getM_bitrate());
        stmt.bindLong(33, entity.getS_res());
        stmt.bindLong(34, entity.getS_fps());
        stmt.bindLong(35, entity.getS_bitrate());
        stmt.bindLong(36, entity.getMirrormode());
        stmt.bindLong(37, entity.getIrmode());
        stmt.bindLong(38, entity.getPirsensitivity());
        stmt.bindLong(39, entity.getAudiocodec());
        stmt.bindLong(40, entity.getAudiorate());
        stmt.bindLong(41, entity.getAudiobitper());
        stmt.bindLong(42, entity.getAudiochannel());
        stmt.bindLong(43, entity.getAudioframerate());
        stmt.bindLong(44, entity.getMd_enable());
        stmt.bindLong(45, entity.getMd_startx());
        stmt.bindLong(46, entity.getMd_endx());
        stmt.bindLong(47, entity.getMd_starty());
        stmt.bindLong(48, entity.getMd_endy());
        stmt.bindLong(49, entity.getMd_sensitivity());
 
        // The last String run, indexes 50 to 57, holds ordinals 49 to 56 and follows the same null
        // rule.
        String hardver = entity.getHardver();
        if (hardver != null) {
            stmt.bindString(50, hardver);
        }
 
        String softver = entity.getSoftver();
        if (softver != null) {
            stmt.bindString(51, softver);
        }
 
        String rfver = entity.getRfver();
        if (rfver != null) {
            stmt.bindString(52, rfver);
        }
 
        // Goes to the "ID" TEXT column at index 53, not to the primary key, which is bound from
        // cId at index 1.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(53, id);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(54, result);
        }
 
        String shareDateTime = entity.getShareDateTime();
        if (shareDateTime != null) {
            stmt.bindString(55, shareDateTime);
        }
 
        String coverImagePath = entity.getCoverImagePath();
        if (coverImagePath != null) {
            stmt.bindString(56, coverImagePath);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(57, createTime);
        }
        // The boolean becomes 1L for true and 0L for false, which the readEntity methods turn back
        // into a boolean with != 0.
        stmt.bindLong(58, entity.getHasAuth() ? 1L: 0L);
    }

    /**
     * Binds the same 58 parameters in the same order as the DatabaseStatement overload, using
     * Android's SQLiteStatement directly; an edit to one overload must be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Camera entity) {
        // Cleared for the same reason as in the other overload, so a null field never inherits the
        // previous entity's value.
        stmt.clearBindings();
 
        // Null cId again leaves index 1 unbound so SQLite can choose the row id on insert.
        Long cId = entity.getCId();
        if (cId != null) {
            stmt.bindLong(1, cId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String stationDeviceCode = entity.getStationDeviceCode();
        if (stationDeviceCode != null) {
            stmt.bindString(3, stationDeviceCode);
        }
 
        String cameraId = entity.getCameraId();
        if (cameraId != null) {
            stmt.bindString(4, cameraId);
        }
 
        String cameraName = entity.getCameraName();
        if (cameraName != null) {
            stmt.bindString(5, cameraName);
        }
 
        String cameraDeviceCode = entity.getCameraDeviceCode();
        if (cameraDeviceCode != null) {
            stmt.bindString(6, cameraDeviceCode);
        }
        // Bound unconditionally because the int fields cannot be null, matching the NOT NULL
        // INTEGER columns.
        stmt.bindLong(7, entity.getPoliceSet());
        stmt.bindLong(8, entity.getOrderNum());
 
        String videoIsopen = entity.getVideoIsopen();
        if (videoIsopen != null) {
            stmt.bindString(9, videoIsopen);
        }
        stmt.bindLong(10, entity.getChannel());
        stmt.bindLong(11, entity.getType());
        stmt.bindLong(12, entity.getArmingstatus());
        stmt.bindLong(13, entity.getArmingtype());
        stmt.bindLong(14, entity.getMicstatus());
        stmt.bindLong(15, entity.getSpeakerstatus());
 
        String f_code = entity.getF_code();
        if (f_code != null) {
            stmt.bindString(16, f_code);
        }
 
        String f_secret = entity.getF_secret();
        if (f_secret != null) {
            stmt.bindString(17, f_secret);
        }
 
        String f_firmnum = entity.getF_firmnum();
        if (f_firmnum != null) {
            stmt.bindString(18, f_firmnum);
        }
 
        String f_appversionin = entity.getF_appversionin();
        if (f_appversionin != null) {
            stmt.bindString(19, f_appversionin);
        }
 
        String f_appversionout = entity.getF_appversionout();
        if (f_appversionout != null) {
            stmt.bindString(20, f_appversionout);
        }
 
        String h_code = entity.getH_code();
        if (h_code != null) {
            stmt.bindString(21, h_code);
        }
 
        String h_secret = entity.getH_secret();
        if (h_secret != null) {
            stmt.bindString(22, h_secret);
        }
 
        String h_devicenum = entity.getH_devicenum();
        if (h_devicenum != null) {
            stmt.bindString(23, h_devicenum);
        }
 
        String h_appversionin = entity.getH_appversionin();
        if (h_appversionin != null) {
            stmt.bindString(24, h_appversionin);
        }
 
        String h_appversionout = entity.getH_appversionout();
        if (h_appversionout != null) {
            stmt.bindString(25, h_appversionout);
        }
        // Index 26 onward continues the int run up to index 49, in step with the other overload.
        stmt.bindLong(26, entity.getLever());
        stmt.bindLong(27, entity.getPowermode());
        stmt.bindLong(28, entity.getSignal());
        stmt.bindLong(29, entity.getVideocodec());
        stmt.bindLong(30, entity.getM_res());
        stmt.bindLong(31, entity.getM_fps());
        stmt.bindLong(32, entity.getM_bitrate());
        stmt.bindLong(33, entity.getS_res());
        stmt.bindLong(34, entity.getS_fps());
        stmt.bindLong(35, entity.getS_bitrate());
        stmt.bindLong(36, entity.getMirrormode());
        stmt.bindLong(37, entity.getIrmode());
        stmt.bindLong(38, entity.getPirsensitivity());
        stmt.bindLong(39, entity.getAudiocodec());
        stmt.bindLong(40, entity.getAudiorate());
        stmt.bindLong(41, entity.getAudiobitper());
        stmt.bindLong(42, entity.getAudiochannel());
        stmt.bindLong(43, entity.getAudioframerate());
        stmt.bindLong(44, entity.getMd_enable());
        stmt.bindLong(45, entity.getMd_startx());
        stmt.bindLong(46, entity.getMd_endx());
        stmt.bindLong(47, entity.getMd_starty());
        stmt.bindLong(48, entity.getMd_endy());
        stmt.bindLong(49, entity.getMd_sensitivity());
 
        String hardver = entity.getHardver();
        if (hardver != null) {
            stmt.bindString(50, hardver);
        }
 
        String softver = entity.getSoftver();
        if (softver != null) {
            stmt.bindString(51, softver);
        }
 
        String rfver = entity.getRfver();
        if (rfver != null) {
            stmt.bindString(52, rfver);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(53, id);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(54, result);
        }
 
        String shareDateTime = entity.getShareDateTime();
        if (shareDateTime != null) {
            stmt.bindString(55, shareDateTime);
        }
 
        String coverImagePath = entity.getCoverImagePath();
        if (coverImagePath != null) {
            stmt.bindString(56, coverImagePath);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(57, createTime);
        }
        // Stores true as 1L and false as 0L in the HAS_AUTH column.
        stmt.bindLong(58, entity.getHasAuth() ? 1L: 0L);
    }

    /**
     * Reads only the primary key from a row, without building a Camera.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at ordinal 0, so it is read at offset itself; offset is above 0 when this
        // table's columns follow other columns in the cursor. A NULL "_id" yields null, and a row
        // with _id 7 yields 7L.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new Camera from the row starting at cursor column offset, each field at offset plus
     * its ordinal.
     */
    @Override
    public Camera readEntity(Cursor cursor, int offset) {
        // Arguments go positionally to Camera's constructor, so their order must match its
        // parameter list exactly. String and key columns check isNull first and pass null for
        // NULL, while NOT NULL int columns are read straight with getInt. With offset 3, for
        // example, cameraName at ordinal 4 comes from cursor column 7. hasAuth is true for any
        // nonzero stored value.
        Camera entity = new Camera( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // stationDeviceCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cameraId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cameraName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cameraDeviceCode
            cursor.getInt(offset + 6), // policeSet
            cursor.getInt(offset + 7), // orderNum
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // videoIsopen
            cursor.getInt(offset + 9), // channel
            cursor.getInt(offset + 10), // type
            cursor.getInt(offset + 11), // armingstatus
            cursor.getInt(offset + 12), // armingtype
            cursor.getInt(offset + 13), // micstatus
            cursor.getInt(offset + 14), // speakerstatus
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // f_code
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // f_secret
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // f_firmnum
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // f_appversionin
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // f_appversionout
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // h_code
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // h_secret
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // h_devicenum
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // h_appversionin
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // h_appversionout
            cursor.getInt(offset + 25), // lever
            cursor.getInt(offset + 26), // powermode
            cursor.getInt(offset + 27), // signal
            cursor.getInt(offset + 28), // videocodec
            cursor.getInt(offset + 29), // m_res
            cursor.getInt(offset + 30), // m_fps
            cursor.getInt(offset + 31), // m_bitrate
            cursor.getInt(offset + 32), // s_res
            cursor.getInt(offset + 33), // s_fps
            cursor.getInt(offset + 34), // s_bitrate
            cursor.getInt(offset + 35), // mirrormode
            cursor.getInt(offset + 36), // irmode
            cursor.getInt(offset + 37), // pirsensitivity
            cursor.getInt(offset + 38), // audiocodec
            cursor.getInt(offset + 39), // audiorate
            cursor.getInt(offset + 40), // audiobitper
            cursor.getInt(offset + 41), // audiochannel
            cursor.getInt(offset + 42), // audioframerate
            cursor.getInt(offset + 43), // md_enable
            cursor.getInt(offset + 44), // md_startx
            cursor.getInt(offset + 45), // md_endx
            cursor.getInt(offset + 46), // md_starty
            cursor.getInt(offset + 47), // md_endy
            cursor.getInt(offset + 48), // md_sensitivity
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // hardver
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // softver
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // rfver
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // id
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // result
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // shareDateTime
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // coverImagePath
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // createTime
            cursor.getShort(offset + 57) != 0 // hasAuth
        );
        // The object is fully built; nothing after construction changes it here.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing Camera from the row at offset, with the same column
     * layout and null handling as the constructor path, instead of allocating a new object.
     */
    @Override
    public void readEntity(Cursor cursor, Camera entity, int offset) {
        // A NULL "_id" sets cId to null, which makes hasKey report false for this entity
        // afterwards.
        entity.setCId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStationDeviceCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCameraId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCameraName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCameraDeviceCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // NOT NULL int columns are copied with getInt and no isNull check, as in the constructor
        // path.
        entity.setPoliceSet(cursor.getInt(offset + 6));
        entity.setOrderNum(cursor.getInt(offset + 7));
        entity.setVideoIsopen(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setChannel(cursor.getInt(offset + 9));
        entity.setType(cursor.getInt(offset + 10));
        entity.setArmingstatus(cursor.getInt(offset + 11));
        entity.setArmingtype(cursor.getInt(offset + 12));
        entity.setMicstatus(cursor.getInt(offset + 13));
        entity.setSpeakerstatus(cursor.getInt(offset + 14));
        entity.setF_code(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setF_secret(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setF_firmnum(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setF_appversionin(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setF_appversionout(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setH_code(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setH_secret(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setH_devicenum(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setH_appversionin(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setH_appversionout(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLever(cursor.getInt(offset + 25));
        entity.setPowermode(cursor.getInt(offset + 26));
        entity.setSignal(cursor.getInt(offset + 27));
        entity.setVideocodec(cursor.getInt(offset + 28));
        entity.setM_res(cursor.getInt(offset + 29));
        entity.setM_fps(cursor.getInt(offset + 30));
        entity.setM_bitrate(cursor.getInt(offset + 31));
        entity.setS_res(cursor.getInt(offset + 32));
        entity.setS_fps(cursor.getInt(offset + 33));
        entity.setS_bitrate(cursor.getInt(offset + 34));
        entity.setMirrormode(cursor.getInt(offset + 35));
        entity.setIrmode(cursor.getInt(offset + 36));
        entity.setPirsensitivity(cursor.getInt(offset + 37));
        entity.setAudiocodec(cursor.getInt(offset + 38));
        entity.setAudiorate(cursor.getInt(offset + 39));
        entity.setAudiobitper(cursor.getInt(offset + 40));
        entity.setAudiochannel(cursor.getInt(offset + 41));
        entity.setAudioframerate(cursor.getInt(offset + 42));
        entity.setMd_enable(cursor.getInt(offset + 43));
        entity.setMd_startx(cursor.getInt(offset + 44));
        entity.setMd_endx(cursor.getInt(offset + 45));
        entity.setMd_starty(cursor.getInt(offset + 46));
        entity.setMd_endy(cursor.getInt(offset + 47));
        entity.setMd_sensitivity(cursor.getInt(offset + 48));
        entity.setHardver(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setSoftver(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setRfver(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setId(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setResult(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setShareDateTime(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setCoverImagePath(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setCreateTime(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        // HAS_AUTH is read as a short and compared with 0, so 1 gives true and 0 gives false.
        entity.setHasAuth(cursor.getShort(offset + 57) != 0);
     }
    
    /**
     * Called after a successful insert with SQLite's row id for the new row.
     */
    @Override
    protected final Long updateKeyAfterInsert(Camera entity, long rowId) {
        // Because "_id" is INTEGER PRIMARY KEY, the row id is the key value itself; for example,
        // rowId 12 makes cId 12, and the same value is returned as the key for the base class to
        // use.
        entity.setCId(rowId);
        return rowId;
    }
    
    /**
     * Returns the primary key, or null both for a null entity and for one that has not been
     * inserted yet.
     */
    @Override
    public Long getKey(Camera entity) {
        if(entity != null) {
            return entity.getCId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Camera entity) {
        // True only once cId is set, either by the caller or by updateKeyAfterInsert; unlike
        // getKey, this calls getCId without a null check, so it needs a non-null entity.
        return entity.getCId() != null;
    }

    /**
     * Reports that Camera instances may be written to by this DAO.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true matches the way this class itself mutates entities, as
        // updateKeyAfterInsert and the three-argument readEntity both call setters on the Camera
        // passed in.
        return true;
    }
    
}
