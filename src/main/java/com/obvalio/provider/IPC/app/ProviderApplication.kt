package com.obvalio.provider.IPC.app

import android.content.Context
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.api.ApiClient
import com.obvalio.commongroup.Utils.prefs.PrefsHelper
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.provider.IPC.DB.DataManager.GreenDaoHelp
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.R

/**
 * The app's Application: starts the database, the API client and the router.
 */
open class ProviderApplication : BaseApplication() {

    companion object {
        private var instance: ProviderApplication? = null

        @JvmStatic
        fun getInstance(): ProviderApplication = instance!!

        @JvmStatic
        fun getContext(): Context = instance!!.applicationContext
    }

    override fun onCreate() {
        super.onCreate()
        // Set before the inits below, so they can already use getInstance and getContext.
        instance = this
        GreenDaoHelp.init(this)
        P2PManager.instance.init()
        // The server's address is a setting (res/values server_url), pointing at this machine.
        ApiClient.setBaseUrl(getString(R.string.server_url))
        initRouter()
    }

    fun getPreferences(): PrefsHelper = getSharedPreference()

    /**
     * ARouter finds its own classes by scanning dex files, which a JVM host lacks; its route
     * cache names them instead, and the app's routes are added by path.
     */
    private fun initRouter() {
        val info = packageManager.getPackageInfo(packageName, 0)
        // Written before ARouter.init. ARouter trusts this cache only while LAST_VERSION_NAME and
        // LAST_VERSION_CODE match the installed package, so both come from packageManager.
        getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
            .putStringSet("ROUTER_MAP", setOf("com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi",
                "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi"))
            .putString("LAST_VERSION_NAME", info.versionName)
            .putInt("LAST_VERSION_CODE", info.versionCode).apply()
        ARouter.init(this)
        // The group is the first path segment: "/Home/DeviceUpdateActivity" goes into group
        // "Home". Every path needs the "/group/name" form.
        Routes.activities.entries.groupBy { it.key.split("/")[1] }.forEach { (group, routes) ->
            ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
                routes.forEach { atlas[it.key] = RouteMeta.build(RouteType.ACTIVITY, it.value, it.key, group, null, -1, Int.MIN_VALUE) }
            })
        }
    }
}
