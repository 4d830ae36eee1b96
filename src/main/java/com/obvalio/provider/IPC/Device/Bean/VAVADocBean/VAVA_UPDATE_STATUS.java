/*
 * Lists the upgrade progress codes and sorts any code into in progress or not. isUpgrading and
 * isIdle check the same five codes: start, loading, load finish, transmitting and upgrading. For
 * every int one returns the opposite of the other, so both lists must change together.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVADocBean;

public class VAVA_UPDATE_STATUS {
    public static final int VAVA_UPDATE_IDLE = 0X0000;//空闲
    public static final int VAVA_UPDATE_START = 0X0001;//开始更新
    public static final int VAVA_UPDATE_LOADING = 0X0002;//下载中
    public static final int VAVA_UPDATE_LOAD_ERR = 0X0003;//下载错误
    public static final int VAVA_UPDATE_LOAD_FINISH = 0X0004;//下载完成
    public static final int VAVA_UPDATE_UPFILE_NOSUPPORT = 0X0005;//升级文件不支持
    public static final int VAVA_UPDATE_CRCERR = 0X0006;//升级文件CRC错误
    public static final int VAVA_UPDATE_TYPE_ERR = 0X0007;//升级类型错误
    public static final int VAVA_UPDATE_FILE_OPEN_FAIL = 0X0008;//升级文件打开失败
    public static final int VAVA_UPDATE_REQ_FAIL = 0X0009;//网关升级请求失败
    public static final int VAVA_UPDATE_RESP_TIMEOUT = 0X000a;//设备应答超时
    public static final int VAVA_UPDATE_TRANSMITTING = 0X000b;//升级包传输中
    public static final int VAVA_UPDATE_TRANS_FIAL = 0X000c;//升级包传输失败
    public static final int VAVA_UPDATE_CHECK_TIMEOUT = 0X000d;//摄像头升级包CRC检测超时
    public static final int VAVA_UPDATE_CHECK_FAIL = 0X000e;//升级包校验错误
    public static final int VAVA_UPDATE_TIMEOUT = 0X000f;//升级超时
    public static final int VAVA_UPDATE_UPGRADING = 0X0010;//升级中...,开始升级的最终态
    public static final int VAVA_UPDATE_SUCCESS = 0X0011;//升级成功
    public static final int VAVA_UPDATE_FAIL = 0x0012;//升级错误
    /**
     * 0X013 is 19, the same as 0x0013, so the codes from 0 to 20 have no gaps despite the shorter
     * literal.
     */
    public static final int VAVA_UPDATE_NOPAIR = 0X013;//未配对，升级失败
    public static final int VAVA_UPDATE_POWERLOW = 0X0014;//电池电量低于30%


    // 表示处于升级中
    public static boolean isUpgrading(int status){
        // Idle, error, success and unknown codes all return false; for example
        // VAVA_UPDATE_LOAD_ERR (3) and 99 both do.
        if(status == VAVA_UPDATE_START||status == VAVA_UPDATE_LOADING||status == VAVA_UPDATE_LOAD_FINISH||status == VAVA_UPDATE_TRANSMITTING||status == VAVA_UPDATE_UPGRADING){
            return true;
        }else{
            return false;
        }
    }

    //表示可以升级
    public static boolean isIdle(int status){
        // Returns true for any code outside the five in-progress ones, including failures such as
        // VAVA_UPDATE_TIMEOUT (15) and values that no constant names.
        if(status == VAVA_UPDATE_START || status == VAVA_UPDATE_LOADING || status == VAVA_UPDATE_LOAD_FINISH||status == VAVA_UPDATE_TRANSMITTING ||status == VAVA_UPDATE_UPGRADING){
            return false;
        }else{
            return true;
        }
    }
}
