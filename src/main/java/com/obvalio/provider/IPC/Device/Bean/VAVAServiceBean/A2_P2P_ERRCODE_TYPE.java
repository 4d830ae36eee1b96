/*
 * Maps numeric error codes to display text. The constants name each code, and getErrorMessage
 * switches on one: some codes resolve to a localized string looked up through the application's
 * resources, others return the constant's own name as literal text, and any code without a case
 * returns "Unknow Err". The class holds no state, but resource-backed codes need the application
 * instance to be available when the method runs.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

import com.obvalio.provider.IPC.app.ProviderApplication;
import com.obvalio.provider.R;

/**
 * The constants are public static final ints, so callers can compare returned codes against them
 * and the switch below can use them as case labels.
 */
public class A2_P2P_ERRCODE_TYPE {
    /**
     * Shares the value 0 with VAVA_ERR_CODE_SUCCESS, so the two cannot have separate case labels;
     * getErrorMessage returns the same text for both.
     */
    public static final int VAVA_ERR_CMD_TIMEOUT = 0;
    /**
     * 9999 and 8888 lie far above the 0x00 to 0x3a range of the other constants, so they cannot
     * collide with them; each has its own case returning its constant name.
     */
    public static final int VAVA_ERR_CODE_NORETURN = 9999; // 没返回数据
    public static final int VAVA_ERR_CODE_NOSUPPORT = 8888;
    public static final int VAVA_ERR_CODE_MEM_MALLOC_FIAL = 0x01; // 内存申请错误
    public static final int VAVA_ERR_CODE_SUCCESS = 0x00; // 成功
    public static final int VAVA_ERR_CODE_JSON_PARSE_FAIL = 0x02; // JSON 解析错误
    public static final int VAVA_ERR_CODE_JSON_NODE_NOFOUND = 0x03; // JSON 节点没找到
    public static final int VAVA_ERR_CODE_JSON_MALLOC_FIAL = 0x04; // json 内存申请失败
    public static final int VAVA_ERR_CODE_SESSION_AUTH_FAIL = 0x05; // 用户权限错误
    public static final int VAVA_ERR_CODE_AUTH_KEY_TIMEOUT = 0x06; // 授权码过期
    public static final int VAVA_ERR_CODE_UNAUTHORIZED = 0x07; // 没得到授权
    public static final int VAVA_ERR_CODE_PARAM_INVALID = 0x08; // 参数非法
    public static final int VAVA_ERR_CODE_CHANNEL_NOCAMERA = 0x09; // 通道没有摄像机
    public static final int VAVA_ERR_CODE_CHANNEL_USED = 0x0a; // 通道被占用
    public static final int VAVA_ERR_CODE_CAMERA_OFFLINE = 0x0b; // 摄像机不在线
    public static final int VAVA_ERR_CODE_CAMERA_DORMANT = 0x0c; // 摄像机不应答/休眠
    public static final int VAVA_ERR_CODE_CAMERA_NOREADY = 0x0d; // 摄像机未应答
    public static final int VAVA_ERR_CODE_MIC_CLOSED = 0x0e; // 没打开MIC
    public static final int VAVA_ERR_CODE_SPEAKER_CLOSED = 0x0f; // 未开启SPEAKER
    public static final int VAVA_ERR_CODE_CMD_NOSUPPORT = 0x10; // 不支持的命令
    public static final int VAVA_ERR_CODE_CONFIG_FAIL = 0x11; // 配置错误
    public static final int VAVA_ERR_CODE_CONFIG_TIMEOUT = 0x12; // 配置超时
    public static final int VAVA_ERR_CODE_RECFILE_NOTFOUND = 0x13; // 录像文件没找到
    public static final int VAVA_ERR_CODE_TIME_SET_ERR = 0x14; // 设置时间错误
    public static final int VAVA_ERR_CODE_SD_NOFOUND = 0x15; // 没找到sd卡
    public static final int VAVA_ERR_CODE_SD_NEED_FORMAT = 0x16; // 需要格式化sd卡
    public static final int VAVA_ERR_CODE_SD_FORMAT_FAIL = 0x17; // sd卡格式化失败
    public static final int VAVA_ERR_CODE_SD_MOUNT_FAIL = 0x18; // sd卡挂载失败
    public static final int VAVA_ERR_CODE_IDX_OPEN_FAIL = 0x19; // idx文件打开失败
    public static final int VAVA_ERR_CODE_IDX_HEAD_ERR = 0x1a; // idx头部错误
    public static final int VAVA_ERR_CODE_IDX_OPERAT_FAIL = 0x1b; // idx操作失败
    public static final int VAVA_ERR_CODE_UPDATE_NOIDLE = 0x1c; // 摄像机在忙
    public static final int VAVA_ERR_CODE_UPDATE_TYPE_ERR = 0x1d; // 升级数据类型错误
    public static final int VAVA_ERR_CODE_INTO_UPDATE_FAIL = 0x1e; // 进入升级模式失败
    public static final int VAVA_ERR_CODE_MANUAL_REC_NOIDEL = 0x1f; // 手动录像没有IDLE出错
    public static final int VAVA_ERR_CODE_MANUAL_REC_FAIL = 0x20; // 手动录像失败
    public static final int VAVA_ERR_CODE_NOT_PAIRMODE = 0x21; // 非pair模式
    public static final int VAVA_ERR_CODE_PAIR_FAIL = 0x22; // pair失败
    public static final int VAVA_ERR_CODE_PAIR_TIMEOUT = 0x23; // pair超时
    public static final int VAVA_ERR_CODE_REPAIR = 0x24; // 重复pair
    public static final int VAVA_ERR_CODE_CHANNEL_FULL = 0x25; // 通道满
    public static final int VAVA_ERR_CODE_WAKEUP_FAIL = 0x26; // 唤醒失败
    public static final int VAVA_ERR_CODE_WAKEUP_TIMEOUT = 0x27; // 唤醒超时
    public static final int VAVA_ERR_CODE_SLEEP_FAIL = 0x28; // 休眠失败
    public static final int VAVA_ERR_CODE_SLEEP_TIMEOUT = 0x29; // 休眠超时
    public static final int VAVA_ERR_CODE_RECPLAY_REREQ = 0x2a; // 重复请求回放文件
    public static final int VAVA_ERR_CODE_RECPLAY_NOIDLE = 0x2b; // 没有空闲的回放资源
    public static final int VAVA_ERR_CODE_RECPLAY_FAIL = 0x2c; // 回放文件失败
    public static final int VAVA_ERR_CODE_RECFILE_DAMAGE = 0x2d;
    /**
     * Returns its constant name as literal text in getErrorMessage rather than a localized string.
     */
    public static final int VAVA_ERR_CODE_TOKEN_FAIL = 0x2e;
    public static final int VAVA_ERR_CODE_RFTEST_BESTART = 0x2f; // 射频测试已经开始
    public static final int VAVA_ERR_CODE_RECSTART_ALARM = 0x30; // 回拨故障,正在报警...
    public static final int VAVA_ERR_CODE_RECSTART_NOIDLE = 0x31; // 没有足够空闲摄像机
    public static final int VAVA_ERR_CODE_RECSSTOP_NOOPEN = 0x32; // 没有回拨,却停止请求
    public static final int VAVA_ERR_CODE_IP_NOTCONNECT = 0x33; // IP模式不在线
    public static final int VAVA_ERR_CODE_PAHT_INVALID = 0x34; // 无效路径
    public static final int VAVA_ERR_CODE_POWER_LOW = 0x35; // 摄像机电量低
    public static final int VAVA_ERR_CODE_INSET_LIST_FAIL = 0x36; // 插入数据库失败
    public static final int VAVA_ERR_CODE_RECSTART_FAIL = 0x37; // 回拨 开启失败
    public static final int VAVA_ERR_CODE_PAIRNG = 0x38; // 绑定中
    /**
     * Values run without gaps from 0x00 to 0x38, then skip to 0x3a; 0x39 has no constant, so
     * getErrorMessage(0x39) falls to the default and returns "Unknow Err".
     */
    public static final int VAVA_ERR_CODE_CAMERA_DISABLE = 0x3a; // 摄像机禁用



    /**
     * A single switch picks either a localized string via ProviderApplication's resources or the
     * constant name as a literal. Worked examples: 0x0b gives the VAVA_ERR_CODE_CAMERA_OFFLINE
     * resource string, 0x1a gives "VAVA_ERR_CODE_IDX_HEAD_ERR", and -1 gives "Unknow Err". The
     * literal and default branches never touch the application instance.
     */
    public static String getErrorMessage(int errCode) {
        // Fallback for any code no case matches, including negatives and unlisted values; the
        // default branch leaves it as is.
        String sErrString = "Unknow Err";

        switch (errCode) {
            // Code 0 also covers VAVA_ERR_CMD_TIMEOUT and resolves to the common_failed resource
            // string. Like every resource branch it dereferences the result of
            // ProviderApplication.Companion.getInstance(), so that instance must exist before this
            // branch runs.
            case VAVA_ERR_CODE_SUCCESS:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.common_failed);
                break;
            // Codes 0x01 through 0x0a return their constant names as literal text, not localized
            // strings.
            case VAVA_ERR_CODE_MEM_MALLOC_FIAL:
                sErrString = "VAVA_ERR_CODE_MEM_MALLOC_FIAL";
                break;
            case VAVA_ERR_CODE_JSON_PARSE_FAIL:
                sErrString = "VAVA_ERR_CODE_JSON_PARSE_FAIL";
                break;
            case VAVA_ERR_CODE_JSON_NODE_NOFOUND:
                sErrString = "VAVA_ERR_CODE_JSON_NODE_NOFOUND";
                break;
            case VAVA_ERR_CODE_JSON_MALLOC_FIAL:
                sErrString = "VAVA_ERR_CODE_JSON_MALLOC_FIAL";
                break;
            case VAVA_ERR_CODE_SESSION_AUTH_FAIL:
                sErrString = "VAVA_ERR_CODE_SESSION_AUTH_FAIL";
                break;
            case VAVA_ERR_CODE_AUTH_KEY_TIMEOUT:
                sErrString = "VAVA_ERR_CODE_AUTH_KEY_TIMEOUT";
                break;
            case VAVA_ERR_CODE_UNAUTHORIZED:
                sErrString = "VAVA_ERR_CODE_UNAUTHORIZED";
                break;
            case VAVA_ERR_CODE_PARAM_INVALID:
                sErrString = "VAVA_ERR_CODE_PARAM_INVALID";
                break;
            case VAVA_ERR_CODE_CHANNEL_NOCAMERA:
                sErrString = "VAVA_ERR_CODE_CHANNEL_NOCAMERA";
                break;
            case VAVA_ERR_CODE_CHANNEL_USED:
                sErrString = "VAVA_ERR_CODE_CHANNEL_USED";
                break;
            // 0x0b through 0x0f switch to localized strings looked up by resource id, each
            // resource named after its constant.
            case VAVA_ERR_CODE_CAMERA_OFFLINE:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_CAMERA_OFFLINE);
                break;
            case VAVA_ERR_CODE_CAMERA_DORMANT:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_CAMERA_DORMANT);
                break;
            case VAVA_ERR_CODE_CAMERA_NOREADY:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_CAMERA_NOREADY);
                break;
            case VAVA_ERR_CODE_MIC_CLOSED:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_MIC_CLOSED);
                break;
            case VAVA_ERR_CODE_SPEAKER_CLOSED:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_SPEAKER_CLOSED);
                break;
            // 0x10 returns the literal constant name.
            case VAVA_ERR_CODE_CMD_NOSUPPORT:
                sErrString = "VAVA_ERR_CODE_CMD_NOSUPPORT";
                break;
            // 0x11 through 0x17 are all localized.
            case VAVA_ERR_CODE_CONFIG_FAIL:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_CONFIG_FAIL);
                break;
            case VAVA_ERR_CODE_CONFIG_TIMEOUT:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_CONFIG_TIMEOUT);
                break;
            case VAVA_ERR_CODE_RECFILE_NOTFOUND:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_RECFILE_NOTFOUND);
                break;
            case VAVA_ERR_CODE_TIME_SET_ERR:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_TIME_SET_ERR);
                break;
            case VAVA_ERR_CODE_SD_NOFOUND:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_SD_NOFOUND);
                break;
            case VAVA_ERR_CODE_SD_NEED_FORMAT:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_SD_NEED_FORMAT);
                break;
            case VAVA_ERR_CODE_SD_FORMAT_FAIL:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_SD_FORMAT_FAIL);
                break;
            // 0x18 through 0x1b return literal names.
            case VAVA_ERR_CODE_SD_MOUNT_FAIL:
                sErrString = "VAVA_ERR_CODE_SD_MOUNT_FAIL";
                break;
            case VAVA_ERR_CODE_IDX_OPEN_FAIL:
                sErrString = "VAVA_ERR_CODE_IDX_OPEN_FAIL";
                break;
            case VAVA_ERR_CODE_IDX_HEAD_ERR:
                sErrString = "VAVA_ERR_CODE_IDX_HEAD_ERR";
                break;
            case VAVA_ERR_CODE_IDX_OPERAT_FAIL:
                sErrString = "VAVA_ERR_CODE_IDX_OPERAT_FAIL";
                break;
            // 0x1c through 0x1e are localized.
            case VAVA_ERR_CODE_UPDATE_NOIDLE:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_UPDATE_NOIDLE);
                break;
            case VAVA_ERR_CODE_UPDATE_TYPE_ERR:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_UPDATE_TYPE_ERR);
                break;
            case VAVA_ERR_CODE_INTO_UPDATE_FAIL:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_INTO_UPDATE_FAIL);
                break;
            // 0x1f is literal while its neighbour 0x20 below is localized, so a code's kind of
            // text cannot be inferred from its range.
            case VAVA_ERR_CODE_MANUAL_REC_NOIDEL:
                sErrString = "VAVA_ERR_CODE_MANUAL_REC_NOIDEL";
                break;
            case VAVA_ERR_CODE_MANUAL_REC_FAIL:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_MANUAL_REC_FAIL);
                break;
            // 0x21 through 0x24, like 0x20, are localized.
            case VAVA_ERR_CODE_NOT_PAIRMODE:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_NOT_PAIRMODE);
                break;
            case VAVA_ERR_CODE_PAIR_FAIL:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_PAIR_FAIL);
                break;
            case VAVA_ERR_CODE_PAIR_TIMEOUT:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_PAIR_TIMEOUT);
                break;
            case VAVA_ERR_CODE_REPAIR:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_REPAIR);
                break;
            // 0x25 is literal; 0x26 through 0x29 that follow are localized.
            case VAVA_ERR_CODE_CHANNEL_FULL:
                sErrString = "VAVA_ERR_CODE_CHANNEL_FULL";
                break;
            case VAVA_ERR_CODE_WAKEUP_FAIL:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_WAKEUP_FAIL);
                break;
            case VAVA_ERR_CODE_WAKEUP_TIMEOUT:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_WAKEUP_TIMEOUT);
                break;
            case VAVA_ERR_CODE_SLEEP_FAIL:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_SLEEP_FAIL);
                break;
            case VAVA_ERR_CODE_SLEEP_TIMEOUT:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_SLEEP_TIMEOUT);
                break;
            // 0x2a and 0x2b return literal names.
            case VAVA_ERR_CODE_RECPLAY_REREQ:
                sErrString = "VAVA_ERR_CODE_RECPLAY_REREQ";
                break;
            case VAVA_ERR_CODE_RECPLAY_NOIDLE:
                sErrString = "VAVA_ERR_CODE_RECPLAY_NOIDLE";
                break;
            // 0x2c and 0x2d are localized.
            case VAVA_ERR_CODE_RECPLAY_FAIL:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_RECPLAY_FAIL);
                break;
            case VAVA_ERR_CODE_RECFILE_DAMAGE:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_RECFILE_DAMAGE);
                break;
            // 0x2e and 0x2f return literal names.
            case VAVA_ERR_CODE_TOKEN_FAIL:
                sErrString = "VAVA_ERR_CODE_TOKEN_FAIL";
                break;
            case VAVA_ERR_CODE_RFTEST_BESTART:
                sErrString = "VAVA_ERR_CODE_RFTEST_BESTART";
                break;
            // 0x30 is localized, 0x31 literal, 0x32 localized.
            case VAVA_ERR_CODE_RECSTART_ALARM:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_RECSTART_ALARM);
                break;
            case VAVA_ERR_CODE_RECSTART_NOIDLE:
                sErrString = "VAVA_ERR_CODE_RECSTART_NOIDLE";
                break;
            case VAVA_ERR_CODE_RECSSTOP_NOOPEN:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_RECSSTOP_NOOPEN);
                break;
            // 0x33 through 0x37 all return literal names.
            case VAVA_ERR_CODE_IP_NOTCONNECT:
                sErrString = "VAVA_ERR_CODE_IP_NOTCONNECT";
                break;
            case VAVA_ERR_CODE_PAHT_INVALID:
                sErrString = "VAVA_ERR_CODE_PAHT_INVALID";
                break;
            case VAVA_ERR_CODE_POWER_LOW:
                sErrString = "VAVA_ERR_CODE_POWER_LOW";
                break;
            case VAVA_ERR_CODE_INSET_LIST_FAIL:
                sErrString = "VAVA_ERR_CODE_INSET_LIST_FAIL";
                break;
            case VAVA_ERR_CODE_RECSTART_FAIL:
                sErrString = "VAVA_ERR_CODE_RECSTART_FAIL";
                break;
            // 0x38 and 0x3a are localized; 0x39 has no case.
            case VAVA_ERR_CODE_PAIRNG:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_PAIRNG);
                break;
            case VAVA_ERR_CODE_CAMERA_DISABLE:
                sErrString = ProviderApplication.Companion.getInstance().getResources().getString(R.string.VAVA_ERR_CODE_CAMERA_DISABLE);
                break;
            // The two out-of-range codes come last; case order does not matter here, since a
            // switch matches labels by value rather than trying them in sequence.
            case VAVA_ERR_CODE_NORETURN:
                sErrString = "VAVA_ERR_CODE_NORETURN";
                break;
            case VAVA_ERR_CODE_NOSUPPORT:
                sErrString = "VAVA_ERR_CODE_NOSUPPORT";
                break;
            // Unmatched codes leave the fallback text untouched.
            default:
                break;
        }
        // To change how a code is shown, edit its case; swapping a literal for getString needs a
        // matching entry under R.string, or the reference will not compile.
        return sErrString;
    }
}
