package com.calnobex.ipc

import android.app.Application
import android.content.Intent
import android.os.Looper
import cloudserver.CloudServer
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.app.AppManager
import com.obvalio.commongroup.Utils.helper.Md5Utils
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.Utils.StoragePathManager
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryCommon
import com.obvalio.provider.MBase.API.Common.Response.Data.DataLogin
import com.obvalio.provider.MBase.API.Common.Response.Response
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stationstub.StationStub
import java.net.URI
import java.time.Duration

/**
 * The app runs in Robolectric as Android runs it: its Application first, then its activities,
 * against the server stand-in on the port its setting names. Robolectric makes a new Application
 * for each test in one JVM, while ARouter keeps its once-per-process state in statics: that state
 * is dropped after each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    val app: Application get() = RuntimeEnvironment.getApplication()
    lateinit var server: CloudServer

    @Before
    fun startServer() {
        // Each screen is opened in an app that has started, as its welcome screen leaves it.
        AppManager.getInstance().value = 1
        // The port is the app's setting; another run on this machine may hold it for a while.
        val end = System.currentTimeMillis() + 120000
        while (true) {
            try {
                // URI.port is -1 when the setting names no port.
                server = CloudServer.start(URI(app.getString(R.string.server_url)).port)
                return
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(200)
            }
        }
    }

    @After
    fun stopServer() {
        // The app's links and station data are let go while the stubs and server are still up.
        P2PManager.instance.disConnect()
        StationDataManager.getInstance().release()
        StationStub.clear()
        server.stop()
        // hasInit is a static flag on both classes, and _ARouter is loaded by name. It is cleared
        // so the next test's Application initialises ARouter again.
        for (c in listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter"))) {
            c.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        // EventBus hands events to the main thread through one poster, stranded for good when the
        // looper is reset with its message pending: each test gets a new bus.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // Each test has its own external storage, where the app's folders are resolved once.
        StoragePathManager.instance = null
    }

    /** Runs the main looper for the given time and returns the next activity started. */
    fun nextStarted(millis: Long = 0): Intent? {
        // With the default of 0, only tasks already due are run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        // Robolectric removes the intent it returns, so each started activity is seen once.
        return shadowOf(app).nextStartedActivity
    }

    /** Runs the main looper, while requests run on their threads, until the condition holds. */
    fun waitUntil(millis: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The pause gives the request threads time between looper runs.
            Thread.sleep(10)
        }
        // The condition is checked once more after the deadline, so one met at the last moment
        // still passes.
        assertTrue("condition not met in $millis ms", condition())
    }

    /** Makes an account on the server and logs in with it through the app's own requests. */
    fun signIn(mail: String = "ann@example.com", password: String = "secret1"): Response<DataLogin> {
        // The password goes to the server only as its MD5 hash.
        val md5 = Md5Utils.md5(password)
        var login: Response<DataLogin>? = null
        FactoryCommon.sendEmailCodeForRegist(app, mail).subscribe({
            // Registers with the code the server last made for this address, so the code request
            // must finish first.
            FactoryCommon.emailRegisterNew(app, mail, md5, server.lastCode(mail), "Lee", "Ann", false)
                .subscribe({ login = it }, { throw it })
        }, { throw it })
        waitUntil { login != null }
        var done = false
        // The user id and name are taken from the profile and set on the login before
        // handLoginInfo stores it.
        FactoryCommon.getProfileBytoken(login!!.data.access_token).subscribe({
            login!!.data.userid = it.data.userId
            login!!.data.username = it.data.username
            FactoryCommon.handLoginInfo(login, mail, md5, "email_password")
            done = true
        }, { throw it })
        waitUntil { done }
        return login!!
    }
}
