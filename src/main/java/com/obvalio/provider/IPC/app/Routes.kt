package com.obvalio.provider.IPC.app

/**
 * The ARouter paths the app navigates by, and the activity each one opens.
 */
object Routes {
    val activities: Map<String, Class<*>> = mapOf(
        "/App/WelcomeActivity" to com.calnobex.ipc.WelcomeActivity::class.java,
        "/Home/LoginActivity" to com.obvalio.home.UI.LoginActivity::class.java,
        "/Home/CameraSetActivity" to com.obvalio.home.UI.Camera.CameraSetActivity::class.java,
        "/Home/Camera03SetActivity" to com.obvalio.home.UI.Camera.Camera03SetActivity::class.java,
        "/Home/CameraSetActivity/Name" to com.obvalio.home.UI.Camera.CameraNameModifyActivity::class.java,
        "/Home/CameraSetActivity/ImageRote" to com.obvalio.home.UI.Camera.CameraImageRoteActivity::class.java,
        "/Home/CameraSetActivity/Sensitivity" to com.obvalio.home.UI.Camera.CameraSensitivityActivity::class.java,
        "/Home/CameraSetActivity/Range" to com.obvalio.home.UI.Camera.CameraRangeActivity::class.java,
        "/Home/CameraSetActivity/DetectionSensitivity" to com.obvalio.home.UI.Camera.CameraDetectionSensitivityActivity::class.java,
        "/Home/CameraMotionPlanActivity" to com.obvalio.home.UI.Camera.CameraMotionPlanActivity::class.java,
        "/Home/CameraPlanEditActivity" to com.obvalio.home.UI.Camera.CameraPlanEditActivity::class.java,
        "/Home/Camera03NotificationActivity" to com.obvalio.home.UI.Camera.Camera03NotificationActivity::class.java,
        "/Home/Camera04NotificationActivity" to com.obvalio.home.UI.Camera.Camera04NotificationActivity::class.java,
        "/Home/DeviceInfoActivity" to com.obvalio.home.UI.Camera.DeviceInfoActivity::class.java,
        "/Home/DeviceUpdateActivity" to com.obvalio.home.UI.Camera.DeviceUpdateActivity::class.java,
        "/OTA/DeviceUpdateDialogActivity" to com.obvalio.provider.IPC.upgrade.ProCommonDialogActivity::class.java
    )
}
