/*
 * Follows a start with no signed-in user. The launcher intent must name WelcomeActivity, and
 * WelcomeActivity must then start LoginActivity, whose login button is disabled while its fields
 * are empty.
 */
package com.calnobex.ipc

import android.Manifest
import android.view.View
import com.obvalio.home.UI.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartTest : AppTestBase() {

    @Test
    fun launcherWithNoUserOpensLogin() {
        // The permission is granted before the welcome screen is built, because setup runs its
        // create and resume steps at once.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(WelcomeActivity::class.java.name, launch.component!!.className)
        Robolectric.buildActivity(WelcomeActivity::class.java, launch).setup()

        // nextStarted is given 2000 as its limit; the !! fails the test if the welcome screen
        // started nothing by then.
        val next = nextStarted(2000)!!
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        // Empty fields keep the login button off.
        assertFalse(login.findViewById<View>(R.id.login_ll).isEnabled)
    }
}
