/*
 * Tag strings passed to Logger as its level argument, so each area's messages can be filtered by
 * tag in logcat.
 */
package com.obvalio.commongroup.Utils.log;

/**
 * Log tags, one per area of the app.
 */
public class LogTags {
    /**
     * Despite the "level" names these are tags, not priorities; which Logger method is called sets
     * the priority.
     */
    public static final String levelDebug = "IPC_DEBUG";
    public static final String levelPlain = "IPC_PLAIN";
    public static final String levelCommon = "IPC_COMMON";
    public static final String levelLogin = "IPC_LOGIN";
    public static final String levelCameraSet = "IPC_CAMERASET";
    public static final String levelP2p = "IPC_P2P";
    public static final String levelSendCommand = "IPC_SENDCMD";
    public static final String levelMedia = "IPC_MEDIA";
    public static final String levelMediaSdk = "IPC_MEDIASDK";
    public static final String levelVideo = "IPC_VIDEO";
}
