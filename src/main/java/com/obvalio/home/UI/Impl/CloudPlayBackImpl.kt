/*
 * Drives a cloud playback screen for one camera. It reads the station and camera codes from the
 * activity intent, fills a horizontal day strip for the selected month, and loads that day's
 * videos page by page through the presenter. Date changes come from the strip or the picker
 * dialog. They update currentYear, currentMonth and currentDay, then run updateShowTime and
 * loadFirstPage, and the presenter answers in onStorageVideoListResp. Deleting follows
 * getSelectedStreamCodes, then a confirm dialog, then deleteVideos, then onVideoDeleteResp.
 * initView must run before setListener and updateEmptyView, which dereference the adapters with
 * !!, and initData must set nowDateBean before updateDateList runs.
 */
package com.obvalio.home.UI.Impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.obvalio.commongroup.Utils.Dialog.Dialog.BaseCommonDialog
import com.obvalio.commongroup.Utils.Dialog.Dialog.CommonDialog
import com.obvalio.commongroup.Utils.Other.ClickListeners.OnItemClickListener
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.commongroup.Utils.helper.DateUtils
import com.obvalio.home.R
import com.obvalio.home.UI.Adapter.CloudPlayBackAdapter
import com.obvalio.home.UI.Adapter.DateAdapter
import com.obvalio.home.UI.callback.CloudPlayBackCallback
import com.obvalio.home.presenter.CloudPlayBackPresenter
import com.obvalio.home.presenter.iface.ICloudPlayBackPresenter
import com.obvalio.provider.IPC.Data.Bean.DateBean
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeVideoInfo
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.widgets.DatePickerDialog
import com.obvalio.provider.MBase.widgets.LinearLayoutSpacingItemDecoration
import com.obvalio.provider.MBase.widgets.NoScrollViewPager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.util.ArrayList
import java.util.Calendar

class CloudPlayBackImpl(activity: Activity, context: Context,isInit:Boolean, val rootView: View) : MBaseImpl(activity, context, isInit), CloudPlayBackCallback {
    /**
     * Created in initView; several handlers use it with !!, so any call that reaches them before
     * initView throws.
     */
    private var eventAdapter: CloudPlayBackAdapter? = null
    private var dateAdapter: DateAdapter? = null
    /**
     * Month is 1-based (1 to 12), matching the +1 in initData and the cases in getMonthString; the
     * three fields together form the date sent with every video query.
     */
    private var currentMonth = 0
    private var currentYear = 0
    private var currentDay = 0

    /**
     * Today's date, captured once in initData; updateDateList compares each day against it to flag
     * today and dereferences it with !!.
     */
    private var nowDateBean: DateBean? = null
    private var editImageView: ImageView? = null
    /**
     * Set by setUserVisibleHint; updateEmptyView only touches the title-bar edit icon while this
     * is true.
     */
    private var isVisibleToUser = false
    private var stationSN = ""
    private var cameraSN = ""
    private var cameraName = ""
    /**
     * One reused list: updateDateList clears and refills it, then hands this same instance to
     * dateAdapter.
     */
    private val dateList = ArrayList<DateBean>()
    /**
     * A page holding fewer items than this marks the list as having no more data.
     */
    private val pageSize = 20
    /**
     * Last page that loaded successfully; it is taken from the response, and load-more requests
     * curPage + 1.
     */
    private var curPage = 1
    /**
     * Cursor sent with every page request; it is empty for page 1 and set in loadMoreData from the
     * list's item at index 0.
     */
    private var lastNoticeId = ""

    override fun initView() {
        val intent = activity.intent
        val bundle = intent.extras
        // Both extras are required: a missing bundle or key throws here through !! or the cast.
        stationSN = bundle!!.getString("str_station_code") as String
        cameraSN = activity.intent.extras!!.getString("str_camera_code") as String
        val bean = StationDataManager.getInstance().getCameraBean(cameraSN)
        // Falls back to an empty name when StationDataManager has no bean for this camera.
        cameraName = bean?.cameraName?:""

        rootView.findViewById<RecyclerView>(R.id.rv_cloud_videolist).layoutManager = LinearLayoutManager(context)
        eventAdapter = CloudPlayBackAdapter(context, cameraName, StationDataManager.getInstance().getCameraList(stationSN))
        rootView.findViewById<RecyclerView>(R.id.rv_cloud_videolist).adapter = eventAdapter

        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rootView.findViewById<RecyclerView>(R.id.rv_date).layoutManager = manager
        dateAdapter = DateAdapter(context)
        rootView.findViewById<RecyclerView>(R.id.rv_date).adapter = dateAdapter

        // Pull-to-refresh always restarts at page 1, while load-more appends the next page.
        rootView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(OnRefreshListener {
            loadFirstPage()
        })
        rootView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(OnLoadMoreListener {
            loadMoreData()
        })

        // The edit icon lives in the activity's title bar, not in rootView; its click listener is
        // attached only in setUserVisibleHint.
        editImageView = activity.findViewById<ImageView>(R.id.title_bar_right_iv1)
        editImageView?.let {
            it.visibility = View.VISIBLE
            it.setImageResource(R.drawable.common_title_editor_nor)
        }

        rootView.findViewById<RecyclerView>(R.id.rv_cloud_videolist).addItemDecoration(
            LinearLayoutSpacingItemDecoration(
                1,
                activity.resources.getDimensionPixelSize(R.dimen.dp_12),
                true
            )
        )
    }

    override fun setListener() {
        rootView.findViewById<FontBoldTextView>(R.id.tv_date).setOnClickListener(this)
        eventAdapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Position -1 means a selection checkbox changed rather than a video being opened,
                // and the count is rebuilt by scanning the whole list each time.
                if (position == -1) {
                    var selectCount = 0
                    eventAdapter?.let {
                        it.data?.let { list ->
                            list.forEach { info ->
                                if (info.isSelect)
                                    selectCount++
                            }
                        }
                    }
                    updateSelectCount(selectCount)
                } else
                    switchVideo(position)
            }
        })
        dateAdapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Strip positions are zero-based, so position 0 selects day 1 of the current month
                // and year.
                currentDay = position + 1
                updateShowTime(currentYear, currentMonth, currentDay)
                loadFirstPage()
            }
        })

        // Image loading is paused while the list is dragged or settling and resumed when it goes
        // idle, skipped once the activity is destroyed.
        rootView.findViewById<RecyclerView>(R.id.rv_cloud_videolist)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            if (!activity.isDestroyed) {
                                Glide.with(context).resumeRequests()
                            }
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                            if (!activity.isDestroyed) {
                                Glide.with(context).pauseRequests()
                            }
                        }
                    }
                }
            })
    }

    private fun getCurrentDateString(): String {
        // Zero-pads each part, so month 3 and day 5 become "03" and "05" in the yyyy-MM-dd string
        // sent to the presenter.
        val strDate = String.format("%04d-%02d-%02d", currentYear, currentMonth, currentDay)
        return strDate
    }

    override fun initData() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1 // Calendar.MONTH is zero-based
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        nowDateBean = DateBean().apply {
            this.year = year
            this.month = month
            this.day = day
        }
        currentMonth = month
        currentYear = year
        currentDay = day
        updateShowTime(currentYear, currentMonth, currentDay)
        // The refresh animation triggers the refresh listener, which runs loadFirstPage.
        rootView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()

        (presenter as CloudPlayBackPresenter).getCloudCameraDailyNum(cameraSN)
    }

    private fun updateShowTime(year: Int, month: Int, day: Int) {
        // The title shows only month and year; the day is reflected through updateDateList, which
        // reads the fields rather than these parameters.
        rootView.findViewById<FontBoldTextView>(R.id.tv_date).text = "${getMonthString(month)} $year"
        updateDateList()
        rootView.findViewById<RecyclerView>(R.id.rv_cloud_videolist).scrollToPosition(0)
    }

    /**
     * Builds one bean per day of the current month, marking today and the selected day, then
     * scrolls the strip so the selection is visible.
     */
    private fun updateDateList() {
        val maxDay = DateUtils.daysInMonth(currentYear, currentMonth)
        var currentDateIndex = 0
        dateList.clear()
        for (i in 1..maxDay) {
            val dateBean = DateBean().apply {
                year = currentYear
                month = currentMonth
                day = i
                // Compact yyyyMMdd form used to look up the weekday name.
                var dateString = String.format("%04d%02d%02d", currentYear, currentMonth, i)
                setWeek(DateUtils.getWeekdayName(dateString))
                setToday(nowDateBean!!.year == currentYear && nowDateBean!!.month == currentMonth && nowDateBean!!.day == i)
                setSelet(currentDay == i)
            }
            dateList.add(dateBean)
            if (currentDay == i) {
                currentDateIndex = i - 1
            }
        }
        dateAdapter!!.setData(dateList)
        val datemanager = rootView.findViewById<RecyclerView>(R.id.rv_date).layoutManager as LinearLayoutManager
        // Keep the selected day away from the left edge, except near the end of the month
        if (currentDateIndex > 3) {
            currentDateIndex = if (currentDateIndex < maxDay - 4)
                currentDateIndex - 3
            else
                currentDateIndex
        }
        // The offset is 3 pixels from the strip's left edge.
        datemanager.scrollToPositionWithOffset(currentDateIndex, 3)
    }

    private fun getMonthString(month: Int): String {
        // An out-of-range month yields an empty title part.
        var month_s = ""
        when (month) {
            1 -> month_s = getString(R.string.common_month_1_s)
            2 -> month_s = getString(R.string.common_month_2_s)
            3 -> month_s = getString(R.string.common_month_3_s)
            4 -> month_s = getString(R.string.common_month_4_s)
            5 -> month_s = getString(R.string.common_month_5_s)
            6 -> month_s = getString(R.string.common_month_6_s)
            7 -> month_s = getString(R.string.common_month_7_s)
            8 -> month_s = getString(R.string.common_month_8_s)
            9 -> month_s = getString(R.string.common_month_9_s)
            10 -> month_s = getString(R.string.common_month_10_s)
            11 -> month_s = getString(R.string.common_month_11_s)
            12 -> month_s = getString(R.string.common_month_12_s)
        }
        return month_s
    }

    override fun onClick(v: View?) {
        // A null view throws here through !!.
        when (v!!.id) {
            R.id.tv_date -> {
                // The listener stores the picker's month directly into currentMonth, so the code
                // relies on the picker reporting a 1-based month.
                val datePickerDialog = DatePickerDialog(activity, currentYear, currentMonth, currentDay, object : DatePickerDialog.OnDateSetListener {
                    override fun onDateValueChanged(year: Int, month: Int, day: Int) {
                        // Reloads only when the picked date differs, which avoids a redundant
                        // query when the dialog is confirmed unchanged.
                        if (currentYear != year || currentMonth != month || currentDay != day) {
                            currentYear = year
                            currentMonth = month
                            currentDay = day
                            updateShowTime(currentYear, currentMonth, currentDay)
                            loadFirstPage()
                        }
                    }
                })
                datePickerDialog.show()
            }
            R.id.title_bar_right_iv1 -> {
                changeEditMode(true)
            }
            R.id.edit_bar_left -> {
                // The selected state of this label tracks "all selected": when set, a click clears
                // every item and the count goes back to 0.
                if (activity.findViewById<FontTextView>(R.id.edit_bar_left).isSelected) {//全不选
                    activity.findViewById<FontTextView>(R.id.edit_bar_left).isSelected = false
                    var selectCount = 0
                    eventAdapter?.let {
                        it.data?.let { list ->
                            list.forEach { info ->
                                info.isSelect = false
                            }
                        }
                    }
                    updateSelectCount(selectCount)
                    // Redraws every row so the checkboxes match the changed flags.
                    eventAdapter?.notifyDataSetChanged()
                    activity.findViewById<FontTextView>(R.id.edit_bar_left).setText(R.string.select_all)
                } else {
                    // Selects every item and counts them, so the title shows the full list size.
                    activity.findViewById<FontTextView>(R.id.edit_bar_left).isSelected = true
                    var selectCount = 0
                    eventAdapter?.let {
                        it.data?.let { list ->
                            list.forEach { info ->
                                info.isSelect = true
                                selectCount++
                            }
                        }
                    }
                    updateSelectCount(selectCount)
                    eventAdapter?.notifyDataSetChanged()
                    activity.findViewById<FontTextView>(R.id.edit_bar_left).setText(R.string.deselect_all)
                }
            }
            R.id.edit_bar_right -> {
                changeEditMode(false)
            }
            R.id.delete_video -> {
                val ids = getSelectedStreamCodes()
                // With nothing selected the click does nothing; the list only changes later, in
                // onVideoDeleteResp, after the server confirms.
                if (ids.isNotEmpty()) {
                    val message = if (ids.size == 1) {
                        getString(R.string.cloud_video_del_msg)
                    } else {
                        // The plural message is formatted with the number of selected videos.
                        activity.getString(R.string.cloud_video_del_msg2, ids.size)
                    }
                    val leftStr = context.resources.getString(R.string.common_cancel)
                    val rightStr = context.resources.getString(R.string.common_delete)
                    val leftColor = context.resources.getColor(R.color.common_FE5656)
                    createDialog(message, "", leftStr, rightStr, leftColor).setLeftButtonListener(object : CommonDialog.DialogOnClickListener {
                        override fun onClickListener(position: Int, dialog: BaseCommonDialog?) {
                            // Cancel needs no further action
                        }
                    }).setRightButtonListener(object : CommonDialog.DialogOnClickListener {
                        override fun onClickListener(position: Int, dialog: BaseCommonDialog?) {
                            (presenter as ICloudPlayBackPresenter).deleteVideos(ids)
                        }
                    }).show()
                }
            }
        }
    }

    /**
     * Entering edit mode locks ViewPager swiping, shows the edit bars and date_enable_rl, resets
     * the count to 0 and the label to "select all", and attaches the edit-bar click listeners each
     * time. Leaving it reverses the visibility and swipe lock and turns off the adapter's edit
     * flag.
     */
    private fun changeEditMode(isEdit: Boolean) {
        if (isEdit) {
            activity.findViewById<RelativeLayout>(R.id.rl_edit).visibility = View.VISIBLE
            activity.findViewById<RelativeLayout>(R.id.delete_video).visibility = View.VISIBLE
            activity.findViewById<ImageView>(R.id.iv_delete_shadow).visibility = View.VISIBLE
            activity.findViewById<NoScrollViewPager>(R.id.viewpager).setNoScroll(true)
            updateSelectCount(0)
            activity.findViewById<FontTextView>(R.id.edit_bar_left).setOnClickListener(this)
            activity.findViewById<FontTextView>(R.id.edit_bar_right).setOnClickListener(this)
            activity.findViewById<RelativeLayout>(R.id.delete_video).setOnClickListener(this)
            eventAdapter?.setEditMode(true)
            rootView.findViewById<View>(R.id.date_enable_rl).visibility = View.VISIBLE
            activity.findViewById<FontTextView>(R.id.edit_bar_left).isSelected = false
            activity.findViewById<FontTextView>(R.id.edit_bar_left).setText(R.string.select_all)
        } else {
            activity.findViewById<RelativeLayout>(R.id.rl_edit).visibility = View.GONE
            activity.findViewById<RelativeLayout>(R.id.delete_video).visibility = View.GONE
            activity.findViewById<ImageView>(R.id.iv_delete_shadow).visibility = View.GONE
            rootView.findViewById<View>(R.id.date_enable_rl).visibility = View.GONE
            activity.findViewById<NoScrollViewPager>(R.id.viewpager).setNoScroll(false)
            updateSelectCount(0)
            eventAdapter?.setEditMode(false)
        }
    }

    private fun switchVideo(index: Int) {
        // Request code 10001 is matched in onActivityResult, which reads str_index back to remove
        // that row.
        ARouter.getInstance().build("/Home/CloudPlayVideoActivity").withInt("str_index", index).withString("str_camera_name", cameraName)
            .withParcelable("str_cloud_video_bean", eventAdapter!!.data[index]).navigation(activity, 10001)
    }

    /**
     * Becoming visible attaches the edit icon's listener and hides rl_edit only; the adapter's
     * edit flag and the ViewPager lock are left as they are.
     */
    fun setUserVisibleHint(isVisibleToUser: Boolean) {
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            editImageView?.setOnClickListener(this)
            activity.findViewById<RelativeLayout>(R.id.rl_edit).visibility = View.GONE
            updateEmptyView()
        }
    }

    private fun loadFirstPage() {
        // Page 1 always starts with an empty cursor.
        lastNoticeId=""
        (presenter as CloudPlayBackPresenter).getStorageVideoList(getCurrentDateString(),cameraSN, 1, pageSize,lastNoticeId)
    }

    /**
     * curPage is not advanced here; it changes only when onStorageVideoListResp succeeds, so a
     * failed load-more retries the same page.
     */
    private fun loadMoreData() {
        eventAdapter?.let {
            it.data?.let { list ->
                if(list.isNotEmpty()){
                    // The cursor is the start time of the first row in the list, not the last.
                    val noticeInfo=eventAdapter!!.data[0]
                    lastNoticeId=noticeInfo.mediaRecordStartTime
                }
            }
        }
        (presenter as CloudPlayBackPresenter).getStorageVideoList(getCurrentDateString(),cameraSN, curPage+1, pageSize,lastNoticeId)
    }

    /**
     * Page 1 replaces the adapter data and other pages are appended. No-more-data is set from the
     * page size, so 20 items leave load-more on and 13 turn it off. On failure, a page-1 refresh
     * is still finished with true, a load-more with false, and a toast shows the server message or
     * an empty one.
     */
    override fun onStorageVideoListResp(response: Response<List<DataStoregeVideoInfo>>?,page:Int) {
        if (response != null && response.isSuccessResponse) {
            curPage=page
            if(page==1){
                eventAdapter?.setData(response.data)
                rootView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(true)
            }
            else {
                eventAdapter?.let {

                    // Appends in place to the adapter's list, so notifyDataSetChanged is needed to
                    // redraw.
                    it.data?.addAll(response.data)
                }
                eventAdapter?.notifyDataSetChanged()
                rootView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(true)
            }
            rootView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData((response.data?.size?:0)<pageSize)
        } else {
            if(page==1){
                rootView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(true)
            }
            else {
                rootView.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
            }
            var stateMsg = ""
            response?.let {
                stateMsg = it.stateMsg ?: ""
            }
            showToast(1003, stateMsg)
        }
        // Runs on success and failure alike, so the empty view always matches the current adapter
        // contents.
        updateEmptyView()
    }

    private fun updateEmptyView() {
        // An empty list disables the edit icon and dims it to half opacity, and a non-empty list
        // restores it; the icon is changed only while visible.
        if (eventAdapter!!.data.size > 0) {
            if (isVisibleToUser) {
                editImageView?.isEnabled = true
                editImageView?.alpha = 1f
            }
            rootView.findViewById<FrameLayout>(R.id.fl_empty).visibility = View.GONE
        } else {
            if (isVisibleToUser) {
                editImageView?.isEnabled = false
                editImageView?.alpha = 0.5f
            }
            rootView.findViewById<FrameLayout>(R.id.fl_empty).visibility = View.VISIBLE
        }
    }

    /**
     * Dashes are stripped from each date before passing it to dateAdapter; a null list yields an
     * empty one.
     */
    override fun onCloudCameraDailyResp(dates: List<String>?) {
        val dayList=ArrayList<String>()
        dates?.forEach {
            dayList.add(it.replace("-",""))
        }
        dateAdapter?.setHaveFileDate(dayList)
    }

    private fun updateSelectCount(selectCount: Int) {
        activity.findViewById<FontBoldTextView>(R.id.edit_bar_title).text = getString(R.string.cloud) + "(" + selectCount + ")"
        // rl_delete_enable is shown while nothing is selected and hidden once the count is above
        // 0.
        activity.findViewById<View>(R.id.rl_delete_enable).visibility = if ((selectCount > 0)) View.GONE else View.VISIBLE
    }

    /**
     * Collects the stream codes of the selected items in list order; an empty or missing adapter
     * gives an empty list.
     */
    private fun getSelectedStreamCodes(): List<String> {
        val selectCodes = ArrayList<String>()
        if (eventAdapter?.itemCount ?: 0 > 0) {
            eventAdapter?.let {
                it.data?.let { list ->
                    list.forEach { info ->
                        if (info.isSelect) {
                            selectCodes.add(info.getStreamCode())
                        }
                    }
                }
            }
        }
        return selectCodes
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            // A missing extra gives -1, which the range check below rejects, as it does any index
            // past the list end.
            val index = data?.getIntExtra("str_index", -1) ?: -1
            if (index >= 0 && index < (eventAdapter?.itemCount ?: 0)) {
                eventAdapter?.data?.removeAt(index)
                eventAdapter?.notifyDataSetChanged()
                updateEmptyView()
            }
        }
    }

    override fun onVideoDeleteResp(response: Response<Any>?, streamCodes: List<String>) {
        if (response != null && response.isSuccessResponse) {
            // Both messages are passed through String.format with the count, whether one video or
            // several.
            val message = if (streamCodes.size == 1) {
                getString(R.string.cloud_video_mdel_sucs)
            } else {
                getString(R.string.cloud_video_mdel_sucs2)
            }
            val promptMessage = String.format(message, streamCodes.size)
            showToast(1001, promptMessage)

            // For each code, only the first row with that stream code is removed. The break ends
            // the loop right after remove, so iteration never continues over the changed list.
            for (code in streamCodes) {
                if (eventAdapter?.itemCount ?: 0 > 0) {
                    for (vedioInfo in eventAdapter!!.data) {
                        if (code == vedioInfo.getStreamCode()) {
                            eventAdapter!!.data.remove(vedioInfo)
                            break
                        }
                    }
                }
            }

            updateEmptyView()
            eventAdapter?.notifyDataSetChanged()
            // Success leaves edit mode; on failure edit mode and the current selection stay so the
            // user can retry.
            changeEditMode(false)
        } else {
            var stateMsg = ""
            response?.let {
                stateMsg = it.stateMsg ?: ""
            }
            showToast(1003, stateMsg)
        }
    }
}
