/*
 * Holds the numeric command codes of the P2P protocol as int constants, so callers can send and
 * switch on them without bare literals. The class has no state or methods. Each value is a
 * compile-time constant that Java inlines into the classes that use it, so changing a value means
 * rebuilding every user. No two constants share a value, so all of them can be case labels in one
 * switch, and a new code must not reuse an existing number.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVADocBean;

public class P2PCmdCode {
    /**
     * Read in decimal, the codes fall into blocks by hundreds; this first block runs from 0 to 16
     * (0x0000 to 0x0010) with no gaps.
     */
    public static final int VAVA_CMD_SESSION_AUTH = 0x0000;
    public static final int VAVA_CMD_WAKE_UP = 0x0001;
    public static final int VAVA_CMD_SLEEP = 0x0002;
    public static final int VAVA_CMD_OPENVIDEO = 0x0003;
    public static final int VAVA_CMD_CLOSEVIDEO = 0x0004;
    public static final int VAVA_CMD_AUDIO_OPEN = 0x0005;
    public static final int VAVA_CMD_AUDIO_CLOSE = 0x0006;
    public static final int VAVA_CMD_TALK_OPEN = 0x0007;
    public static final int VAVA_CMD_TALK_CLOSE = 0x0008;
    public static final int VAVA_CMD_MIC_OPEN = 0x0009;
    public static final int VAVA_CMD_MIC_CLOSE = 0x000a;
    public static final int VAVA_CMD_SPEAKER_OPEN = 0x000b;
    public static final int VAVA_CMD_SPEAKER_CLOSE = 0x000c;
    public static final int VAVA_CMD_BUZZER_OPEN = 0x000d;
    public static final int VAVA_CMD_BUZZER_CLOSE = 0x000e;
    public static final int VAVA_CMD_CAMERA_ENABLE = 0x000f;
    public static final int VAVA_CMD_CAMERA_DISABLE = 0x0010;
    /**
     * Block 100 starts here: 0x0064 to 0x006a are 100 to 106, though entries from block 600 are
     * listed among them.
     */
    public static final int VAVA_CMD_GATEWAYINFO = 0x0064;
    public static final int VAVA_CMD_CAMERAINFO = 0x0065;
    public static final int VAVA_CMD_SDINFO = 0x0066;
    /**
     * 0x0259 is 601 in decimal, the first code of block 600, even though it is listed between 102
     * and 103.
     */
    public static final int VAVA_CMD_BATTEY_STATUS = 0x0259;
    public static final int VAVA_CMD_GET_BATTERY = 0x0067;
    public static final int VAVA_CMD_GET_ARMINGSTATUS = 0x0068;
    public static final int VAVA_CMD_GET_DEVINFO = 0x0069;
    public static final int VAVA_CMD_GET_CAMERA_CONFIG = 0x006a;
    /**
     * The extra leading zero in 0x0025d changes nothing; the value is 0x025d, which is 605.
     */
    public static final int VAVA_CMD_DEV_INFO = 0x0025d;
    public static final int VAVA_CMD_PLAYBACK_END = 0x025c;
    public static final int VAVA_CMD_SD_NEED_FORMAT = 0x025a;
    public static final int VAVA_CMD_PARSEERR = 0x025b;
    public static final int VAVA_CMD_RECORD_DEL_RESP = 0x025e;
    public static final int VAVA_CMD_PAIR_RESP = 0x0261;
    public static final int VAVA_CMD_UPGRATE_STATUS = 0x0260;
    public static final int VAVA_CMD_RF_TEST_WARING = 0x0262;
    public static final int VAVA_CMD_MANUAL_REC_STOP = 0x0263;
    public static final int VAVA_CMD_CAMERA_IFNO = 0x0264;
    public static final int VAVA_CMD_CAMERA_BLIND_RESP = 0x0265;
    /**
     * 0x025f is 607, filling the gap between 606 and 608 above; block 600 ends at 616, and 614
     * (0x0266) has no constant.
     */
    public static final int VAVA_CMD_SNAPSHOT_RESP = 0x025f;
    /**
     * 0x0196 and 0x0199 (406 and 409) belong to block 400, although they are listed here with
     * block 600.
     */
    public static final int VAVA_CMD_CAMERA_PAIR = 0x0196;
    public static final int VAVA_CMD_CAMERA_RESET = 0x0199;
    public static final int VAVA_CMD_CAMERA_BUZZER = 0x0267;
    public static final int VAVA_CMD_CAMERA_QOS = 0x0268;
    /**
     * Block 200 runs from 201 (0x00c9) to 240 (0xf0); its entries are spread over this spot, the
     * 0X00c9 group further down and the short hex codes near the end.
     */
    public static final int VAVA_CMD_ARMING_EXCLUDE = 0x00d5;
    public static final int VAVA_CMD_GET_ARMINGINFO = 0x00d3;
    public static final int VAVA_CMD_SET_ARMINGINFO = 0x00d4;
    public static final int VAVA_CMD_GET_MDPARAM = 0x00d7;
    public static final int VAVA_CMD_SET_MDPARAM = 0x00d8;
    /**
     * 0x00d6 is 214 in decimal, the number in the name; 0x00dd (221) has no constant.
     */
    public static final int VAVA_CMD_RESERV214 = 0x00d6;
    public static final int VAVA_CMD_GET_ARMINGINFO_V1 = 0x00d9;
    public static final int VAVA_CMD_SET_ARMINGINFO_V1 = 0x00da;
    public static final int VAVA_CMD_GET_EMAILCONFIG = 0x00db;
    public static final int VAVA_CMD_SET_EMAILCONFIG = 0x00dc;
    public static final int VAVA_CMD_SET_PDPARAM = 0x00de;
    /**
     * The upper-case 0X prefix means the same as 0x in Java; these ten codes are 201 to 210.
     */
    public static final int VAVA_CMD_GET_RESOLUTION = 0X00c9;
    public static final int VAVA_CMD_SET_RESOLUTION = 0X00ca;
    public static final int VAVA_CMD_GET_MIRRORMODE = 0X00cb;
    public static final int VAVA_CMD_SET_MIRRORMODE = 0X00cc;
    public static final int VAVA_CMD_GET_IRMODE = 0X00cd;
    public static final int VAVA_CMD_SET_IRMODE = 0X00ce;
    public static final int VAVA_CMD_GET_PUSHCONFIG = 0X00cf;
    public static final int VAVA_CMD_SET_PUSHCONFIG = 0X00d0;
    public static final int VAVA_CMD_GET_PIRSENSITIVITY = 0X00d1;
    public static final int VAVA_CMD_SET_PIRSENSITIVITY = 0X00d2;
    /**
     * Block 400 covers 401 (0x0191) to 415 (0x019F); 0x019e (414) has no constant.
     */
    public static final int VAVA_CMD_GET_TIME = 0x0191;
    public static final int VAVA_CMD_SET_TIME = 0x0192;
    public static final int VAVA_CMD_FORMAT_STORAGE = 0x0194;
    public static final int VAVA_CMD_WIFI_CONFIG = 0x0195;
    public static final int VAVA_CMD_SYSTEM_NEWVESION = 0X019b;
    public static final int VAVA_CMD_GET_UPDATE_STATUS = 0x0197;
    public static final int VAVA_CMD_POP_TF = 0x019c;
    public static final int VAVA_CMD_RESET_FACTORY = 0x019a;
    public static final int VAVA_CMD_SET_LANGUAGE = 0x0193;
    public static final int VAVA_CMD_SET_NTPINFO = 0x019F;
    /**
     * Block 300 runs from 301 (0x012d) to 328 (0x0148); the entries from 0x012d to 0x0141 cover
     * 301 to 321 without gaps.
     */
    public static final int VAVA_CMD_GET_FULLTIMEREC_CTRL = 0x0131;
    public static final int VAVA_CMD_SET_FULLTIMEREC_CTRL = 0x0132;
    public static final int VAVA_CMD_GET_RECTIME = 0x012f;
    public static final int VAVA_CMD_SET_RECTIME = 0x0130;
    public static final int VAVA_CMD_GET_REC_RESOLUTION = 0x012d;
    public static final int VAVA_CMD_SET_REC_RESOLUTION = 0x012e;
    public static final int VAVA_CMD_RECORDDATE_SEARCH = 0x0133;
    public static final int VAVA_CMD_RECORDLIST_SEARCH = 0x0134;
    public static final int VAVA_CMD_RECSHAREDATE_SEARCH = 0x0135;
    public static final int VAVA_CMD_RECSHARELIST_SEARCH = 0x0136;
    public static final int VAVA_CMD_RECORD_IMG = 0x0137;
    public static final int VAVA_CMD_RECORD_IMG_STOP = 0x0138;
    public static final int VAVA_CMD_RECORD_DEL = 0x0139;
    public static final int VAVA_CMD_RECOCD_GETSIZE = 0x013a;
    public static final int VAVA_CMD_RECORD_PLAY = 0x013b;
    public static final int VAVA_CMD_RECORD_PLAY_CTRL = 0x013c;
    public static final int VAVA_CMD_SNAPSHOT = 0x013d;
    /**
     * 0x013e is 318 in decimal, the number in the name.
     */
    public static final int VAVA_CMD_RESERV318 = 0x013e;
    public static final int VAVA_CMD_START_REC = 0x013f;
    public static final int VAVA_CMD_STOP_REC = 0x0140;
    public static final int VAVA_CMD_CLEAR_REC = 0x0141;
    public static final int VAVA_CMD_SET_ALARMLINK = 0x0148;
    public static final int VAVA_CMD_SET_BS_SPEAKERVOL = 0x0144;
    /**
     * Block 500 runs from 501 (0x01f5) to 510 (0x01fe); 0x01fd (509) has no constant.
     */
    public static final int VAVA_CMD_GET_NASSERVER = 0x01fb;
    public static final int VAVA_CMD_SET_NASSERVER = 0x01fc;
    public static final int VAVA_CMD_SET_P2PSERVER = 0x01fa;
    public static final int VAVA_CMD_GET_P2PSERVER = 0x01f9;
    public static final int VAVA_CMD_GET_SYDID = 0x01f5;
    public static final int VAVA_CMD_SET_DOMAN = 0x01f8;
    public static final int VAVA_CMD_GET_DOMAN = 0x01f7;
    public static final int VAVA_CMD_CLEAR_SYDID = 0x01f6;
    public static final int VAVA_CMD_CLOUD_REFRESH = 0x01fe;
    /**
     * Written without zero padding, 0xed is 237 and belongs to block 200, as do the other
     * two-digit hex codes below.
     */
    public static final int VAVA_CMD_GET_ALARM_MODE = 0xed;
    public static final int VAVA_CMD_SET_ALARM_MODE = 0xee;
    /**
     * 0x02bd is 701, the only code in block 700.
     */
    public static final int VAVA_CMD_RF_TEST = 0x02bd;
    /**
     * 0x0198 and 0x019d (408 and 413) complete block 400.
     */
    public static final int VAVA_CMD_CLEARMATCH = 0x0198;
    public static final int VAVA_CMD_PAIR_MODE = 0x019d;
    public static final int VAVA_CMD_GET_SMART_INFO = 0xEF;
    public static final int VAVA_CMD_SET_SMART_INFO = 0xf0;
    public static final int VAVA_CMD_SET_OSD_STATUS = 0xEA;
    public static final int VAVA_CMD_SET_IPC_SPEAKERVOL = 0xE6;
    public static final int VAVA_CMD_GET_AI_REGION = 0xe3;
    public static final int VAVA_CMD_SET_AI_REGION = 0xe4;
}
