package com.obvalio.provider.IPC.app

/**
 * The ARouter paths the app navigates by, and the activity each one opens.
 */
object Routes {
    val activities: Map<String, Class<*>> = mapOf(
        "/App/WelcomeActivity" to com.calnobex.ipc.WelcomeActivity::class.java,
        "/Home/LoginActivity" to com.obvalio.home.UI.LoginActivity::class.java
    )
}
