/*
 * Drives the home screen's device list: the presenter fetches the camera list and per-camera
 * status and hands each result back through the HomeCallback methods. getCameraListResp caches a
 * successful list in shared preferences, or falls back to that cache on failure, and passes it to
 * updateDataCameraList. updateDataCameraList stores it in mDataCameraList and StationDataManager,
 * posts a HeartBeatEvent and rebuilds the adapter items. Status polling is a loop: initData posts
 * mStatusRunnable, and each status response posts it again two seconds later until onDestroy
 * removes it. EventBus subscribers and item clicks either refresh the list or route to other
 * screens after permission and upgrade checks.
 */
package com.obvalio.home.UI.Impl

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.reflect.TypeToken
import com.obvalio.commongroup.Utils.Other.ClickListeners
import com.obvalio.commongroup.Utils.log.LogTags
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.commongroup.Utils.helper.AccountHelper
import com.obvalio.commongroup.Utils.helper.JsonUtils
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.R
import com.obvalio.home.UI.Adapter.HomeAdapter
import com.obvalio.home.UI.callback.HomeCallback
import com.obvalio.home.presenter.HomePresenter
import com.obvalio.home.presenter.iface.IHomePresenter
import com.obvalio.provider.IPC.DB.DataManager.GreenDaoHelp
import com.obvalio.provider.IPC.Device.Bean.OtherBean.ConnectInfo
import com.obvalio.provider.IPC.Device.base.ConnectConfig
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.IPC.upgrade.DeviceUpgradeManager
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList
import com.obvalio.provider.MBase.API.Common.Response.Data.DataNewCameraStatus
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.PageUtils
import com.obvalio.provider.MBase.Utils.Views.LoadErrorViewHelper
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.MBase.config.OtherConstants
import com.obvalio.provider.MBase.widgets.SpaceItemDecoration
import com.obvalio.provider.event.HeartBeatEvent
import com.obvalio.provider.event.HomeDeviceUpdateEvent
import com.obvalio.provider.event.MessageCameraStatusEvent
import com.obvalio.provider.event.NewMessageEvent
import com.obvalio.provider.event.StationDataRefreshEvent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.bugly.crashreport.CrashReport
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * List views are looked up through the activity, while the title bar, status bar and notch views
 * are looked up in rootView.
 */
class HomeImpl(activity: Activity, context: Context, isInit: Boolean,
               private val rootView: View) : MBaseImpl(activity, context, isInit),
        ClickListeners.OnItemClickListener, HomeCallback {

    /**
     * Created in initView; setListener and the response callbacks dereference it with !!, so
     * initView must run before them.
     */
    var mHomeAdapter: HomeAdapter? = null

    private var home_title_bar_title: TextView? = null
    /**
     * Limits the firmware version check to the first non-empty list after each onResume.
     */
    private var isCheckDeviceUpdated: Boolean = false
    /**
     * Handler bound to the constructing thread's looper; it runs and re-posts mStatusRunnable.
     */
    private var mHandler = Handler()
    /**
     * Most recent list, from the server or the cache; status responses and
     * MessageCameraStatusEvent change its items in place.
     */
    private var mDataCameraList: DataCameraList? = null
    private var mPageLoadingView: View? = null
    /**
     * The presenter receives this object as its callback, so its responses arrive in
     * getCameraListResp and getCameraStatusResp.
     */
    var mIHomePresenter: IHomePresenter = HomePresenter(this)

    /**
     * Dispatches on the id of the clicked child view and casts the item at position to the bean
     * type that button belongs to: camera buttons expect CameraListBean, the station settings
     * button expects StationListBean.
     */
    override fun onItemClick(view: View?, position: Int) {

        if (view?.id == R.id.ll_play) {
            val cameraListBean = mHomeAdapter!!.getItem(position) as DataCameraList.CameraListBean
            if (StationDataManager.getInstance().hasPermissionLiveView(cameraListBean.stationSn, cameraListBean.cameraSn)) {
                // The station and camera codes reach the live view screen through shared
                // preferences, not as route extras.
                BaseApplication.getInstance().sharedPreference.putString("share_str_station_code", cameraListBean.stationSn)
                BaseApplication.getInstance().sharedPreference.putString("share_str_camera_code", cameraListBean.cameraSn)
                ARouter.getInstance().build("/Home/LiveViewVideoActivity")
                        .navigation()
            } else {
                // Without live view permission the user only sees an OK dialog and nothing is
                // opened.
                var str = this.getString(R.string.share_device_rel_perm_canceled)
                var str1 = getContext().resources.getString(R.string.common_ok)
                createDialog(str, "", str1).show()
            }

        } else if (view?.id == R.id.img_home_event_playback) {
            val cameraListBean = mHomeAdapter!!.getItem(position) as DataCameraList.CameraListBean

            // When checkStrongUpgrade returns true, playback is not opened.
            if (DeviceUpgradeManager.getInstance(getContext()).checkStrongUpgrade(cameraListBean.stationSn, cameraListBean.cameraSn)) {
                return
            }
            if (StationDataManager.getInstance().hasPermissionMsgAndPlaybackView(cameraListBean.stationSn, cameraListBean.cameraSn)) {
                ARouter.getInstance()
                        .build("/Home/EventPlayBackActivity")
                        .withString("str_station_code", cameraListBean.stationSn)
                        .withString("str_camera_code", cameraListBean.cameraSn)
                        .withInt("str_shareflag", cameraListBean.shareFlag)
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        .navigation()
            } else {
                var alertString = getString(R.string.share_device_rel_perm_canceled_home)
                var buttonString = getContext().resources.getString(R.string.common_ok)
                createDialog(alertString, "", buttonString).show()
            }
        } else if (view?.id == R.id.iv_homecamera_set) {
            // Settings are blocked by a pending strong upgrade, and also when the adapter's
            // handleSetClick reports that it consumed the click.
            val cameraListBean = mHomeAdapter!!.getItem(position) as DataCameraList.CameraListBean
            if (DeviceUpgradeManager.getInstance(getContext()).checkStrongUpgrade(cameraListBean.stationSn, cameraListBean.cameraSn)) {
                return
            }
            if (mHomeAdapter?.handleSetClick(cameraListBean) == true)
                return
            // The camera's channel is saved before the settings screen is launched.
            BaseApplication.getInstance().sharedPreference.putInt("share_int_camera_index", cameraListBean.channel)
            PageUtils.launchCameraSet(cameraListBean.stationSn, cameraListBean.cameraSn, 1)
        } else if (view?.id == R.id.iv_homestation_set) {
            val stationListBean = mHomeAdapter!!.getItem(position) as DataCameraList.StationListBean
            // Station-level check, so an empty camera serial is passed.
            if (DeviceUpgradeManager.getInstance(getContext()).checkStrongUpgrade(stationListBean.stationSn, ""))
                return
            if (mHomeAdapter?.handleSetClick(stationListBean) == true)
                return
            ARouter.getInstance()
                    .build("/MyCenter/StationSetActivity")
                    .withString("str_station_code", stationListBean.stationSn)
                    .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    .navigation()

        }
    }

    /**
     * Starts from the empty state and hides the page loader; the list becomes visible only when
     * updateDataCameraList ends with at least one item. Any exception is logged and leaves the
     * empty state in place.
     */
    override fun getCameraListResp(response: Response<DataCameraList>?) {
        try {
            getActivity().findViewById<LinearLayout>(R.id.empty_ll).visibility = View.VISIBLE
            getActivity().findViewById<RecyclerView>(R.id.home_dev_list_rv).visibility = View.GONE
            mPageLoadingView?.visibility = View.GONE

            if (response!!.isSuccessResponse) {
                getActivity().findViewById<LinearLayout>(R.id.ll_network).visibility = View.GONE
                // Successful data is serialized into shared preferences so a later failed request
                // can still show the last list.
                BaseApplication.getInstance().sharedPreference.putString("str_data_cameralist", JsonUtils.toJson(response.data, 1))
                updateDataCameraList(response.data)
            } else {
                getActivity().findViewById<LinearLayout>(R.id.ll_network).visibility = View.VISIBLE
                var strDataCamerlist = BaseApplication.getInstance().sharedPreference.getString("str_data_cameralist")
                // With no cached list, the load error view is shown; its retry hides the view and
                // restarts the presenter's list timer.
                if (TextUtils.isEmpty(strDataCamerlist)) {
                    LoadErrorViewHelper.setLoadErrorVisibility(getActivity(), View.VISIBLE)
                    LoadErrorViewHelper.setRetryListener(getActivity(), View.OnClickListener {
                        Logger.debug("home retry run", LogTags.levelDebug)
                        LoadErrorViewHelper.setLoadErrorVisibility(getActivity(), View.GONE)
                        startTimerGetCameraList()
                    })
                } else {
                    // Fall back to the camera list cached from the last successful response
                    var type = object : TypeToken<DataCameraList>() {}.type
                    val dataCameraList: DataCameraList = JsonUtils.fromJson(strDataCamerlist, type)
                    updateDataCameraList(dataCameraList)
                }
            }
            // Stops the pull-to-refresh animation after either branch has run.
            getActivity().findViewById<SmartRefreshLayout>(R.id.refreshLayout_home).finishRefresh()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Order: remember the list, publish it to StationDataManager and the HeartBeatEvent
     * subscribers, apply the server refresh interval, then rebuild the adapter items.
     */
    private fun updateDataCameraList(dataCameraList: DataCameraList) {
        try {
            showDataList(dataCameraList)
            mDataCameraList = dataCameraList
            StationDataManager.getInstance().dataCameraList = dataCameraList
            EventBus.getDefault().post(HeartBeatEvent(dataCameraList))
            // intervalSeconds is converted to milliseconds, so 30 becomes 30000; zero or negative
            // values keep the presenter's current interval.
            if (dataCameraList.intervalSeconds > 0) {
                mIHomePresenter.setRefreshTime(dataCameraList.intervalSeconds * 1000L)
            }
            // The presenter turns the raw list into the adapter's display items.
            mHomeAdapter!!.setItems(mIHomePresenter.getShowList(dataCameraList))
            // With zero display items, the empty layout set by getCameraListResp stays visible and
            // no version check runs.
            if (mHomeAdapter!!.itemCount > 0) {
                checkDeviceUpdate()
                getActivity().findViewById<LinearLayout>(R.id.empty_ll).visibility = View.GONE
                getActivity().findViewById<RecyclerView>(R.id.home_dev_list_rv).visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }

    }

    /**
     * Runs checkDeviceVersion at most once until onResume clears the flag again.
     */
    private fun checkDeviceUpdate() {
        if (!isCheckDeviceUpdated) {
            isCheckDeviceUpdated = true
            DeviceUpgradeManager.getInstance(getContext()).checkDeviceVersion(null)
        }
    }

    override fun initView() {
        getActivity().findViewById<RecyclerView>(R.id.home_dev_list_rv).layoutManager = LinearLayoutManager(getContext())
        mHomeAdapter = HomeAdapter(getContext(), this)
        getActivity().findViewById<RecyclerView>(R.id.home_dev_list_rv).adapter = mHomeAdapter
        // Spacing between list items, taken from the dp_15 dimension.
        val spaceDecoration = getContext().resources.getDimensionPixelSize(R.dimen.dp_15)
        getActivity().findViewById<RecyclerView>(R.id.home_dev_list_rv).addItemDecoration(SpaceItemDecoration(spaceDecoration, true))
        home_title_bar_title = getActivity().findViewById(R.id.title_bar_title)

        mPageLoadingView = getActivity().findViewById<View>(R.id.page_loading)
        // Stays visible until the first camera list response hides it.
        mPageLoadingView?.visibility = View.VISIBLE

        rootView.findViewById<View>(R.id.backbtn).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.title_bar_title).text = getString(R.string.my_menu_my_title)
        val imageView = rootView.findViewById<ImageView>(R.id.title_bar_right_iv1)
        imageView.setImageResource(R.drawable.common_title_add_nor)
        imageView.visibility = View.VISIBLE
        // Clicks on the add icon are handled in onClick.
        imageView.setOnClickListener(this)

        if (BaseApplication.getInstance().isNotchScreen) {
            rootView.findViewById<View>(R.id.NotchScreen_bar).visibility = View.VISIBLE
        }

        TitleBarHelper.adjustStatusBarHeightInView(rootView.findViewById<View>(R.id.status_bar))
        TitleBarHelper.alignTitleStart(rootView.findViewById<View>(R.id.title_bar))


    }


    /**
     * Dereferences mHomeAdapter, so it needs initView to have run first.
     */
    override fun setListener() {

        getActivity().findViewById<SmartRefreshLayout>(R.id.refreshLayout_home).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Passing discoveryTimeout makes the spinner close after that delay even if no
                // list response arrives; getCameraListResp may finish it sooner.
                getActivity().findViewById<SmartRefreshLayout>(R.id.refreshLayout_home).finishRefresh(OtherConstants.discoveryTimeout)
                // A pull refresh restarts list polling and sends a P2P request to the listed
                // stations.
                startTimerGetCameraList()
                requestStationInfo()
            }
        })

        mHomeAdapter!!.setOnItemClickListener(this)
        getActivity().findViewById<LinearLayout>(R.id.add_device_ll).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mIHomePresenter.AddDevice()
            }
        })
        getActivity().findViewById<LinearLayout>(R.id.ll_network).setOnClickListener(this)


    }


    /**
     * Walks the adapter items, which may be null before a list arrives, and sends a P2P request to
     * each station.
     */
    private fun requestStationInfo() {
        if (mHomeAdapter != null) {
            val list = mHomeAdapter!!.getItems()
            if (list != null) {
                for (obj in list) {
                    // Items with viewType 2 are treated as stations and cast to StationListBean.
                    if (obj.viewType == 2) {
                        val station = obj as DataCameraList.StationListBean
                        // Stations whose hardware version from StationDataManager equals "VA-GW01"
                        // get no request.
                        if (!TextUtils.equals(StationDataManager.getInstance().getHardver(station.stationSn), "VA-GW01"))
                            P2PManager.getInstance().sendP2PRequest(ConnectConfig(1, station.stationSn, 105, "", false, false))
                    }
                }
            }
        }
    }

    /**
     * Removing the callback first keeps only one pending copy of the status loop, even when
     * initData is called again.
     */
    override fun initData() {
        mHandler.removeCallbacks(mStatusRunnable)
        mHandler.post(mStatusRunnable)
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.title_bar_right_iv1 -> {
                mIHomePresenter.AddDevice()
            }
            R.id.ll_network -> {
                ARouter.getInstance()
                        .build("/Home/WebViewNormalActivity")
                        .withString("str_url", "file:///android_asset/noInternetConnection.html")
                        .withBoolean("str_hide_title", false)
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        .navigation()

            }
        }
    }

    /**
     * Connection changes can arrive off the main thread, so the adapter is refreshed through the
     * RecyclerView's post, which runs on the UI thread.
     */
    override fun onConnectStatusChanged(connectInfo: ConnectInfo) {
        super.onConnectStatusChanged(connectInfo)
        if (mHomeAdapter != null) {
            getActivity().findViewById<RecyclerView>(R.id.home_dev_list_rv).post { mHomeAdapter!!.notifyDataSetChanged() }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Lets the next non-empty list trigger the firmware version check again.
            isCheckDeviceUpdated = false
            startTimerGetCameraList()
            CrashReport.setUserId(BaseApplication.getInstance().sharedPreference.getString(BaseApplication.getInstance().sharedPreference.getString("user_id")))
            var user = GreenDaoHelp.getUserInfo()
            if (user != null) {
                // Only the masked account is attached to the crash report.
                val account = AccountHelper.maskAccount(user.userAccount)
                CrashReport.putUserData(getContext(), OtherConstants.userId, account)
            }
            var sharePushToken = BaseApplication.getInstance().sharedPreference.getString("share_str_push_token")
            // The stored push token is passed to the presenter on every resume.
            mIHomePresenter.setPushToken(sharePushToken)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Stops the presenter timer and the status loop before the base teardown.
     */
    override fun onDestroy() {
        mIHomePresenter.setTimerRun(false)
        mHandler.removeCallbacks(mStatusRunnable)
        super.onDestroy()
    }

    fun startTimerGetCameraList() {
        mIHomePresenter.startTimerGetCameraList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: StationDataRefreshEvent) {
        // Station data changed elsewhere, so the existing items are redrawn without refetching.
        mHomeAdapter?.notifyDataSetChanged()
    }

    /**
     * The next poll is scheduled before the null check, so the loop keeps running even when a
     * response is missing.
     */
    override fun getCameraStatusResp(response: Response<DataNewCameraStatus>?) {
        mHandler.postDelayed(mStatusRunnable, 2000)
        if (response == null) {
            return
        }
        // Set only when a camera's status differs from the one it holds, so unchanged polls skip
        // the list rebuild and HeartBeatEvent.
        var bUpdate = false;
        mDataCameraList?.cameraList?.let {
            for (item in it) {
                getCameraStatusObject(item.cameraSn, response.data?.snList)?.let {
                    // Kotlin's != calls equals, so a status the server sent again unchanged does
                    // not count as an update unless equals reports a difference.
                    if (item.statusObject == null || item.statusObject != it) {
                        bUpdate = true;
                        item.statusObject = it;
                    }
                }
            }
        }
        if (bUpdate) {
            mDataCameraList?.let { updateDataCameraList(it) }
        }
    }

    /**
     * Linear search by device serial; returns null when the list is null or no serial matches, and
     * the caller then leaves that camera as it was.
     */
    private fun getCameraStatusObject(sn: String, snList: List<DataNewCameraStatus.DataNewCameraItem>?): DataCameraList.CameraListBean.StatusObjectBean? {
        if (snList != null) {
            for (itemStatus in snList) {
                if (TextUtils.equals(itemStatus.deviceSn, sn)) {
                    return itemStatus.statusObject
                }
            }
        }
        return null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NewMessageEvent) {
        mIHomePresenter.getMessageCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageCameraStatusEvent) {
        // Only cameras that already have a status object get the new enable flag: 1 when enabled,
        // 0 otherwise. The display list is then rebuilt without going through
        // updateDataCameraList.
        if (mDataCameraList?.cameraList != null && !mDataCameraList?.cameraList!!.isEmpty()) {
            for (itemCamara in mDataCameraList?.cameraList!!) {
                if (TextUtils.equals(itemCamara.cameraSn, event.cameraSn)) {
                    if (itemCamara?.statusObject != null) {
                        itemCamara.statusObject?.enable = if (event.isEnable) 1 else 0
                    }
                }
            }
            mHomeAdapter!!.setItems(mIHomePresenter.getShowList(mDataCameraList!!))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HomeDeviceUpdateEvent) {
        // Triggers a fresh list request; its result arrives in getCameraListResp.
        mIHomePresenter.getCameraList()
    }

    /**
     * Sends the current camera list, which is null before the first list arrives, to the
     * presenter's status request; its response in getCameraStatusResp schedules the next run.
     */
    private val mStatusRunnable: Runnable = Runnable {
        mIHomePresenter.getDeviceCameraStatus(mDataCameraList?.cameraList);
    }


    private fun showDataList(dataCameraList: DataCameraList) {

    }
}
