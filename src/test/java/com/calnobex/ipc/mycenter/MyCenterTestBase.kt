package com.calnobex.ipc.mycenter

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.calnobex.ipc.AppTestBase
import com.calnobex.ipc.R
import com.obvalio.commongroup.Utils.helper.Md5Utils
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryCommon
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast

/** Stands for a screen of another area: a path probed with it opens this, so a test sees where a tap leads. */
class RouteProbe : Activity()

/**
 * Each path gets its own route group, named by the text after the first slash
 * ("/MyCenter/StationSetActivity" gives "MyCenter"). A path without a leading slash has no second
 * segment and throws here.
 */
fun probe(vararg paths: String) = paths.forEach { path ->
    ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
        atlas[path] = RouteMeta.build(RouteType.ACTIVITY, RouteProbe::class.java, path, path.split("/")[1], null, -1, Int.MIN_VALUE)
    })
}

/** The my-center screens run in an app started from its launcher, as WelcomeActivity marks it. */
abstract class MyCenterTestBase : AppTestBase() {

    /** Binds a station with these cameras to the signed-in user and loads the device list, as the home screen does. */
    fun addDevices(stationSn: String, stationName: String, vararg cameras: Pair<String, String>): DataCameraList {
        // Cameras are added only once the station is bound, because the server refuses a camera
        // whose station it does not know.
        var added = false
        FactoryIPC.addStation(app, stationSn, stationName).subscribe({ added = true }, { throw it })
        waitUntil { added }
        // Channels count from 1: the first camera given gets channel 1.
        cameras.forEachIndexed { i, (sn, name) -> server.addCamera(stationSn, sn, i + 1, name) }
        return loadDevices()
    }

    fun loadDevices(): DataCameraList {
        var listed: DataCameraList? = null
        FactoryIPC.getCameraList(app).subscribe({ listed = it.data }, { throw it })
        waitUntil { listed != null }
        // Later screens read the list from StationDataManager. Each call replaces the list an
        // earlier call stored.
        StationDataManager.getInstance().dataCameraList = listed
        return listed!!
    }

    /** Logs in to an existing account through the app's own requests. */
    fun logIn(mail: String, password: String = "secret1") {
        // The app sends md5(password), never the plain text, and handLoginInfo gets the same md5.
        val md5 = Md5Utils.md5(password)
        var done = false
        // The login's userid and username are taken from the profile, so handLoginInfo runs only
        // after the profile answers.
        FactoryCommon.getLogin(app, mail, md5, "email_password", true).subscribe({ login ->
            FactoryCommon.getProfileBytoken(login.data.access_token).subscribe({
                login.data.userid = it.data.userId
                login.data.username = it.data.username
                FactoryCommon.handLoginInfo(login, mail, md5, "email_password")
                done = true
            }, { throw it })
        }, { throw it })
        waitUntil { done }
    }

    /** The next activity started, which must be the given one. */
    fun started(activity: Class<*>): Intent {
        // Throws if no activity was started.
        val next = nextStarted()!!
        assertEquals(activity.name, next.component!!.className)
        return next
    }

    /** The row views on screen of a list once it holds the given number of rows. */
    fun rows(list: RecyclerView, count: Int): List<View> {
        // The list must also be laid out, and only the rows on screen are returned, which may be
        // fewer than count.
        waitUntil { list.adapter!!.itemCount == count && list.childCount > 0 }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}

fun Activity.click(id: Int) = findViewById<View>(id).performClick()

/**
 * Hidden or gone views give nothing, and a hidden group hides all its children. Texts come depth
 * first, in child order.
 */
fun View.texts(): List<String> = when (this) {
    is TextView -> if (visibility == View.VISIBLE) listOf(text.toString()) else emptyList()
    is ViewGroup -> if (visibility == View.VISIBLE) (0 until childCount).flatMap { getChildAt(it).texts() } else emptyList()
    else -> emptyList()
}

/**
 * Null when no toast was shown, or when the latest one lacks R.id.toast_tv.
 */
fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_tv)?.text?.toString()
