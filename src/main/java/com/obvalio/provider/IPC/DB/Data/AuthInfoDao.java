/*
 * Maps AuthInfo objects to rows of the AUTH_INFO SQLite table for greenDAO's AbstractDao, keyed by
 * the Long _id column. createTable and dropTable issue the table DDL. bindValues writes an
 * entity's fields into statement positions 1 to 6. readKey and the two readEntity methods read
 * them back from a cursor, starting at a column offset. A field's Properties index, its place in
 * createTable, its bind position minus one and its cursor offset must all be equal, so adding or
 * moving a column means changing all four places together. After an insert, updateKeyAfterInsert
 * writes the new row id back into the entity.
 */
package com.obvalio.provider.IPC.DB.Data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvalio.provider.IPC.DB.Bean.AuthInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "AUTH_INFO". */
public class AuthInfoDao extends AbstractDao<AuthInfo, Long> {

    public static final String TABLENAME = "AUTH_INFO";

    /**
     * Column descriptors for building queries. The first argument is the column's position, the
     * same number readEntity adds to offset, and only Id is flagged as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Host = new Property(1, String.class, "host", false, "HOST");
        public final static Property AuthAccessToken = new Property(2, String.class, "authAccessToken", false, "AUTH_ACCESS_TOKEN");
        /**
         * Primitive long, unlike the boxed Long of Id. That is why AUTH_EXPIRES_IN and
         * AUTH_START_TIME are NOT NULL columns, always bound, and read without an isNull check; an
         * unset value is stored as 0.
         */
        public final static Property AuthExpiresIn = new Property(3, long.class, "authExpiresIn", false, "AUTH_EXPIRES_IN");
        public final static Property AuthStartTime = new Property(4, long.class, "authStartTime", false, "AUTH_START_TIME");
        public final static Property CreateTime = new Property(5, String.class, "createTime", false, "CREATE_TIME");
    }

    public AuthInfoDao(DaoConfig config) {
        super(config);
    }

    public AuthInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists adds IF NOT EXISTS, so calling this on a database that already has the table
     * does nothing; with false, such a call fails with an SQLite error.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY makes the column an alias of SQLite's rowid, so an insert that
        // leaves the id unbound gets a fresh row id, which updateKeyAfterInsert then stores in the
        // entity.
        db.execSQL("CREATE TABLE " + constraint + "\"AUTH_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"HOST\" TEXT," + // 1: host
                "\"AUTH_ACCESS_TOKEN\" TEXT," + // 2: authAccessToken
                "\"AUTH_EXPIRES_IN\" INTEGER NOT NULL," + // 3: authExpiresIn
                "\"AUTH_START_TIME\" INTEGER NOT NULL," + // 4: authStartTime
                "\"CREATE_TIME\" TEXT);"); // 5: createTime
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUTH_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AuthInfo entity) {
        // A statement can be reused for several entities, so old bindings are cleared first; a
        // null field is then left unbound and stored as SQL NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves position 1 as NULL, which lets SQLite choose the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String host = entity.getHost();
        if (host != null) {
            stmt.bindString(2, host);
        }
        String authAccessToken = entity.getAuthAccessToken();
        if (authAccessToken != null) {
            stmt.bindString(3, authAccessToken);
        }
        // Primitive fields are bound unconditionally, since they have no null case.
        stmt.bindLong(4, entity.getAuthExpiresIn());
        stmt.bindLong(5, entity.getAuthStartTime());
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AuthInfo entity) {
        // Wraps the Android statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's block starts, so Properties index i is
        // read at offset + i; SQL NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AuthInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow column order; for offset 0, column 2 is passed as
        // authAccessToken. The id and text columns become null on SQL NULL, while the two long
        // columns are read directly.
        return new AuthInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // host
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authAccessToken
            cursor.getLong(offset + 3), // authExpiresIn
            cursor.getLong(offset + 4), // authStartTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // createTime
        );
    }

    @Override
    public void readEntity(Cursor cursor, AuthInfo entity, int offset) {
        // Overwrites every field of an existing entity, using the same column mapping as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHost(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthAccessToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthExpiresIn(cursor.getLong(offset + 3));
        entity.setAuthStartTime(cursor.getLong(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(AuthInfo entity, long rowId) {
        // Copies SQLite's new row id into the entity so later updates and deletes find the row;
        // for example, inserting an entity with a null id into an empty table gives rowId 1, after
        // which getId() returns 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AuthInfo entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AuthInfo entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument; false means
        // the entity has no id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
