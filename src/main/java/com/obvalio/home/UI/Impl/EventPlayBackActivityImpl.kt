/*
 * Hosts a ViewPager whose pages are views owned by two page objects. The local page is built in
 * initView and is always present. The cloud page is added later, and only when the storage reply
 * shows the camera on an active plan. Tab clicks and swipes both end in showPage, which marks the
 * tab and tells each page whether it is shown, so the shown page can take the host's shared title
 * and edit bars. Activity results and destruction are forwarded to whichever pages exist.
 */
package com.obvalio.home.UI.Impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obvalio.home.R
import com.obvalio.home.UI.callback.EventPlayBackActivity
import com.obvalio.home.presenter.CloudPlayBackPresenter
import com.obvalio.home.presenter.EventPlayBackActivityPresenter
import com.obvalio.home.presenter.EventPlaybackPresenter
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeCameraInfo
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.MBase.widgets.NoScrollViewPager

/**
 * Event playback of one camera: the station's recordings on the local page and, for a camera on
 * a cloud storage plan, the cloud videos on a second page, with tabs to switch between them.
 */
class EventPlayBackActivityImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), EventPlayBackActivity {
    /**
     * Read from "str_camera_code". onStorageCameraInfoResp compares it with the serials in the
     * storage reply.
     */
    private var cameraSn = ""
    private var localPage: EventPlayBackImpl? = null
    private var cloudPage: CloudPlayBackImpl? = null
    /**
     * Page order is fixed: index 0 is the local page and index 1 is the cloud page once added.
     * onClick and showPage rely on this order.
     */
    private val pageViews = ArrayList<View>()
    /**
     * Looked up on every access rather than stored.
     */
    private val viewPager get() = activity.findViewById<NoScrollViewPager>(R.id.viewpager)

    private val pagerAdapter = object : PagerAdapter() {
        override fun getCount() = pageViews.size

        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        override fun isViewFromObject(view: View, any: Any) = view === any

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The same view object is attached each time its position is instantiated and detached
            // by destroyItem; the pages are never inflated again.
            container.addView(pageViews[position])
            return pageViews[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(any as View)
        }
    }

    override fun initView() {
        cameraSn = activity.intent.getStringExtra("str_camera_code") ?: ""
        TitleBarHelper.setTitle(activity, getString(R.string.playback_title))
        // Inflated with the pager as parent for its layout params but not attached;
        // instantiateItem attaches it.
        val localView = LayoutInflater.from(context).inflate(R.layout.home_event_play_back_local, viewPager, false)
        localPage = EventPlayBackImpl(activity, context, false, localView)
        EventPlaybackPresenter(localPage!!)
        pageViews.add(localView)
        // The adapter is set only after the local view is in the list, so the first layout already
        // sees one page.
        viewPager.adapter = pagerAdapter
    }

    override fun setListener() {
        activity.findViewById<View>(R.id.tv_tab_local).setOnClickListener(this)
        activity.findViewById<View>(R.id.tv_tab_cloud).setOnClickListener(this)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showPage(position)
        })
    }

    override fun initData() {
        // The page is set up before showPage(0), which reaches it through setUserVisibleHint.
        localPage!!.init()
        showPage(0)
        (presenter as EventPlayBackActivityPresenter).getStorageCameraInfo()
    }

    override fun onClick(v: View?) {
        // Any view other than the cloud tab selects page 0. The page change listener then runs
        // showPage.
        viewPager.currentItem = if (v!!.id == R.id.tv_tab_cloud) 1 else 0
    }

    private fun showPage(position: Int) {
        activity.findViewById<TextView>(R.id.tv_tab_local).isSelected = position == 0
        activity.findViewById<TextView>(R.id.tv_tab_cloud).isSelected = position == 1
        // Both pages are told on every change, so only the page that is shown takes the shared
        // edit icon.
        localPage?.setUserVisibleHint(position == 0)
        cloudPage?.setUserVisibleHint(position == 1)
    }

    /** A camera on an active cloud plan gets the cloud page beside the local one. */
    override fun onStorageCameraInfoResp(response: Response<DataStoregeCameraInfo>?) {
        val info = response?.data
        // A cloud page that already exists stops a second reply from adding another. A failed
        // reply, a missing body or a serviceStatus other than 1 leaves only the local page.
        if (cloudPage != null || response?.isSuccessResponse != true || info == null || info.serviceStatus != 1) return
        // The camera must be listed with select equal to 1. A matching serial with select 0 gives
        // no cloud page.
        if (info.deviceVoList?.any { it.deviceSn == cameraSn && it.select == 1 } != true) return
        val cloudView = LayoutInflater.from(context).inflate(R.layout.home_event_play_back_cloud, viewPager, false)
        cloudPage = CloudPlayBackImpl(activity, context, false, cloudView)
        CloudPlayBackPresenter(cloudPage!!)
        pageViews.add(cloudView)
        // Tells the pager that the count has grown from 1 to 2.
        pagerAdapter.notifyDataSetChanged()
        cloudPage!!.init()
        // The tab row appears only now, because the local page alone needs no tabs.
        activity.findViewById<View>(R.id.ll_tabs).visibility = View.VISIBLE
        // Reapplied so the new cloud page gets its hint (false while page 0 is shown) and the tabs
        // match the current item.
        showPage(viewPager.currentItem)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        localPage?.onActivityResult(requestCode, resultCode, data)
        cloudPage?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        localPage?.onDestroy()
        cloudPage?.onDestroy()
        // The pages are torn down before the host's own teardown.
        super.onDestroy()
    }
}
