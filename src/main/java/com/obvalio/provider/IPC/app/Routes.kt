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
        "/Home/BlindCameraActivity" to com.obvalio.home.UI.BindCameraActivity::class.java,
        "/MyCenter/StationSetActivity" to com.calnobex.ipc.mycenter.UI.Station.StationSetActivity::class.java,
        "/MyCenter/StationSetActivity/Name" to com.calnobex.ipc.mycenter.UI.Station.StationNameModifyActivity::class.java,
        "/MyCenter/StationSetActivity/TimeZone" to com.calnobex.ipc.mycenter.UI.Station.StationTimeZoneActivity::class.java,
        "/MyCenter/StationSetActivity/SD" to com.calnobex.ipc.mycenter.UI.Station.StationSDActivity::class.java,
        "/MyCenter/StationSetActivity/RecordTime" to com.calnobex.ipc.mycenter.UI.Station.StationRecordTimeActivity::class.java,
        "/MyCenter/StationSetActivity/Nas" to com.calnobex.ipc.mycenter.UI.Station.StationNasActivity::class.java,
        "/MyCenter/StationSetActivity/NasSet" to com.calnobex.ipc.mycenter.UI.Station.StationNasSetActivity::class.java,
        "/MyCenter/StationSetListActivity" to com.calnobex.ipc.mycenter.UI.Station.StationSetListActivity::class.java,
        "/Home/DeviceInfoActivity" to com.obvalio.home.UI.Camera.DeviceInfoActivity::class.java,
        "/Scenario/ScenarioModeDetailActivity" to com.calnobex.ipc.scenario.UI.ScenarioModeDetailActivity::class.java,
        "/Scenario/ScenarioModeCreateSuccessActivity" to com.calnobex.ipc.scenario.UI.ScenarioModeCreateSuccessActivity::class.java,
        "/Scenario/ScenarioTimeTaskActivity" to com.calnobex.ipc.scenario.UI.ScenarioTimeTaskActivity::class.java,
        "/Scenario/ScenarioListActivity" to com.calnobex.ipc.scenario.UI.ScenarioListActivity::class.java,
        "/Scenario/ScenarioAddScheduleActivity" to com.calnobex.ipc.scenario.UI.ScenarioAddScheduleActivity::class.java,
        "/Home/ForgotPasswordActivity" to com.obvalio.home.UI.ForgotPasswordActivity::class.java,
        "/Home/FingerPrintActivity" to com.obvalio.home.UI.FingerPrintActivity::class.java,
        "/Home/FingerPrintLoginActivity" to com.obvalio.home.UI.FingerPrintLoginActivity::class.java,
        "/MyCenter/MyPersionActivity" to com.calnobex.ipc.mycenter.UI.MyPersionActivity::class.java,
        "/MyCenter/MyPersionEditActivity" to com.calnobex.ipc.mycenter.UI.MyPersionEditActivity::class.java,
        "/MyCenter/MyPersionChangePwActivity" to com.calnobex.ipc.mycenter.UI.MyPersionChangePwActivity::class.java,
        "/MyCenter/MyPersionFingerSupportActivity" to com.calnobex.ipc.mycenter.UI.MyPersionFingerSupportActivity::class.java
    )
}
