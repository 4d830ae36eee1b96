package com.calnobex.ipc

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.UI.MainActivity
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.greenrobot.eventbus.EventBus
import com.obvalio.provider.event.NewMessageEvent
import stationstub.StationStub

/**
 * Drives the home screen from a cold start after login, through its list rows, routes and tabs.
 */
class HomeTest : AppTestBase() {

    @Test
    fun afterLoginHomeListsTheStationsAndCamerasWithTheirLinkState() {
        val mail = "ann@example.com"
        signIn(mail)
        // Only the first station gets a stub, so only it can connect. The second is bound on the
        // server but stays "Offline".
        StationStub.register("DID-P020201000001", "P020201000001", "VA-GW02")
        bindStation("P020201000001", "Hall")
        bindStation("P020201000002", "Shed")
        // The camera sits on channel 0 of the first station. In the list its row comes before both
        // station rows.
        server.addCamera("P020201000001", "P020101000001", 0, "Porch")

        // The app starts again: the stored login is renewed and the main screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        grantStorage()
        // The launcher intent from the package manager starts WelcomeActivity as a tap on the app
        // icon would.
        Robolectric.buildActivity(WelcomeActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // The cast fails here if the welcome screen opens anything other than the main screen.
        val main = follow() as MainActivity
        waitUntil { main.rowTexts() == listOf("Porch" to "Online", "Hall" to "Online", "Shed" to "Offline") }
        // A new message, told by a push, puts the dot on the messages tab.
        server.addMessage(mail, 1, "P020101000001", System.currentTimeMillis(), "Motion", "", null)
        // The message is added on the server before the event is posted, so the refresh the event
        // causes can find it.
        EventBus.getDefault().post(NewMessageEvent())
        waitUntil { main.findViewById<View>(R.id.main_message_dot).visibility == View.VISIBLE }

        // This is resolved before the click. An unbuilt path gets its plain Activity registered
        // now, so the click can start it.
        val liveView = routeTarget("/Home/LiveViewVideoActivity")
        main.row(0).findViewById<View>(R.id.ll_play).performClick()
        assertEquals(liveView, nextStarted()!!.component!!.className)
        // The play button passes the station and camera through shared preferences, not through
        // intent extras.
        assertEquals("P020201000001", BaseApplication.getInstance().sharedPreference.getString("share_str_station_code"))
        assertEquals("P020101000001", BaseApplication.getInstance().sharedPreference.getString("share_str_camera_code"))

        val cameraSet = routeTarget("/Home/Camera03SetActivity")
        main.row(0).findViewById<View>(R.id.iv_homecamera_set).performClick()
        val settings = nextStarted()!!
        assertEquals(cameraSet, settings.component!!.className)
        // The settings screen gets the camera code as an extra.
        assertEquals("P020101000001", settings.getStringExtra("str_camera_code"))

        // The tabs: my center comes up in place of the device list.
        main.findViewById<View>(R.id.main_tab_my_btn).performClick()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.main_tab_my).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.main_tab_home).visibility)

        // Back leaves the app in the background; the main screen stays.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(main.isFinishing)
    }
}

/** Binds a station to the signed-in user through the app's own request. */
fun AppTestBase.bindStation(sn: String, name: String) {
    var done = false
    // Errors are rethrown so a failed bind fails the test instead of leaving waitUntil to time
    // out.
    FactoryIPC.addStation(app, sn, name).subscribe({ done = true }, { throw it })
    waitUntil { done }
}

/** The main screen as the app opens it once logged in. */
fun AppTestBase.openMain(): MainActivity {
    grantStorage()
    val intent = Intent(app, MainActivity::class.java).putExtra("bool_isgotohome", true)
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
}

/** The main screen asks for these at its start. */
fun AppTestBase.grantStorage() = shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

/** Waits for the next activity the app starts and brings it up. */
fun AppTestBase.follow(): Activity {
    val next = nextStartedIntent()
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(next.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(cls, next).setup().get()
}

/** Waits for the next activity the app starts. */
fun AppTestBase.nextStartedIntent(): Intent {
    // The peek leaves the intent queued; nextStartedActivity then takes it off the queue.
    waitUntil { shadowOf(app).peekNextStartedActivity() != null }
    return shadowOf(app).nextStartedActivity
}

/**
 * The activity a route path opens. Screens of other areas that are not in the build yet get a
 * plain activity on their path, so the path taken can be checked.
 */
fun routeTarget(path: String): String {
    val postcard = ARouter.getInstance().build(path)
    try {
        LogisticsCenter.completion(postcard)
    } catch (e: NoRouteFoundException) {
        // The route is registered under the postcard's own group, so later builds of the same path
        // resolve to a plain Activity.
        ARouter.getInstance().addRouteGroup(IRouteGroup { it[path] = RouteMeta.build(RouteType.ACTIVITY, Activity::class.java, path, postcard.group, null, -1, Int.MIN_VALUE) })
        // This is the class the route now starts, so a caller's assert matches the started
        // component.
        return Activity::class.java.name
    }
    return postcard.destination.name
}

/**
 * A RecyclerView binds no rows until measured and laid out. A fixed 480 x 8000 box lets every row
 * of a short list be bound.
 */
fun Activity.list(id: Int = R.id.home_dev_list_rv): RecyclerView = findViewById<RecyclerView>(id).apply {
    measure(0, 0)
    layout(0, 0, 480, 8000)
}

/**
 * This throws when the position is past the laid-out rows or the adapter.
 */
fun Activity.row(position: Int, id: Int = R.id.home_dev_list_rv): View = list(id).findViewHolderForAdapterPosition(position)!!.itemView

/** The home list's rows: name and state. */
fun Activity.rowTexts(): List<Pair<String, String>> = (0 until list().adapter!!.itemCount).map {
    val row = row(it)
    // Camera rows and station rows use different view ids; each row has one set or the other.
    val name = row.findViewById<TextView>(R.id.tv_camera_name) ?: row.findViewById(R.id.tv_station_name)
    val state = row.findViewById<TextView>(R.id.tv_camera_status) ?: row.findViewById(R.id.tv_station_status)
    name.text.toString() to state.text.toString()
}
