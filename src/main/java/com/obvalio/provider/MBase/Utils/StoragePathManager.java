/*
 * Builds and creates the app's storage folders. Private per-user and per-camera folders live under
 * the parent of the app's external cache folder, and shared gallery folders live under external
 * storage. Each getter concatenates a path, asks ensureDir to create it, and returns the path
 * whether or not creation worked. One shared instance is created lazily, and creating it also
 * makes the cache and log folders.
 */
package com.obvalio.provider.MBase.Utils;

import android.os.Environment;

import com.obvalio.commongroup.Utils.helper.FileUtils;
import com.obvalio.commongroup.application.BaseApplication;

import java.io.File;

public class StoragePathManager {

    /**
     * Created on the first getInstance call and reused while it stays non-null.
     */
    public static StoragePathManager instance;

    public static StoragePathManager getInstance() {
        if (instance == null) {
            instance = new StoragePathManager();

        }

        return instance;
    }

    /**
     * Used only by ensureDir's recovery step, where it is resolved against the external storage
     * root rather than against ipcDir.
     */
    public final String rootDir = "/vava";
    /**
     * Field initializers run before the constructor body, so this is already set when
     * ensureDirectories runs. Building it needs the application instance and an available external
     * cache folder.
     */
    private final String ipcDir = BaseApplication.Companion.getInstance().getBaseContext()
            .getExternalCacheDir().getParent() + "/vava/ipc";
    private final String vavaHomeDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/vava/vavahome";
    private final String snapshotDir = "/Snapshot";
    private final String apkDir = "/Apk";
    private final String thumbDir = "/Thumb";
    private final String alarmVideoDir = "/AlarmVideo";
    private final String coverDir = "/Cover";


    public StoragePathManager() {
        ensureDirectories();
    }

    public void ensureDirectories() {
        getCacheDir();
        getLogDir();
    }

    private void ensureDir(String path) {
        // Does nothing unless external storage is mounted, and reports no failure, so callers
        // still get their path.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = new File(path);
            if (!file.exists()) {
                if (!file.mkdirs()) { // 检测是否已经成功创建文件夹
                    // Recovery is tried only for the album snapshot folder. If a file stands where
                    // its parent folder should be, that file is removed and creation is retried.
                    // If the parent is missing, the /vava entry at the storage root is deleted and
                    // creation is retried. File.delete succeeds only on files and empty folders,
                    // so a populated /vava folder is left in place.
                    if (path.equals(vavaHomeDir + snapshotDir)) {
                        if (file.getParentFile().exists()) {
                            if (!file.getParentFile().isDirectory()) {
                                if (file.getParentFile().delete()) {
                                    file.mkdirs();
                                }
                            }
                        } else {
                            File rootDir =
                                    new File(Environment.getExternalStorageDirectory().getAbsolutePath() + this.rootDir);
                            if (rootDir.exists()) {
                                if (rootDir.delete()) {
                                    file.mkdirs();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private String getUserDir() {
        // One folder per user id read from shared preferences; for example, id 42 gives
        // ipcDir/User/42.
        String id =
                BaseApplication.Companion.getInstance().getSharedPreference().getString("user_id");
        return ipcDir + "/User/" + id;
    }

    public String getCacheDir() {
        String path = ipcDir + "/Cache";
        ensureDir(path);
        return path;
    }

    public String getLogDir() {
        String path = ipcDir + "/Log";

        ensureDir(path);
        return path;
    }

    public String getVavaHomeDir() {
        String path = vavaHomeDir;
        ensureDir(path);
        return path;
    }

    private String getUserSubDir(String stationSn, String cameraSn) {
        // For example, station S1 and camera C1 give ipcDir/User/42/S1/C1.
        String path = getUserDir() + "/" + stationSn + "/" + cameraSn;
        ensureDir(path);
        return path;
    }

    public String getCoverPath(String stationSn, String cameraSn) {
        // For example, ipcDir/User/42/S1/C1/Thumb/Cover. After creating it,
        // FileUtils.createNoMediaFile is called on it, as for alarm videos and per-camera
        // snapshots, but not for the shared gallery folders.
        String path = getUserSubDir(stationSn, cameraSn) + thumbDir + coverDir;
        ensureDir(path);
        FileUtils.createNoMediaFile(path);
        return path;
    }

    public String getAlarmVideoPath(String stationSn, String cameraSn, String dirName) {
        // The folder is named by the caller (a date); callers append the file name themselves.
        String path = getUserSubDir(stationSn, cameraSn) + thumbDir + alarmVideoDir + "/" + dirName;
        ensureDir(path);
        FileUtils.createNoMediaFile(path);
        return path;
    }

    public String getSnapshotPath(String stationSn, String cameraSn, String dirName) {
        // Per-camera snapshots sit directly under the camera folder, not under Thumb.
        String path = getUserSubDir(stationSn, cameraSn) + snapshotDir + "/" + dirName;
        ensureDir(path);
        FileUtils.createNoMediaFile(path);
        return path;
    }

    /** Where the phone's gallery finds the snapshots taken in live view. */
    public String getAlbumSnapshotDir() {
        String path = vavaHomeDir + snapshotDir;
        ensureDir(path);
        return path;
    }

    /** Where downloaded event clips are kept for the gallery. */
    public String getVideoDir() {
        String path = vavaHomeDir + "/Video";
        ensureDir(path);
        return path;
    }

    /** Where downloaded cloud videos are kept for the gallery. */
    public String getDownloadDir() {
        String path = vavaHomeDir + "/Download";
        ensureDir(path);
        return path;
    }

    /** Scratch space for files being written. */
    public String getTempDir() {
        // Going through getCacheDir creates the Cache folder as well, before the Temp folder
        // inside it.
        String path = getCacheDir() + "/Temp";
        ensureDir(path);
        return path;
    }

    public String getPlayerLogDir() {
        // Unlike the other getters, this path ends with a slash.
        String path = vavaHomeDir + "/ijkplayer/log/";
        File f = new File(path);
        ensureDir(path);
        return path;
    }

}
