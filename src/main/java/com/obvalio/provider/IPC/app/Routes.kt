package com.obvalio.provider.IPC.app

/**
 * The ARouter paths the app navigates by, and the activity each one opens.
 */
object Routes {
    val activities: Map<String, Class<*>> = mapOf(
        "/App/WelcomeActivity" to com.calnobex.ipc.WelcomeActivity::class.java,
        "/Home/LoginActivity" to com.obvalio.home.UI.LoginActivity::class.java,
        "/Home/LiveViewVideoActivity" to com.obvalio.home.UI.LiveViewVideoActivity::class.java,
        "/Home/EventPlayBackActivity" to com.obvalio.home.UI.EventPlayBackActivity::class.java,
        "/Home/CloudPlayVideoActivity" to com.obvalio.home.UI.CloudPlayVideoActivity::class.java,
        "/Message/MessagePlayVideoActivity" to com.calnobex.ipc.message.UI.MessagePlayVideoActivity::class.java
    )
}
