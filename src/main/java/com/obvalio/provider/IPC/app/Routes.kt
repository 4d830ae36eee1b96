package com.obvalio.provider.IPC.app

/**
 * The ARouter paths the app navigates by, and the activity each one opens.
 */
object Routes {
    val activities: Map<String, Class<*>> = mapOf(
        "/App/WelcomeActivity" to com.calnobex.ipc.WelcomeActivity::class.java,
        "/Home/LoginActivity" to com.obvalio.home.UI.LoginActivity::class.java,
        "/Home/ForgotPasswordActivity" to com.obvalio.home.UI.ForgotPasswordActivity::class.java,
        "/Home/FingerPrintActivity" to com.obvalio.home.UI.FingerPrintActivity::class.java,
        "/Home/FingerPrintLoginActivity" to com.obvalio.home.UI.FingerPrintLoginActivity::class.java,
        "/MyCenter/MyPersionActivity" to com.calnobex.ipc.mycenter.UI.MyPersionActivity::class.java,
        "/MyCenter/MyPersionEditActivity" to com.calnobex.ipc.mycenter.UI.MyPersionEditActivity::class.java,
        "/MyCenter/MyPersionChangePwActivity" to com.calnobex.ipc.mycenter.UI.MyPersionChangePwActivity::class.java,
        "/MyCenter/MyPersionFingerSupportActivity" to com.calnobex.ipc.mycenter.UI.MyPersionFingerSupportActivity::class.java
    )
}
