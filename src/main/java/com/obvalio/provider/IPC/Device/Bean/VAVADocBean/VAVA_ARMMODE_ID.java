/*
 * Numbers the arming modes from 0 to 5 with no gaps; the two custom modes differ only in their
 * value.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVADocBean;

public class VAVA_ARMMODE_ID {

    public static final int VAVA_ARMMODE_ID_DISABLE = 0;//关闭布防
    public static final int VAVA_ARMMODE_ID_PLAN = 1;//定时布防,
    public static final int VAVA_ARMMODE_ID_ONHOME = 2;//在家布防,APP配置
    public static final int VAVA_ARMMODE_ID_OUTHOME = 3;//离家布防,APP配置
    public static final int VAVA_ARMMODE_ID_USER1 = 4;//自定义布防,APP配置
    public static final int VAVA_ARMMODE_ID_USER2 = 5;//自定义布防,APP配置
}
