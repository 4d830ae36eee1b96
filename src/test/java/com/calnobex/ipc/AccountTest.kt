/*
 * Drives the account screens end to end under Robolectric. Each test signs in or prepares stored
 * state, builds an activity, types into its fields and taps its buttons. It then waits for the
 * next screen, a dialog title or stored values. ARouter warnings are captured in `lost`, so
 * navigation to a route with no registered activity still counts as a next screen. nextScreen
 * keeps the started Intent in `started` so a test can open that activity with its extras. Results
 * are read from GreenDaoHelp's user record and from shared preferences, and `server` supplies
 * codes and account events.
 */
package com.calnobex.ipc

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.alibaba.android.arouter.facade.template.ILogger
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.DefaultLogger
import com.calnobex.ipc.mycenter.UI.MyPersionActivity
import com.calnobex.ipc.mycenter.UI.MyPersionChangePwActivity
import com.calnobex.ipc.mycenter.UI.MyPersionEditActivity
import com.calnobex.ipc.mycenter.UI.MyPersionFingerSupportActivity
import com.obvalio.commongroup.Utils.helper.Md5Utils
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.UI.FingerPrintActivity
import com.obvalio.home.UI.FingerPrintLoginActivity
import com.obvalio.home.UI.ForgotPasswordActivity
import com.obvalio.home.UI.LoginActivity
import com.obvalio.home.UI.NoMailActivity
import com.obvalio.home.UI.RegisterFirstActivity
import com.obvalio.home.UI.RegisterSecondActivity
import com.obvalio.home.UI.WebViewNormalActivity
import com.obvalio.provider.IPC.DB.DataManager.GreenDaoHelp
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryCommon
import com.obvalio.provider.MBase.API.Common.Response.Data.DataProfile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager

/**
 * The account jobs from the app's start: auto login, login, register, forgot password,
 * fingerprint, and the profile screens, against the server stand-in.
 */
class AccountTest : AppTestBase() {

    private val mail = "ann@example.com"
    private val prefs get() = BaseApplication.getInstance().sharedPreference

    /** The main screen: its route's path until MainActivity is registered, then its class. */
    private val main = setOf("/Home/MainActivity", "com.obvalio.home.UI.MainActivity")

    /** Paths navigated to that have no activity registered yet, from ARouter's "no route" warning. */
    private val lost = mutableListOf<String>()
    /**
     * The last Intent taken by nextScreen. Tests open it so the next activity gets the same
     * extras.
     */
    private var started: Intent? = null

    @Before
    fun watchRoutes() {
        // Every logger call goes to DefaultLogger except warning, which only records the path. For
        // the message "no route match the path [/Home/X]" the lazy group captures /Home/X, and any
        // other warning is dropped.
        ARouter.setLogger(object : ILogger by DefaultLogger() {
            override fun warning(tag: String?, message: String?) {
                Regex("no route match the path \\[(.+?)]").find(message ?: "")?.let { lost += it.groupValues[1] }
            }
        })
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
    }

    @After
    fun restoreLogger() = ARouter.setLogger(DefaultLogger("ARouter::"))

    /** Waits for the next screen opened: its activity's class name, or a lost route's path. */
    private fun nextScreen(): String {
        // Either a started activity or a lost route ends the wait.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null || lost.isNotEmpty() }
        // nextStartedActivity removes the Intent, so the next call waits for a new screen.
        started = shadowOf(app).nextStartedActivity
        // A started Intent wins over a lost route. When only a route was lost, `started` is null
        // and the paths come back in the order the warnings came.
        return started?.component?.className ?: lost.removeAt(0)
    }

    /**
     * setup() runs the activity through create, start and resume, so its click handlers are live
     * when it returns.
     */
    private inline fun <reified T : Activity> open(intent: Intent = Intent(app, T::class.java)): T =
            Robolectric.buildActivity(T::class.java, intent).setup().get()

    private fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Null when no dialog has been shown or the dialog has no title view.
     */
    private fun dialogTitle() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.cg_dialog_title)?.text?.toString()

    private fun launch(): String {
        // Built from the launcher Intent, the way the system starts the app.
        Robolectric.buildActivity(WelcomeActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        return nextScreen()
    }

    /**
     * Builds a new LoginActivity on each call, so a test can try a second password.
     */
    private fun loginWith(password: String): LoginActivity = open<LoginActivity>().apply {
        type(R.id.username_et, mail)
        type(R.id.password_et, password)
        click(R.id.login_ll)
    }

    /** The phone has a fingerprint sensor with a finger enrolled (Robolectric's fingerprint manager). */
    private fun sensor() {
        // Both the package feature and the manager's hardware and enrolment flags are set.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        finger().apply {
            setIsHardwareDetected(true)
            setHasEnrolledFingerprints(true)
        }
    }

    private fun finger() = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))

    @Test
    fun recentLoginLogsInAgainAndOpensMain() {
        // An automatic login on launch must fetch a new access token, so the stored token must
        // differ from the one signIn got.
        val token = signIn().data.access_token
        assertTrue(launch() in main)
        assertFalse(token == GreenDaoHelp.getUserInfo()!!.accessToken)
    }

    @Test
    fun loginOlderThanSevenDaysDropsTokenAndOpensLogin() {
        signIn()
        // Moving the start back 8 days (8 * 24 * 3600 * 1000 = 691200000 ms) puts the login past
        // seven days.
        GreenDaoHelp.saveUserInfo(GreenDaoHelp.getUserInfo()!!.apply { startTime = System.currentTimeMillis() - 8 * 24 * 3600 * 1000L })
        assertEquals(LoginActivity::class.java.name, launch())
        assertNull(GreenDaoHelp.getUserInfo())
    }

    @Test
    fun recentLoginWithoutAStoredPasswordOpensLogin() {
        signIn()
        // Only the password is blanked and the login stays recent, so the login screen must come
        // from the missing password.
        GreenDaoHelp.saveUserInfo(GreenDaoHelp.getUserInfo()!!.apply { userPwd = "" })
        assertEquals(LoginActivity::class.java.name, launch())
    }

    @Test
    fun loggedInElsewhereLogsOutToLoginWithTheMessage() {
        signIn()
        server.loginElsewhere(mail)
        assertEquals(LoginActivity::class.java.name, launch())
        assertNull(GreenDaoHelp.getUserInfo())
        // The logout is flagged in the Intent's extras, and opening LoginActivity with that Intent
        // must show the message.
        assertTrue(started!!.getBooleanExtra("bool_islogout", false))
        open<LoginActivity>(started!!)
        assertEquals("Your account has been logged in on another device. Please log in again.", dialogTitle())
    }

    @Test
    fun loginStoresTheUserAndOpensMain() {
        signIn()
        // Deleting the token ends the session while the account stays on the server, so the next
        // login goes through the form.
        GreenDaoHelp.deleteTokenInfo()
        // A login left before its answer opens nothing.
        val left = Robolectric.buildActivity(LoginActivity::class.java).setup()
        left.get().apply { type(R.id.username_et, mail); type(R.id.password_et, "secret1"); click(R.id.login_ll) }
        // The screen is torn down before the server can answer.
        left.pause().stop().destroy()
        // The wait must time out: runCatching turns the timeout into a failure, and isSuccess
        // false means nothing opened within 3000 ms.
        assertFalse(runCatching { waitUntil(3000) { shadowOf(app).peekNextStartedActivity() != null } }.isSuccess)
        loginWith("secret1")
        assertTrue(nextScreen() in main)
        assertEquals(mail, GreenDaoHelp.getUserInfo()!!.userMail)
        // Preferences keep the MD5 of the typed password.
        assertEquals(Md5Utils.md5("secret1"), prefs.getString("user_password"))
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        signIn()
        GreenDaoHelp.deleteTokenInfo()
        loginWith("wrong12")
        waitUntil { dialogTitle() == "Incorrect account or password" }
        assertNull(GreenDaoHelp.getUserInfo())
    }

    @Test
    fun registerMakesTheAccountAndLogsIn() {
        open<LoginActivity>().click(R.id.register_tv)
        assertEquals(RegisterFirstActivity::class.java.name, nextScreen())
        open<RegisterFirstActivity>(started!!).apply {
            type(R.id.first_name_et, "Ann")
            type(R.id.last_name_et, "Lee")
            type(R.id.username_et, mail)
            click(R.id.next_ll)
        }
        assertEquals(RegisterSecondActivity::class.java.name, nextScreen())
        val second = open<RegisterSecondActivity>(started!!)
        second.click(R.id.send_code_ll)
        // The code `server` sent is read back so it can be typed below.
        waitUntil { server.lastCode(mail) != null }
        // The "no code received" help shows where the mail went.
        second.click(R.id.reg_not_code_tv)
        assertEquals(NoMailActivity::class.java.name, nextScreen())
        assertEquals(mail, open<NoMailActivity>(started!!).text(R.id.no_mail_address_tv))
        second.type(R.id.password_et, "secret1 ")
        second.type(R.id.confirm_password_et, "secret1")
        second.type(R.id.verification_code_et, server.lastCode(mail))
        second.click(R.id.next_ll)
        // The password is sent as typed, so a space the confirmation lacks is refused.
        assertEquals(app.getString(R.string.account_repwd_error), dialogTitle())
        second.type(R.id.password_et, "secret1")
        Thread.sleep(500) // a second tap within half a second counts as a double tap
        second.click(R.id.next_ll)
        assertTrue(nextScreen() in main)
        assertEquals(mail, GreenDaoHelp.getUserInfo()!!.userMail)
        // The first name typed on the first page is kept in preferences.
        assertEquals("Ann", prefs.getString("share_str_first_name"))
    }

    @Test
    fun agreementLinkShowsItsPage() {
        // Opened directly with the mail extra, without going through the register flow.
        open<RegisterSecondActivity>(Intent(app, RegisterSecondActivity::class.java).putExtra("str_email", mail)).click(R.id.reg_use_agreement_tv)
        assertEquals(WebViewNormalActivity::class.java.name, nextScreen())
        val page = open<WebViewNormalActivity>(started!!).findViewById<WebView>(R.id.web_view)
        // The page is loaded from the app's assets, and the asset must contain the heading.
        assertEquals("file:///android_asset/agreement.html", shadowOf(page).lastLoadedUrl)
        assertTrue(app.assets.open("agreement.html").reader().readText().contains("<h1>Terms of use</h1>"))
    }

    @Test
    fun forgotPasswordSetsANewOneAndTheOldIsRefused() {
        signIn(mail, "secret1")
        GreenDaoHelp.deleteTokenInfo()
        // The code from registration, so the wait below can tell when a new one has been sent.
        val registerCode = server.lastCode(mail)
        open<LoginActivity>().apply { type(R.id.username_et, mail); click(R.id.forgot_password_tv) }
        assertEquals(ForgotPasswordActivity::class.java.name, nextScreen())
        val forgot = open<ForgotPasswordActivity>(started!!)
        forgot.click(R.id.send_code_ll)
        waitUntil { server.lastCode(mail) != registerCode }
        val code = server.lastCode(mail)
        // Any code but the right one: 111111 if the real code is 000000, otherwise 000000, so the
        // refusal is certain.
        forgot.type(R.id.verification_code_et, if (code == "000000") "111111" else "000000")
        forgot.type(R.id.password_et, "secret2")
        forgot.type(R.id.confirm_password_et, "secret2")
        forgot.click(R.id.next_ll)
        waitUntil { dialogTitle() == "The verification code is incorrect" }
        forgot.type(R.id.verification_code_et, code)
        forgot.click(R.id.next_ll)
        // Finishing the screen marks the reset as done.
        waitUntil { forgot.isFinishing }

        // The old password must now be refused and the new one accepted.
        loginWith("secret1")
        waitUntil { dialogTitle() == "Incorrect account or password" }
        loginWith("secret2")
        assertTrue(nextScreen() in main)
    }

    @Test
    fun loginOffersFingerprintAndSetsItUp() {
        sensor()
        signIn()
        GreenDaoHelp.deleteTokenInfo()
        assertEquals(LoginActivity::class.java.name, launch())
        loginWith("secret1")
        // With a sensor present, a form login leads to the fingerprint offer instead of the main
        // screen.
        assertEquals(FingerPrintActivity::class.java.name, nextScreen())
        open<FingerPrintActivity>(started!!).click(R.id.open_finger_ll)
        // Robolectric reports a successful scan to the pending authentication.
        finger().authenticationSucceeds()
        assertTrue(nextScreen() in main)
        assertTrue(prefs.getBoolean("share_boolean_finger_set"))
        assertEquals(Md5Utils.md5("secret1"), prefs.getString("user_password"))
    }

    @Test
    fun fingerprintSetUpLogsInWithAFinger() {
        sensor()
        signIn()
        // The stored hash plus the flag make the launch open the fingerprint login, and deleting
        // the token rules out an automatic login.
        prefs.putString("user_password", Md5Utils.md5("secret1"))
        prefs.putBoolean("share_boolean_finger_set", true)
        GreenDaoHelp.deleteTokenInfo()
        assertEquals(FingerPrintLoginActivity::class.java.name, launch())
        open<FingerPrintLoginActivity>(started!!).click(R.id.finger_login_ll)
        finger().authenticationSucceeds()
        assertTrue(nextScreen() in main)
        assertEquals(mail, GreenDaoHelp.getUserInfo()!!.userMail)
    }

    @Test
    fun profileShowsTheUserAndLogsOut() {
        signIn()
        val profile = open<MyPersionActivity>()
        // The profile loads from the server, so the test waits for the name to appear.
        waitUntil { profile.text(R.id.persion_name_tv) == "Ann Lee" }
        assertEquals(mail, profile.text(R.id.persion_mail_tv))
        profile.click(R.id.logout_ll)
        assertEquals(LoginActivity::class.java.name, nextScreen())
        assertNull(GreenDaoHelp.getUserInfo())
    }

    @Test
    fun editChangesTheName() {
        val token = signIn().data.access_token
        val edit = open<MyPersionEditActivity>()
        edit.type(R.id.first_name_et, "Bo")
        edit.type(R.id.last_name_et, "Chan")
        // The title bar's right text saves the edit.
        edit.click(R.id.title_bar_right_tv1)
        waitUntil { edit.isFinishing }
        var profile: DataProfile? = null
        // Read back from the server with the token, so the name is checked where it is stored
        // rather than on screen.
        FactoryCommon.getProfileBytoken(token).subscribe { profile = it.data }
        waitUntil { profile != null }
        assertEquals("Bo Chan", profile!!.firstName + " " + profile!!.lastName)
    }

    @Test
    fun changePasswordChecksTheCurrentOneAndAutoLoginUsesTheNew() {
        signIn(mail, "secret1")
        val change = open<MyPersionChangePwActivity>()
        change.type(R.id.old_password_et, "wrong12")
        change.type(R.id.password_et, "secret2")
        change.type(R.id.confirm_password_et, "secret2")
        change.click(R.id.next_ll)
        waitUntil { dialogTitle() == "The current password is incorrect" }
        change.type(R.id.old_password_et, "secret1")
        change.click(R.id.next_ll)
        waitUntil { change.isFinishing }
        // The automatic login on the next launch opens the main screen, so the stored password has
        // followed the change.
        assertTrue(launch() in main)
    }

    @Test
    fun fingerprintLoginTurnsOnWithAFingerAndOff() {
        sensor()
        signIn()
        val screen = open<MyPersionFingerSupportActivity>()
        // The first tap turns the setting on only after a successful scan.
        screen.click(R.id.finger_switch)
        finger().authenticationSucceeds()
        assertTrue(prefs.getBoolean("share_boolean_finger_set"))
        assertEquals(Md5Utils.md5("secret1"), prefs.getString("user_password"))
        // The second tap turns the setting off without a scan.
        screen.click(R.id.finger_switch)
        assertFalse(prefs.getBoolean("share_boolean_finger_set"))
    }
}
