package com.obvalio.provider.IPC.app

/**
 * The ARouter paths the app navigates by, and the activity each one opens.
 */
object Routes {
    val activities: Map<String, Class<*>> = mapOf(
        "/App/WelcomeActivity" to com.calnobex.ipc.WelcomeActivity::class.java,
        "/Home/LoginActivity" to com.obvalio.home.UI.LoginActivity::class.java,
        "/MyCenter/MyDevicesActivity" to com.calnobex.ipc.mycenter.UI.MyDevicesActivity::class.java,
        "/MyCenter/MyShareActivity" to com.calnobex.ipc.mycenter.UI.MyShareActivity::class.java,
        "/MyCenter/MyAddShareUserActivity" to com.calnobex.ipc.mycenter.UI.MyAddShareUserActivity::class.java,
        "/MyCenter/MyShareDeviceListActivity" to com.calnobex.ipc.mycenter.UI.MyShareDeviceListActivity::class.java,
        "/MyCenter/MySharePermissionActivity" to com.calnobex.ipc.mycenter.UI.MySharePermissionActivity::class.java,
        "/MyCenter/MyShareDetailActivity" to com.calnobex.ipc.mycenter.UI.MyShareDetailActivity::class.java,
        "/MyCenter/MyShareDetailEditActivity" to com.calnobex.ipc.mycenter.UI.MyShareDetailEditActivity::class.java,
        "/MyCenter/MyFeedBackActivity" to com.calnobex.ipc.mycenter.UI.MyFeedBackActivity::class.java,
        "/MyCenter/CloudPurchaseActivity" to com.calnobex.ipc.mycenter.UI.CloudPurchaseActivity::class.java,
        "/MyCenter/MyCloudPaySuccessActivity" to com.calnobex.ipc.mycenter.UI.MyCloudPaySuccessActivity::class.java,
        "/MyCenter/MyCloudPurchaseRecordsActivity" to com.calnobex.ipc.mycenter.UI.MyCloudPurchaseRecordsActivity::class.java,
        "/MyCenter/MyAboutActivity" to com.calnobex.ipc.mycenter.UI.MyAboutActivity::class.java,
        "/MyCenter/MyUserGuideActivity" to com.calnobex.ipc.mycenter.UI.MyUserGuideActivity::class.java
    )
}
