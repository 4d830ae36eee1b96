/*
 * Ties the four table DAOs to one SQLite schema at version 1. The constructor registers each DAO
 * class so the base class holds one DaoConfig per class, and newSession hands that map to a new
 * DaoSession. createAllTables and dropAllTables run each DAO's DDL in turn. OpenHelper creates
 * every table when the database file is first made. On a version change, DevOpenHelper drops all
 * four tables and creates them again, so stored rows do not survive an upgrade.
 */
package com.obvalio.provider.IPC.DB.Data;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Master of DAO (schema version 1): knows all DAOs. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given both to the base class and to the open helper; raising it sends an existing database
     * through onUpgrade the next time it is opened.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        AuthInfoDao.createTable(db, ifNotExists);
        CameraDao.createTable(db, ifNotExists);
        StationDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        AuthInfoDao.dropTable(db, ifExists);
        CameraDao.dropTable(db, ifExists);
        StationDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }

    /**
     * Any DAO that DaoSession looks up must be registered here first, because the session reads
     * its config from the map this fills.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AuthInfoDao.class);
        registerDaoClass(CameraDao.class);
        registerDaoClass(StationDao.class);
        registerDaoClass(UserDao.class);
    }

    public DaoSession newSession() {
        // Session scope: within one session, loading the same key again returns the same cached
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false because on a brand-new file the tables cannot exist yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // ifExists is true so the drop also works when a table is missing from the old schema;
            // onCreate then rebuilds all four tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
