/*
 * Lists the NAS states as 0 to 8. Here 0 is idle, 1 and 2 are operations in progress, and 3 to 8
 * are distinct failure reasons.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVADocBean;

public class VAVA_NAS_STATUS {
    public static final int VAVA_NAS_STATUS_IDLE = 0x0000;//空闲
    public static final int VAVA_NAS_STATUS_CONFIGING = 0x0001;//配置中
    public static final int VAVA_NAS_STATUS_SYNC = 0x0002;//正在同步数据
    public static final int VAVA_NAS_STATUS_SD_FAIL = 0x0003;//SD故障
    public static final int VAVA_NAS_STATUS_PARAM_FAIL = 0x0004;//参数错误
    public static final int VAVA_NAS_STATUS_MOUNT_FAIL = 0x0005;//挂载失败、可能是参数错误
    public static final int VAVA_NAS_STATUS_NOWRITE = 0x0006;//没有写入权限
    public static final int VAVA_NAS_STATUS_CONNECT_FAIL = 0x0007;//连接失败
    public static final int VAVA_NAS_STATUS_LACKOF_SPACE = 0x0008;//空间不足
}
