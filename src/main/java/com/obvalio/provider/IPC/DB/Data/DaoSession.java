/*
 * Holds one DAO per entity class for a unit of work, each with its own copy of the master's
 * DaoConfig. The constructor clones each config, gives it an identity scope of the requested type,
 * builds the DAO on it, and registers the DAO under its entity class for the base session's
 * generic calls. Because the configs are clones, each session's identity cache is kept apart from
 * other sessions', and clear() empties only this session's caches.
 */
package com.obvalio.provider.IPC.DB.Data;

import com.obvalio.provider.IPC.DB.Bean.AuthInfo;
import com.obvalio.provider.IPC.DB.Bean.Camera;
import com.obvalio.provider.IPC.DB.Bean.Station;
import com.obvalio.provider.IPC.DB.Bean.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** Holds one DAO per entity for a session. */
public class DaoSession extends AbstractDaoSession {

    /**
     * Configs owned by this session; their identity scopes are what clear() empties.
     */
    private final DaoConfig authInfoDaoConfig;
    private final DaoConfig cameraDaoConfig;
    private final DaoConfig stationDaoConfig;
    private final DaoConfig userDaoConfig;

    private final AuthInfoDao authInfoDao;
    private final CameraDao cameraDao;
    private final StationDao stationDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that initIdentityScope gives this session its own cache instead of changing
        // the map shared by every session of the DaoMaster; a class missing from that map makes
        // get return null and this line throw.
        authInfoDaoConfig = daoConfigMap.get(AuthInfoDao.class).clone();
        authInfoDaoConfig.initIdentityScope(type);
        cameraDaoConfig = daoConfigMap.get(CameraDao.class).clone();
        cameraDaoConfig.initIdentityScope(type);
        stationDaoConfig = daoConfigMap.get(StationDao.class).clone();
        stationDaoConfig.initIdentityScope(type);
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // Built only after the scopes are set, since each DAO takes its config as it stands.
        authInfoDao = new AuthInfoDao(authInfoDaoConfig, this);
        cameraDao = new CameraDao(cameraDaoConfig, this);
        stationDao = new StationDao(stationDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Lets the base session send generic calls on an entity, such as insert, to the DAO for
        // that entity's class.
        registerDao(AuthInfo.class, authInfoDao);
        registerDao(Camera.class, cameraDao);
        registerDao(Station.class, stationDao);
        registerDao(User.class, userDao);
    }

    /**
     * Drops every cached object, so the next load of any key reads the row from the database
     * again.
     */
    public void clear() {
        authInfoDaoConfig.clearIdentityScope();
        cameraDaoConfig.clearIdentityScope();
        stationDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public AuthInfoDao getAuthInfoDao() {
        return authInfoDao;
    }

    public CameraDao getCameraDao() {
        return cameraDao;
    }

    public StationDao getStationDao() {
        return stationDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }
}
