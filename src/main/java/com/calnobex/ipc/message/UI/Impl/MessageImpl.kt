/*
 * Drives a notification screen that shows a day strip, a paged message list, an edit mode for bulk
 * deletion and a device filter. User actions in this class call the presenter, and it answers
 * through the MessageCallback methods (list, filter and delete responses), which update the
 * adapters and views. All loads read shared state: the selected year, month and day, the
 * comma-separated device filter and the paging cursor lastNoticeId. initView must run before
 * setListener and initData, because both use the adapters it creates. initData must set today's
 * date before any day strip is built. Thumbnails for visible alarm messages are requested over P2P
 * whenever they are not yet on disk.
 */
package com.calnobex.ipc.message.UI.Impl

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Dialog.Dialog.BaseCommonDialog
import com.obvalio.commongroup.Utils.Dialog.Dialog.CommonDialog
import com.obvalio.commongroup.Utils.Other.ClickListeners
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.commongroup.Utils.log.LogTags
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.commongroup.Utils.helper.DateUtils
import com.obvalio.commongroup.Utils.helper.JsonUtils
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.provider.IPC.Data.Bean.DateBean
import com.obvalio.provider.IPC.Device.base.ConnectConfig
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.IPC.upgrade.DeviceUpgradeManager
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMessageFilter
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMessageList
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.EventAnalytics
import com.obvalio.provider.MBase.Utils.StoragePathManager
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.MBase.config.OtherConstants
import com.obvalio.provider.MBase.widgets.DatePickerDialog
import com.obvalio.provider.MBase.widgets.DevicePickerDialog
import com.obvalio.provider.MBase.widgets.LinearLayoutSpacingItemDecoration
import com.obvalio.provider.event.MainHideBottomEvent
import com.obvalio.provider.event.MainShowDeviceMessageDotEvent
import com.obvalio.provider.event.MainShowMessageDotEvent
import com.obvalio.provider.event.MessageDeletedEvent
import com.obvalio.provider.event.MessageResetConditionEvent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calnobex.ipc.message.R
import com.calnobex.ipc.message.UI.Adapter.MsgDateAdapter
import com.calnobex.ipc.message.UI.Adapter.MsgListAdapter
import com.calnobex.ipc.message.UI.callback.MessageCallback
import com.calnobex.ipc.message.presenter2.IMessagePresenter
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view half of the message screen: it owns the two adapters and the filter state, and
 * it routes every title-bar and edit-bar click through onClick.
 */
class MessageImpl(activity: Activity, context: Context, isFragment: Boolean, private val rootView: View) : MBaseImpl(activity, context, isFragment), MessageCallback {
    /**
     * Created in initView and null before that; most methods dereference it with !!, so they fail
     * if called earlier.
     */
    var msgListAdapter: MsgListAdapter? = null
    /**
     * Paging cursor sent with every list request: 0 asks for the first page, and load-more sets it
     * to the noticeId of the last loaded item.
     */
    private var lastNoticeId: Int = 0
    private var msgDateAdapter: MsgDateAdapter? = null
    /**
     * Month is kept 1-based (1..12), unlike Calendar.MONTH, because it is formatted straight into
     * the yyyyMM and yyyyMMdd request strings.
     */
    private var currentMonth = 0
    private var currentYear = 0
    private var currentDay = 0
    /**
     * Today's date, captured in initData and in the reset event; updateDateList compares against
     * it to flag the today cell.
     */
    private var nowDateBean: DateBean? = null
    var isEdit: Boolean = false
    /**
     * Set when the delete dialog opens and read again in removeMessageResp, so the success toast
     * uses the singular string exactly when one message was deleted.
     */
    private var deleteCount = 0
    private var screenImageView: ImageView? = null
    /**
     * Non-null only while the filter dialog opened from the title bar is pending;
     * updateDeviceFilter pushes fresh device lists into it, and it is cleared when a selection is
     * confirmed.
     */
    private var devicePickerDialog: DevicePickerDialog? = null
    private var dotView: View? = null
    private var editImageView: ImageView? = null
    /**
     * Serial numbers of the selected devices, joined by commas; an empty string means no device
     * filter.
     */
    private var filterDeviceSn = ""

    private var dateList: MutableList<DateBean> = ArrayList()
    /**
     * Filter devices with their isSelect and isTempSelect flags; it survives filter reloads so
     * that choices persist across month changes.
     */
    private var nowDeviceList: MutableList<DataMessageFilter.DeviceListBean> = ArrayList()


    /**
     * Both refresh and load-more indicators are closed first, whether or not the request
     * succeeded. index 0 replaces the list and any other index appends a page. Thumbnails are then
     * requested for the visible rows.
     */
    override fun getMessageListResp(response: Response<DataMessageList>?, index: Int) {
        activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        if (response != null && response.isSuccessResponse) {
            if (index == 0) {
                msgListAdapter!!.dataList.clear()
            }
            msgListAdapter!!.dataList.addAll(response.data.list)
            msgListAdapter!!.notifyDataSetChanged()
            refreshSelectCount()
            Logger.debug("getMessageListResp size:" + msgListAdapter!!.dataList.size, LogTags.levelDebug)
            getDevFilesThumbImage()
            EventBus.getDefault().post(MainShowMessageDotEvent(false))
        }
        // Runs even on failure, so the empty view and edit button reflect whatever the list holds
        // now.
        updateBottomUI()
    }

    /**
     * With no messages, the edit button is disabled and drawn at half opacity and the empty layout
     * is shown; with one or more messages, the reverse.
     */
    private fun updateBottomUI() {
        if (msgListAdapter!!.dataList.size > 0) {
            editImageView?.isEnabled = true
            editImageView?.alpha = 1f
            activity.findViewById<LinearLayout>(R.id.message_empty_ll).visibility = View.GONE
        } else {
            editImageView?.isEnabled = false
            editImageView?.alpha = 0.5f
            activity.findViewById<LinearLayout>(R.id.message_empty_ll).visibility = View.VISIBLE
        }
    }

    /**
     * Successful filter responses refresh both the day strip and the device list; failures leave
     * the current filter state untouched.
     */
    override fun getMessageFilterResp(response: Response<DataMessageFilter>?) {
        if (response != null && response.isSuccessResponse) {
            updateDateFilter(response.data.dateSet)
            updateDeviceFilter(response.data.deviceList)
        }
    }

    /**
     * Copies the previous selection flags onto the incoming beans by matching deviceSn. For
     * example, if A was selected and the server now returns A and B, A stays selected and B keeps
     * the flags it arrived with. Devices no longer returned are dropped along with their
     * selection. A null or empty input empties the list.
     */
    private fun updateDeviceFilter(deviceList: List<DataMessageFilter.DeviceListBean>?) {
        val tempList = ArrayList<DataMessageFilter.DeviceListBean>()
        if (deviceList != null && !deviceList.isEmpty()) {
            for (filterBean in deviceList) {
                for (nowBean in nowDeviceList) {
                    if (filterBean.deviceSn == nowBean.deviceSn) {
                        filterBean.isSelect = nowBean.isSelect
                        filterBean.isTempSelect = nowBean.isTempSelect
                    }
                }
                tempList.add(filterBean)
            }
        }
        nowDeviceList.clear()
        nowDeviceList.addAll(tempList)
        devicePickerDialog?.setDeviceList(tempList)
        // Recomputed because dropped devices may have been part of the filter string.
        updateFilterDeviceName()
    }

    /**
     * Hands the server's dateSet straight to the day adapter; how entries are shown is up to
     * MsgDateAdapter.
     */
    private fun updateDateFilter(dateSet: List<String>) {
        msgDateAdapter!!.setDateInfos(dateSet)
    }

    /**
     * On success, the selected rows are removed locally instead of reloading, and the screen then
     * leaves edit mode and tells the main screen to show its bottom bar again.
     */
    override fun removeMessageResp(response: Response<Any>?) {
        if (response != null && response.isSuccessResponse) {
            val srtFormat = getString(if (deleteCount == 1) R.string.msg_edit_delete_success1 else R.string.msg_edit_delete_success)
            var content = String.format(srtFormat, deleteCount)
            showToast(1001, content)
            msgListAdapter!!.removeSelectInfos()
            refreshSelectCount()
            updateBottomUI()
            isEdit = false
            EventBus.getDefault().post(MainHideBottomEvent(isEdit))
            setEditMode(isEdit)
        } else {
            // Falls back to an empty toast text when the server sent no stateMsg.
            showToast(1003, if (response?.stateMsg != null) response.stateMsg else "")
        }
    }

    /**
     * The base class handles the thumbnail; the whole list is then redrawn so the row showing that
     * file picks it up.
     */
    override fun rxGetThumImage(fileName: String) {
        super.rxGetThumImage(fileName)
        if (msgListAdapter != null) {
            msgListAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Sets up the vertical message list and the horizontal day strip, then the title bar. The edit
     * and filter icons use this object as their click listener, and clicks are dispatched by view
     * id in onClick.
     */
    override fun initView() {
        //列表
        val rvMsgList = activity.findViewById<RecyclerView>(R.id.rv_msg_list)
        rvMsgList.layoutManager = LinearLayoutManager(context)
        msgListAdapter = MsgListAdapter(context)
        rvMsgList.adapter = msgListAdapter
        //日期
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val rvDate = activity.findViewById<RecyclerView>(R.id.rv_date)
        rvDate.layoutManager = layoutManager
        msgDateAdapter = MsgDateAdapter(context)
        rvDate.adapter = msgDateAdapter

        // isEdit is false here unless set beforehand, so the edit bar starts hidden.
        setEditMode(isEdit)
        rootView.findViewById<View>(R.id.backbtn).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.title_bar_title).text = getString(R.string.home_notification)

        editImageView = rootView.findViewById(R.id.title_bar_right_iv1)
        editImageView?.visibility = View.VISIBLE
        editImageView?.setImageResource(R.drawable.common_title_editor_nor)
        editImageView?.setOnClickListener(this)

        screenImageView = rootView.findViewById(R.id.title_bar_right_iv2)
        screenImageView?.visibility = View.VISIBLE
        screenImageView?.setImageResource(R.drawable.common_title_screen_nor)
        screenImageView?.setOnClickListener(this)

        dotView = rootView.findViewById(R.id.update_dot_tv)
        // The dot view also works as a shortcut to the device message screen.
        dotView?.setOnClickListener { ARouter.getInstance().build("/Message/DeviceMessageActivity").navigation() }
        if (BaseApplication.getInstance().isNotchScreen) {
            rootView.findViewById<View>(R.id.NotchScreen_bar).visibility = View.VISIBLE
        }

        TitleBarHelper.adjustStatusBarHeightInView(rootView.findViewById(R.id.status_bar))
        TitleBarHelper.alignTitleStart(rootView.findViewById(R.id.title_bar))

        rootView.findViewById<FontTextView>(R.id.edit_bar_left).setOnClickListener(this)
        rootView.findViewById<RelativeLayout>(R.id.delete_video).setOnClickListener(this)
        rootView.findViewById<FontTextView>(R.id.edit_bar_right).setOnClickListener(this)

        // Adds dp_12 spacing between message rows.
        rootView.findViewById<RecyclerView>(R.id.rv_msg_list).addItemDecoration(
                LinearLayoutSpacingItemDecoration(1, activity.resources.getDimensionPixelSize(R.dimen.dp_12), true)
        )
    }

    /**
     * Toggles the edit bar, delete button and shadow, plus the date_enable_rl layer, and switches
     * the adapter into or out of edit rendering. Entering edit mode also resets the select-all
     * toggle to unselected with the select-all label. Both branches reset the shown count to 0 but
     * do not clear item flags; the title-bar edit click clears them.
     */
    private fun setEditMode(isEdit: Boolean) {
        if (isEdit) {
            rootView.findViewById<RelativeLayout>(R.id.rl_edit).visibility = View.VISIBLE
            rootView.findViewById<RelativeLayout>(R.id.delete_video).visibility = View.VISIBLE
            rootView.findViewById<ImageView>(R.id.iv_delete_shadow).visibility = View.VISIBLE
            updateSelectCount(0)
            rootView.findViewById<FontTextView>(R.id.edit_bar_left).setOnClickListener(this)
            rootView.findViewById<FontTextView>(R.id.edit_bar_right).setOnClickListener(this)
            rootView.findViewById<RelativeLayout>(R.id.delete_video).setOnClickListener(this)
            if (msgListAdapter != null) {
                msgListAdapter!!.setEdit(true)
            }
            rootView.findViewById<View>(R.id.date_enable_rl).visibility = View.VISIBLE
            rootView.findViewById<FontTextView>(R.id.edit_bar_left).isSelected = false
            rootView.findViewById<FontTextView>(R.id.edit_bar_left).setText(R.string.select_all)
        } else {
            rootView.findViewById<RelativeLayout>(R.id.rl_edit).visibility = View.GONE
            rootView.findViewById<RelativeLayout>(R.id.delete_video).visibility = View.GONE
            rootView.findViewById<ImageView>(R.id.iv_delete_shadow).visibility = View.GONE
            rootView.findViewById<View>(R.id.date_enable_rl).visibility = View.GONE
            updateSelectCount(0)
            if (msgListAdapter != null) {
                msgListAdapter!!.setEdit(false)
            }
        }
    }

    /**
     * The title shows the count in parentheses, e.g. 3 selected gives the notification title
     * followed by (3). rl_delete_enable is visible only while the count is 0.
     */
    private fun updateSelectCount(size: Int) {
        rootView.findViewById<FontBoldTextView>(R.id.edit_bar_title).text = getString(R.string.home_notification) + "(" + size + ")"
        rootView.findViewById<View>(R.id.rl_delete_enable).visibility = if (size > 0) View.GONE else View.VISIBLE
    }

    /**
     * Refresh and load-more each arm a timeout close of their indicator before requesting data;
     * getMessageListResp closes them earlier when a response arrives.
     */
    override fun setListener() {
        activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(OtherConstants.discoveryTimeout)
            refreshData()
        }
        activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(OtherConstants.discoveryTimeout)
            loadMoreData()
        }
        msgDateAdapter!!.setOnItemClickListener(ClickListeners.OnItemClickListener { _, position ->
            currentDay = position + 1
            updateDateTitle(currentYear, currentMonth, currentDay)
            // fall back to a plain reload when the refresh animation cannot start
            if (!activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()) {
                refreshData()
            }
        })
        // In edit mode a tap toggles selection. Otherwise only noticeType 1 rows react, and only
        // if both the station and the camera are known to StationDataManager; if not, the
        // device-removed toast is shown. Other notice types do nothing.
        msgListAdapter!!.setOnItemClickListener(ClickListeners.OnItemClickListener { _, position ->
            try {
                if (msgListAdapter != null) {
                    if (isEdit) {
                        msgListAdapter!!.dataList[position].isSelect = !msgListAdapter!!.dataList[position].isSelect
                        refreshSelectCount()
                        msgListAdapter!!.notifyDataSetChanged()
                    } else if (msgListAdapter!!.dataList[position].noticeType == 1) {
                        if (StationDataManager.getInstance().getStationBySn(msgListAdapter!!.dataList[position].parentDeviceSn) != null
                                && StationDataManager.getInstance().getCameraBySn(msgListAdapter!!.dataList[position].deviceSn) != null) {
                            // messages without a sharer belong to the user's own devices
                            val isOwnDevice = TextUtils.isEmpty(msgListAdapter!!.dataList[position].sharerName)
                            // Upgrade checks run in order: station first, then camera. Each shows
                            // a different toast depending on whether the device is shared.
                            if (StationDataManager.getInstance().isStationUpgrading(msgListAdapter!!.dataList[position].parentDeviceSn)) {
                                if (isOwnDevice) {
                                    showToast(1003, getString(R.string.main_toast_station_upgrading))
                                } else {
                                    showToast(1003, getString(R.string.share_device_upgrading))
                                }
                                return@OnItemClickListener
                            }
                            val cameraBean: DataCameraList.CameraListBean? = StationDataManager.getInstance().getCameraBySn(msgListAdapter!!.dataList[position].deviceSn)
                            if (cameraBean != null && cameraBean.isUpgrading) {
                                if (isOwnDevice) {
                                    showToast(1003, getString(R.string.main_toast_camera_upgrading))
                                } else {
                                    showToast(1003, getString(R.string.share_device_upgrading))
                                }
                                return@OnItemClickListener
                            }
                            // When DeviceUpgradeManager reports an upgrade, the click ends with no
                            // toast.
                            if (!DeviceUpgradeManager.getInstance(context).isDeviceUpgrading(msgListAdapter!!.dataList[position].parentDeviceSn, msgListAdapter!!.dataList[position].deviceSn)) {
                                if (StationDataManager.getInstance().hasCameraPermission(cameraBean?.stationSn, cameraBean?.cameraSn)) {
                                    // Opens playback with request code 1000, passing the row index
                                    // and the message serialized to JSON.
                                    ARouter.getInstance().build("/Message/MessagePlayVideoActivity").withInt("str_index", position)
                                            .withString("str_message_bean", JsonUtils.toJson(msgListAdapter!!.dataList[position], 1))
                                            .navigation(activity, 1000)
                                    return@OnItemClickListener
                                }
                                showToast(1003, getString(R.string.share_device_rel_perm_canceled_message))
                            }
                            return@OnItemClickListener
                        }
                        showToast(1003, getString(R.string.msg_play_device_removed))
                    }
                }
            } catch (e: Exception) {
                // Catches errors such as an index that no longer exists after the list changed.
                Logger.logException(e)
            }
        })
        // Thumbnails are requested only when scrolling stops, not on every frame.
        activity.findViewById<RecyclerView>(R.id.rv_msg_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    getDevFilesThumbImage()
                }
            }
        })
        activity.findViewById<FontBoldTextView>(R.id.tv_date).setOnClickListener(this)
    }


    /**
     * Initializes the selection to today, builds the strip and the filter icon, and starts the
     * first load. autoRefresh fires the refresh listener, which calls refreshData.
     */
    override fun initData() {

        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1//calendar月份值:为0-11
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        nowDateBean = DateBean()
        nowDateBean!!.year = year
        nowDateBean!!.month = month
        nowDateBean!!.day = day
        currentMonth = month
        currentYear = year
        currentDay = day
        updateDateTitle(currentYear, currentMonth, currentDay)
        updateFilterDeviceName()
        activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        // Applies the current edit state to the edit bar and adapter after loading starts.
        setEditMode(isEdit)

        //初始化过滤数据
        (presenter as IMessagePresenter).getMessageFilter(yearMonth)
    }

    /**
     * Dispatches clicks by view id; v is assumed non-null.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            // The picker callback acts only when the date really changed. Moving from day 5 to day
            // 9 of the same month reloads the list only. Changing the month or year also reloads
            // the filter, because the filter is fetched per yyyyMM.
            R.id.tv_date -> {
                val datePickerDialog = DatePickerDialog(activity, currentYear, currentMonth, currentDay, object : DatePickerDialog.OnDateSetListener {
                    override fun onDateValueChanged(year: Int, month: Int, day: Int) {
                        var isMonthChange = currentYear != year || currentMonth != month
                        if (currentYear != year || currentMonth != month || currentDay != day) {
                            currentYear = year
                            currentMonth = month
                            currentDay = day
                            updateDateTitle(currentYear, currentMonth, currentDay)
                            refreshData()
                            if (isMonthChange) {
                                (presenter as IMessagePresenter).getMessageFilter(yearMonth)
                            }
                        }
                    }
                })
                datePickerDialog.show()
            }

            // The selected state of the left button records whether everything is selected, so
            // each tap flips between select-all and deselect-all and swaps the label to match.
            R.id.edit_bar_left -> {
                val editLeft = activity.findViewById<FontTextView>(R.id.edit_bar_left)
                if (editLeft.isSelected) {
                    editLeft.setSelected(false)
                    msgListAdapter?.dataList?.forEach {
                        it.isSelect = false
                    }
                    updateSelectCount(0)
                    msgListAdapter?.notifyDataSetChanged()
                    activity.findViewById<FontTextView>(R.id.edit_bar_left).setText(R.string.select_all)
                } else {
                    editLeft.setSelected(true)
                    var selectSize = 0
                    // Counts every item, so the shown count equals the list size.
                    msgListAdapter?.dataList?.forEach {
                        it.isSelect = true
                        selectSize++
                    }
                    updateSelectCount(selectSize)
                    msgListAdapter?.notifyDataSetChanged()
                    activity.findViewById<FontTextView>(R.id.edit_bar_left).setText(R.string.deselect_all)
                }
            }
            // Does nothing when no rows are selected. Otherwise the count is stored for the
            // success toast and a confirmation dialog is shown; only its right button sends the
            // delete request.
            R.id.delete_video -> {
                if (msgListAdapter != null) {
                    val list = msgListAdapter!!.getSelectInfos()
                    if (list != null && list.size > 0) {
                        //delete
                        deleteCount = list.size
                        val srtFormat = getString(
                                if (deleteCount == 1) R.string.msg_edit_delete_content1 else R.string.msg_edit_delete_content)
                        var content = String.format(srtFormat, list.size)

                        createDialog(
                                content,
                                "",
                                context.getResources().getString(R.string.common_cancel),
                                context.getResources().getString(R.string.common_delete),
                                context.getResources().getColor(R.color.common_FE5656)
                        ).setLeftButtonListener(NoOpDialogClickListener()).setRightButtonListener(object : CommonDialog.DialogOnClickListener {
                            override fun onClickListener(position: Int, dialog: BaseCommonDialog?) {
                                // Logs an analytics event, then sends the notice ids of the
                                // selected rows; the list changes only when removeMessageResp
                                // succeeds.
                                EventAnalytics.instance.reportEvent("Local_Video", mapOf("Delete" to "homelist"))
                                (presenter as IMessagePresenter).removeMessage(msgListAdapter!!.getSelectnoticeIds())
                            }
                        }).show()
                    }
                }
            }
            // Clears every selection flag before flipping edit mode, so entering edit mode always
            // starts with nothing selected. The main screen is told to hide or show its bottom bar
            // to match.
            R.id.title_bar_right_iv1 -> {
                msgListAdapter?.dataList?.forEach {
                    it.isSelect = false
                }
                updateSelectCount(0)
                msgListAdapter?.notifyDataSetChanged()
                isEdit = !isEdit
                EventBus.getDefault().post(MainHideBottomEvent(isEdit))
                setEditMode(isEdit)
            }
            // Leaves edit mode without clearing item flags; the next entry through the title-bar
            // icon clears them.
            R.id.edit_bar_right -> {
                isEdit = false
                EventBus.getDefault().post(MainHideBottomEvent(isEdit))
                setEditMode(isEdit)
            }
            // Requests a fresh filter and opens the picker on a copy of nowDeviceList. Only the
            // list is copied: the bean objects are shared, so any flags set on them are visible
            // when updateFilterDeviceName reruns after a selection.
            R.id.title_bar_right_iv2 -> {
                (presenter as IMessagePresenter).getMessageFilter(yearMonth)
                devicePickerDialog = DevicePickerDialog(activity, object : DevicePickerDialog.OnDeviceChangedListener {
                    override fun onDeviceSelectChanged() {
                        devicePickerDialog = null
                        updateFilterDeviceName()
                        refreshData()
                    }
                })
                val tempList = ArrayList(nowDeviceList)
                devicePickerDialog?.setDeviceList(tempList)
                devicePickerDialog?.show()
            }
        }
    }

    /**
     * Edit mode is reapplied only when OtherConstants.fragmentPosition equals
     * OtherConstants.oneValue.
     */
    override fun onResume() {
        super.onResume()
        if (OtherConstants.fragmentPosition == OtherConstants.oneValue) {
            setEditMode(isEdit)
        }
    }

    /**
     * The title shows only the month name and year; the day is marked in the rebuilt strip. The
     * parameters shadow the fields of the same name.
     */
    private fun updateDateTitle(currentYear: Int, currentMonth: Int, currentDay: Int) {
        activity.findViewById<FontBoldTextView>(R.id.tv_date).text = "${getShowMonth(currentMonth)} $currentYear"
        updateDateList()
    }

    /**
     * Maps 1..12 to short month strings; any other value yields an empty string.
     */
    private fun getShowMonth(month: Int): String {
        return when (month) {
            1 -> getString(R.string.common_month_1_s)
            2 -> getString(R.string.common_month_2_s)
            3 -> getString(R.string.common_month_3_s)
            4 -> getString(R.string.common_month_4_s)
            5 -> getString(R.string.common_month_5_s)
            6 -> getString(R.string.common_month_6_s)
            7 -> getString(R.string.common_month_7_s)
            8 -> getString(R.string.common_month_8_s)
            9 -> getString(R.string.common_month_9_s)
            10 -> getString(R.string.common_month_10_s)
            11 -> getString(R.string.common_month_11_s)
            12 -> getString(R.string.common_month_12_s)
            else -> ""
        }
    }

    /**
     * Uses the last loaded noticeId as the cursor. With an empty list the previous cursor is kept.
     */
    private fun loadMoreData() {
        if (msgListAdapter != null && msgListAdapter!!.dataList != null && msgListAdapter!!.dataList.size > 0) {
            lastNoticeId = msgListAdapter!!.dataList.get(msgListAdapter!!.dataList.lastIndex).noticeId
        }
        getMessageList()
    }

    /**
     * Every list request carries the selected day as yyyyMMdd, the device filter string and the
     * paging cursor.
     */
    private fun getMessageList() {
        (presenter as IMessagePresenter).getMessageList(nowDate, filterDeviceSn, lastNoticeId)
    }

    /**
     * Resetting the cursor to 0 makes the next response replace the list instead of appending to
     * it.
     */
    private fun refreshData() {
        lastNoticeId = 0
        getMessageList()
    }

    /**
     * Zero-padded, so month 3 becomes "03" after the four-digit year; used for filter requests.
     */
    private val yearMonth: String
        get() = String.format("%04d%02d", currentYear, currentMonth)

    /**
     * Same padding with the day added, so day 7 ends in "07"; used for list requests.
     */
    private val nowDate: String
        get() = String.format("%04d%02d%02d", currentYear, currentMonth, currentDay)

    // joins the serial numbers of the selected devices into a comma separated filter
    private fun updateFilterDeviceName() {
        // With devices A, B and C where A and C are selected, the result is "A,C" and the pressed
        // filter icon is shown. With nothing selected or an empty list, the result is "" and the
        // normal icon is shown.
        filterDeviceSn = ""
        if (nowDeviceList != null && nowDeviceList.size > 0) {
            val size = nowDeviceList.size
            var selectCount = 0
            for (i in 0 until size) {
                if (nowDeviceList[i].isSelect) {
                    selectCount++
                    if (TextUtils.isEmpty(filterDeviceSn)) {
                        filterDeviceSn = nowDeviceList[i].deviceSn
                    } else {
                        filterDeviceSn = filterDeviceSn + "," + nowDeviceList[i].deviceSn
                    }
                }
            }
            screenImageView?.setImageResource(if (selectCount > 0) R.drawable.common_title_screen_pre else R.drawable.common_title_screen_nor)
        } else {
            screenImageView?.setImageResource(R.drawable.common_title_screen_nor)
        }
    }


    /**
     * Builds one cell per day of the selected month, with its weekday name, the today flag and the
     * selection flag, then scrolls the strip. The selected index moves back by 3 so earlier days
     * stay visible, except near either end. In a 31-day month, day 15 gives index 14, which
     * becomes 11; day 2 stays at index 1; day 30 stays at index 29 because it is not below 27.
     * Requires initView for the adapter and a set nowDateBean.
     */
    private fun updateDateList() {
        val dayCount = DateUtils.daysInMonth(currentYear, currentMonth)
        dateList.clear()
        var position = 0
        for (i in 1..dayCount) {
            val dateBean = DateBean()
            dateBean.year = currentYear
            dateBean.month = currentMonth
            dateBean.day = i
            val format = String.format("%04d%02d%02d", currentYear, currentMonth, i)
            dateBean.week = DateUtils.getWeekdayName(format)
            dateBean.isToday = (nowDateBean!!.year == currentYear && nowDateBean!!.month == currentMonth && nowDateBean!!.day == i)
            dateBean.isSelet = currentDay == i
            dateList.add(dateBean)
            if (currentDay == i) {
                position = i - 1
            }
        }
        msgDateAdapter!!.setData(dateList)
        var rv_date = activity.findViewById<RecyclerView>(R.id.rv_date)
        val layoutManager = rv_date.layoutManager as LinearLayoutManager
        if (position > 3) {
            if (position < dayCount - 4) {
                position -= 3
            }
        }
        // The offset of 3 is in pixels from the start of the strip.
        layoutManager.scrollToPositionWithOffset(position, 3)
    }

    /**
     * Shows the dot drawable on the right of the dot view when isShow is true, and removes it
     * otherwise; dotView must be a TextView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MainShowDeviceMessageDotEvent) {
        (dotView as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, if (event.isShow) R.drawable.home_tab_dot else 0, 0)
    }

    /**
     * Removes the row at the reported position; positions outside the current list are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageDeletedEvent) {
        if (event.positoin >= 0 && event.positoin < (msgListAdapter?.itemCount ?: 0)) {
            msgListAdapter?.dataList?.removeAt(event.positoin)
            msgListAdapter?.notifyDataSetChanged()
            updateBottomUI()
        }
    }

    /**
     * Resets every filter: clears all device selections and returns the date to today. It then
     * refetches the filter, rebuilds the strip, empties the device filter string, scrolls to the
     * top and reloads from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageResetConditionEvent) {
        for (deviceBean in nowDeviceList) {
            deviceBean.isSelect = false
            deviceBean.isTempSelect = false
        }
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        nowDateBean = DateBean()
        nowDateBean!!.year = year
        nowDateBean!!.month = month
        nowDateBean!!.day = day
        currentMonth = month
        currentYear = year
        currentDay = day
        (presenter as IMessagePresenter).getMessageFilter(yearMonth)
        updateDateTitle(currentYear, currentMonth, currentDay)
        updateFilterDeviceName()
        activity.findViewById<RecyclerView>(R.id.rv_msg_list).scrollToPosition(0)
        refreshData()
    }

    /**
     * Recounts the selection from the adapter so the title matches after list changes.
     */
    private fun refreshSelectCount() {
        val list = msgListAdapter!!.getSelectInfos()
        updateSelectCount(list.size)
    }

    /**
     * Looks for the cached thumbnail as <path>/<fileName>.JPG.
     */
    private fun isLoaded(path: String, fileName: String): Boolean {
        val imagePath = path + "/" + fileName + ".JPG"
        Logger.debug("EventPlayBack imagePath:" + imagePath, com.obvalio.commongroup.Utils.log.LogTags.levelDebug)
        return File(imagePath).exists()
    }

    // requests thumbnails for the visible alarm messages that are not cached yet
    private fun getDevFilesThumbImage() {
        // Scans from the first to the last visible row. first is clamped to 0, and last is raised
        // to at least 4, so at least rows 0 to 4 are scanned even before layout; visible rows 0 to
        // 2 give a scan of 0 to 4, while 10 to 14 stay as they are. The loop also stops at the end
        // of the data. Each idle scroll requests again any thumbnail still missing on disk.
        try {
            val rvMsgList = activity.findViewById<RecyclerView>(R.id.rv_msg_list)
            val linearLayoutManager = rvMsgList.layoutManager as LinearLayoutManager?
            var first = linearLayoutManager!!.findFirstVisibleItemPosition()
            var last = linearLayoutManager.findLastVisibleItemPosition()
            if (first < 0) first = 0
            if (last < 4) last = 4
            if (msgListAdapter == null || msgListAdapter!!.dataList == null || msgListAdapter!!.dataList.size <= 0 || first > last) {
                return
            }

            while (true) {
                if (first > msgListAdapter!!.dataList.size - 1) {
                    break
                }

                if (msgListAdapter!!.dataList[first].noticeType == 1) {
                    val bean = msgListAdapter!!.dataList[first]
                    var fileName = bean.extObject.fileName
                    val deviceSn = bean.deviceSn
                    val stationSn = bean.parentDeviceSn

                    val videoFilePath = StoragePathManager.getInstance().getAlarmVideoPath(stationSn, deviceSn, bean.extObject.fileDate)
                    var channel = StationDataManager.getInstance().getCameraChannelBySn(deviceSn)

                    // For each alarm row whose file is absent, the base station is set up first,
                    // and then a P2P request is sent with the file's directory, name and camera
                    // channel.
                    if (!isLoaded(videoFilePath, fileName)) {
                        initBaseStation(context, stationSn)
                        val jsonObject = JSONObject()
                        JsonUtils.putJsonValue(jsonObject, "dirname", bean.extObject.fileDate)
                        JsonUtils.putJsonValue(jsonObject, "filename", fileName)
                        JsonUtils.putJsonValue(jsonObject, "channel", channel)
                        P2PManager.getInstance().sendP2PRequest(ConnectConfig(1, stationSn, 311, jsonObject.toString(), false, false))
                    }
                }

                if (first == last) {
                    break
                }
                first++
            }
        } catch (ex: Exception) {
        }

    }

    /**
     * Attached to the cancel button of the delete dialog; its callback does nothing.
     */
    internal class NoOpDialogClickListener : CommonDialog.DialogOnClickListener {

        override fun onClickListener(position: Int, dialog: BaseCommonDialog?) {
        }
    }

}
