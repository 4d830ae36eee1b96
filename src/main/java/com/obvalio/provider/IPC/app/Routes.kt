package com.obvalio.provider.IPC.app

/**
 * The ARouter paths the app navigates by, and the activity each one opens.
 */
object Routes {
    val activities: Map<String, Class<*>> = mapOf(
        "/App/WelcomeActivity" to com.calnobex.ipc.WelcomeActivity::class.java,
        "/Home/LoginActivity" to com.obvalio.home.UI.LoginActivity::class.java,
        "/Home/MainActivity" to com.obvalio.home.UI.MainActivity::class.java,
        "/Home/AddDeviceActivity" to com.obvalio.home.UI.AddDeviceActivity::class.java,
        "/Home/AddDeviceTipsActivity" to com.obvalio.home.UI.AddStationTipsActivity::class.java,
        "/Home/AddDeviceTips2Activity" to com.obvalio.home.UI.AddStationTips2Activity::class.java,
        "/Home/ScanStationCodeActivity" to com.obvalio.home.UI.ScanStationCodeActivity::class.java,
        "/Home/ManualnputStationSnActivity" to com.obvalio.home.UI.ManualnputStationSnActivity::class.java,
        "/Home/CheckStationActivity" to com.obvalio.home.UI.CheckStationActivity::class.java,
        "/Home/AddStationSuccessActivity" to com.obvalio.home.UI.AddStationSuccessActivity::class.java,
        "/Home/SelectStationActivity" to com.obvalio.home.UI.SelectStationActivity::class.java,
        "/Home/AddCameraTips2Activity" to com.obvalio.home.UI.AddCameraTips2Activity::class.java,
        "/Home/CheckCameraActivity" to com.obvalio.home.UI.CheckCameraActivity::class.java,
        "/Home/BlindCameraActivity" to com.obvalio.home.UI.BindCameraActivity::class.java
    )
}
