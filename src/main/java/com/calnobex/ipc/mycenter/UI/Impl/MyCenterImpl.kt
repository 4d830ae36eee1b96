/*
 * Runs the my-center tab on a root view supplied by its host. All lookups go through rootView, not
 * the activity. setListener wires each entry of rows to open its route. showUser fills the name
 * from shared preferences and the mail from the stored user record, both in initView and again on
 * every resume.
 */
package com.calnobex.ipc.mycenter.UI.Impl

import android.app.Activity
import android.content.Context
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.mycenter.R
import com.obvalio.provider.IPC.DB.DataManager.GreenDaoHelp
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.calnobex.ipc.mycenter.UI.Interface.MyCenterView

/**
 * The my-center tab of the main screen, on the root view its host inflated from
 * R.layout.mycenter_main_tab: the user's name and mail, and a row for each my-center screen.
 */
class MyCenterImpl(activity: Activity, context: Context, isInit: Boolean,
                   private val rootView: View) : MBaseImpl(activity, context, isInit), MyCenterView {

    /**
     * Maps each row view id to the route it opens. Adding a row means an entry here plus a view
     * with that id in rootView; the lookup result is used without a null check.
     */
    private val rows = mapOf(
            R.id.ll_persion to "/MyCenter/MyPersionActivity",
            R.id.ll_my_devices to "/MyCenter/MyDevicesActivity",
            R.id.ll_my_share to "/MyCenter/MyShareActivity",
            R.id.ll_stations to "/MyCenter/StationSetListActivity",
            R.id.ll_scenarios to "/Scenario/ScenarioListActivity",
            R.id.ll_cloud_purchase to "/MyCenter/MyCloudManagerActivity",
            R.id.ll_cloud_records to "/MyCenter/MyCloudPurchaseRecordsActivity",
            R.id.ll_feedback to "/MyCenter/MyFeedBackActivity",
            R.id.ll_user_guide to "/MyCenter/MyUserGuideActivity",
            R.id.ll_about to "/MyCenter/MyAboutActivity")

    override fun initView() {
        showUser()
    }

    override fun setListener() {
        // Every row gets its own listener holding the path from its entry.
        rows.forEach { (id, path) ->
            rootView.findViewById<View>(id).setOnClickListener {
                ARouter.getInstance().build(path).navigation()
            }
        }
    }

    /** The name may have been changed on the profile screen. */
    override fun onResume() {
        showUser()
    }

    private fun showUser() {
        val prefs = BaseApplication.getInstance().sharedPreference
        rootView.findViewById<FontBoldTextView>(R.id.tv_user_name).text =
                (prefs.getString("share_str_first_name", "") + " " + prefs.getString("share_str_last_name", "")).trim()
        // With no stored user the mail text is set to null.
        rootView.findViewById<FontTextView>(R.id.tv_user_mail).text = GreenDaoHelp.getUserInfo()?.userAccount
    }
}
