/*
 * Maps User objects to rows of the USER SQLite table for greenDAO, keyed by the Long _id column,
 * with ten text columns and two NOT NULL integer columns. createTable and dropTable issue the DDL.
 * bindValues writes fields into statement positions 1 to 13. readKey and the two readEntity
 * methods read columns from a cursor starting at an offset. For every field, the Properties index,
 * the place in createTable, the bind position minus one and the cursor offset must stay equal; for
 * example, userMail is Properties index 11, bind position 12 and cursor column offset + 11. After
 * an insert, the new row id is written back into the entity.
 */
package com.obvalio.provider.IPC.DB.Data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvalio.provider.IPC.DB.Bean.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "USER". */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Column descriptors for building queries. The first argument is the column position that
     * readEntity adds to offset, and only Id is the primary key. Refresh_token keeps the field
     * name refresh_token, so its accessors are getRefresh_token and setRefresh_token.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LoginType = new Property(1, String.class, "loginType", false, "LOGIN_TYPE");
        public final static Property UserAccount = new Property(2, String.class, "userAccount", false, "USER_ACCOUNT");
        public final static Property UserPwd = new Property(3, String.class, "userPwd", false, "USER_PWD");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        public final static Property AccessToken = new Property(5, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property Refresh_token = new Property(6, String.class, "refresh_token", false, "REFRESH_TOKEN");
        /**
         * Primitive long, so EXPIRES_IN and START_TIME are NOT NULL columns, always bound and read
         * without an isNull check; an unset value is stored as 0.
         */
        public final static Property ExpiresIn = new Property(7, long.class, "expiresIn", false, "EXPIRES_IN");
        public final static Property StartTime = new Property(8, long.class, "startTime", false, "START_TIME");
        public final static Property Avatar = new Property(9, String.class, "avatar", false, "AVATAR");
        public final static Property NickName = new Property(10, String.class, "nickName", false, "NICK_NAME");
        public final static Property UserMail = new Property(11, String.class, "userMail", false, "USER_MAIL");
        public final static Property CreateTime = new Property(12, String.class, "createTime", false, "CREATE_TIME");
    }

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists adds IF NOT EXISTS, so repeating the call on a database that has the table does
     * nothing instead of failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here fixes the cursor positions readEntity reads back. _id INTEGER
        // PRIMARY KEY aliases SQLite's rowid, so an insert with no id gets a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"LOGIN_TYPE\" TEXT," + // 1: loginType
                "\"USER_ACCOUNT\" TEXT," + // 2: userAccount
                "\"USER_PWD\" TEXT," + // 3: userPwd
                "\"USER_ID\" TEXT," + // 4: userId
                "\"ACCESS_TOKEN\" TEXT," + // 5: accessToken
                "\"REFRESH_TOKEN\" TEXT," + // 6: refresh_token
                "\"EXPIRES_IN\" INTEGER NOT NULL," + // 7: expiresIn
                "\"START_TIME\" INTEGER NOT NULL," + // 8: startTime
                "\"AVATAR\" TEXT," + // 9: avatar
                "\"NICK_NAME\" TEXT," + // 10: nickName
                "\"USER_MAIL\" TEXT," + // 11: userMail
                "\"CREATE_TIME\" TEXT);"); // 12: createTime
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Cleared first because a reused statement would otherwise keep a previous entity's values
        // in positions this entity leaves null; unbound positions are stored as SQL NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, so SQLite chooses the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindString(2, loginType);
        }
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(3, userAccount);
        }
        String userPwd = entity.getUserPwd();
        if (userPwd != null) {
            stmt.bindString(4, userPwd);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(6, accessToken);
        }
        String refresh_token = entity.getRefresh_token();
        if (refresh_token != null) {
            stmt.bindString(7, refresh_token);
        }
        // Positions 8 and 9 hold the two long fields and are bound unconditionally.
        stmt.bindLong(8, entity.getExpiresIn());
        stmt.bindLong(9, entity.getStartTime());
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(10, avatar);
        }
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(11, nickName);
        }
        String userMail = entity.getUserMail();
        if (userMail != null) {
            stmt.bindString(12, userMail);
        }
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Wraps the Android statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor; SQL NULL gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Builds a User with constructor arguments in column order. Most arguments are Strings, so
        // swapping two of them would still compile but store values in the wrong fields. The id
        // and text columns map SQL NULL to null.
        return new User(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // loginType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userAccount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userPwd
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // accessToken
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // refresh_token
            cursor.getLong(offset + 7), // expiresIn
            cursor.getLong(offset + 8), // startTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // avatar
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // nickName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // userMail
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // createTime
        );
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refills an existing User from the cursor, using the same mapping as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoginType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserPwd(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAccessToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRefresh_token(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExpiresIn(cursor.getLong(offset + 7));
        entity.setStartTime(cursor.getLong(offset + 8));
        entity.setAvatar(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNickName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserMail(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreateTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Stores SQLite's new row id in the entity, so hasKey becomes true and later updates and
        // deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // A null entity gives a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(User entity) {
        // Needs a non-null entity; false means the User has not been inserted or given an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
