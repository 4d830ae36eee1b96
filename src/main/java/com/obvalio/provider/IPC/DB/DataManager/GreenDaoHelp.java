/*
 * Keeps one process-wide database session over the file ipc.db. Each save first deletes every row
 * in the table, so the User and AuthInfo tables each end up with at most one row. init must run
 * before any other method, because every call goes through the static daoSession it sets. reInitDB
 * closes the helper, deletes the database file and opens a new, empty one through init.
 */
package com.obvalio.provider.IPC.DB.DataManager;

import android.content.Context;

import com.obvalio.commongroup.Utils.api.ApiClient;
import com.obvalio.provider.IPC.DB.Bean.AuthInfo;
import com.obvalio.provider.IPC.DB.Bean.User;
import com.obvalio.provider.IPC.DB.Data.AuthInfoDao;
import com.obvalio.provider.IPC.DB.Data.DaoMaster;
import com.obvalio.provider.IPC.DB.Data.DaoSession;
import com.obvalio.provider.IPC.DB.Data.UserDao;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataAuth;
import com.obvalio.provider.MBase.API.Common.Response.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Opens the app database and keeps the single stored User and AuthInfo. */
public class GreenDaoHelp {
    private static final String DB_NAME = "ipc.db";
    private static Context appContext;
    /**
     * DevOpenHelper drops and recreates all tables whenever the schema version changes.
     */
    private static DaoMaster.DevOpenHelper helper;
    private static DaoSession daoSession;

    public static void init(Context context) {
        // Keeps the application context rather than the caller's, so the static field holds no
        // shorter-lived context.
        appContext = context.getApplicationContext();
        helper = new DaoMaster.DevOpenHelper(appContext, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static void reInitDB() {
        helper.close();
        // The open database is closed before its file is deleted; init then creates all tables
        // again in a new file.
        appContext.deleteDatabase(DB_NAME);
        init(appContext);
    }

    public static User getUserInfo() {
        List<User> users = daoSession.getUserDao().loadAll();
        // Returns the first row loadAll gives, or null when the table is empty.
        return users.isEmpty() ? null : users.get(0);
    }

    public static void saveUserInfo(User user) {
        UserDao dao = daoSession.getUserDao();
        // Deleting every row before the insert is what keeps the table at a single User.
        dao.deleteAll();
        dao.insert(user);
    }

    public static void deleteTokenInfo() {
        daoSession.getUserDao().deleteAll();
    }

    public static AuthInfo getAuthInfo() {
        List<AuthInfo> infos = daoSession.getAuthInfoDao().loadAll();
        return infos.isEmpty() ? null : infos.get(0);
    }

    public static void saveAuthInfo(Response<DataAuth> response) {
        long now = System.currentTimeMillis();
        AuthInfo info = new AuthInfo();
        info.setHost(ApiClient.getBaseUrl());
        info.setAuthAccessToken(response.data.access_token);
        // Long.parseLong throws NumberFormatException when expires_in is null or not a whole
        // number, and that happens before any row is deleted.
        info.setAuthExpiresIn(Long.parseLong(response.data.getExpires_in()));
        // Start time is kept in whole seconds, while createTime keeps the same instant as local
        // text; for example, now = 1700000000123 ms gives 1700000000.
        info.setAuthStartTime(now / 1000);
        info.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(now)));
        AuthInfoDao dao = daoSession.getAuthInfoDao();
        // Replaces any previous row, so getAuthInfo returns this one.
        dao.deleteAll();
        dao.insert(info);
    }
}
