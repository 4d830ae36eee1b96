/*
 * Shows the recordings a station keeps for one camera, one day at a time. initView builds the
 * recording list and the day strip. initData sets the date to today and asks the presenter for the
 * days that have files and for today's files. Replies come back through the show methods; the file
 * list arrives off the UI thread and is posted back, then thumbnails are requested for the first
 * rows and again for the rows in sight after each scroll. Picking a day rebuilds the strip and
 * reloads the list, and edit mode locks the pager while rows are selected for deletion.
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
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Dialog.Dialog.BaseCommonDialog
import com.obvalio.commongroup.Utils.Dialog.Dialog.CommonDialog
import com.obvalio.commongroup.Utils.Other.ClickListeners
import com.obvalio.commongroup.Utils.helper.DateUtils
import com.obvalio.home.R
import com.obvalio.home.UI.Adapter.DateAdapter
import com.obvalio.home.UI.Adapter.EventPlayBackAdapter
import com.obvalio.home.presenter.iface.IEventPlayBackPresenter
import com.obvalio.provider.IPC.Data.Bean.DateBean
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevDateInfo
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevFileInfo
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.StoragePathManager
import com.obvalio.provider.MBase.widgets.DatePickerDialog
import com.obvalio.provider.MBase.widgets.NoScrollViewPager
import org.json.JSONObject
import java.util.Calendar

/**
 * The local page of event playback: the recordings the station keeps for the camera, one day at
 * a time, with their thumbnails, a day strip marking the days that have some, and multi-select
 * delete. A tap plays the recording on the clip screen. Like the cloud page, it drives the title
 * and edit bars of the host activity while it is the page shown.
 */
class EventPlayBackImpl(activity: Activity, context: Context, isInit: Boolean, val rootView: View) : MBaseImpl(activity, context, isInit) {
    private var eventAdapter: EventPlayBackAdapter? = null
    private var dateAdapter: DateAdapter? = null
    private var stationSN = ""
    private var cameraSN = ""
    private var cameraName = ""
    /**
     * The camera's channel on its station, taken from StationDataManager. It is 0 when the camera
     * is unknown, and it goes with the date and file requests.
     */
    private var channel = 0
    /**
     * The day shown. The month is 1-based, unlike Calendar.MONTH.
     */
    private var currentYear = 0
    private var currentMonth = 0
    private var currentDay = 0
    /**
     * Today's date, fixed in initData and used only to mark today on the strip.
     */
    private var nowDateBean: DateBean? = null
    private val dateList = ArrayList<DateBean>()
    /**
     * Folder of the shown day's thumbnails, reset by loadFiles. rxGetThumImage checks incoming
     * files against it.
     */
    private var thumbPath = ""
    /**
     * Title bar icon shared with the cloud page; whichever page is shown binds its click.
     */
    private var editImageView: ImageView? = null
    /**
     * Set by setUserVisibleHint. updateEmptyView changes the shared icon only while this is true.
     */
    private var isVisibleToUser = false

    /** False once the screen is gone, so late station replies change nothing. */
    var isViewActive = true
        private set

    /**
     * Cast on each use, so the presenter attached to this page must implement
     * IEventPlayBackPresenter.
     */
    private val eventPresenter get() = presenter as IEventPlayBackPresenter

    override fun initView() {
        stationSN = activity.intent.getStringExtra("str_station_code") ?: ""
        cameraSN = activity.intent.getStringExtra("str_camera_code") ?: ""
        // An unknown camera leaves the name empty and the channel at 0.
        val camera = StationDataManager.getInstance().getCameraBean(cameraSN)
        cameraName = camera?.cameraName ?: ""
        channel = camera?.channel ?: 0

        val list = rootView.findViewById<RecyclerView>(R.id.rv_event_list)
        list.layoutManager = LinearLayoutManager(context)
        eventAdapter = EventPlayBackAdapter(context, cameraName, StationDataManager.getInstance().getCameraList(stationSN))
        list.adapter = eventAdapter

        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rootView.findViewById<RecyclerView>(R.id.rv_date).layoutManager = manager
        dateAdapter = DateAdapter(context)
        rootView.findViewById<RecyclerView>(R.id.rv_date).adapter = dateAdapter
        // The host's icon is shown and given the edit image here. Its click listener is bound
        // later by setUserVisibleHint.
        editImageView = activity.findViewById<ImageView>(R.id.title_bar_right_iv1).apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.common_title_editor_nor)
        }
    }

    override fun setListener() {
        rootView.findViewById<TextView>(R.id.tv_date).setOnClickListener(this)
        eventAdapter!!.setOnItemClickListener(ClickListeners.OnItemClickListener { _: View?, position: Int ->
            // -1 is a selection toggled in edit mode, any other position a recording to play.
            if (position == -1) updateSelectCount(selectedFiles().size) else playFile(position)
        })
        dateAdapter!!.setOnItemClickListener(ClickListeners.OnItemClickListener { _: View?, position: Int ->
            currentDay = position + 1
            updateShowTime()
            loadFiles()
        })
        // Thumbnails are asked for the rows in sight once the list comes to rest.
        rootView.findViewById<RecyclerView>(R.id.rv_event_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val lm = recyclerView.layoutManager as LinearLayoutManager
                // Asks only for the range from the first to the last visible position, e.g. rows 4
                // to 12 after a scroll.
                eventPresenter.downloadThumbImages(mBaseStation, thumbPath, getDateString(), lm.findFirstVisibleItemPosition(), lm.findLastVisibleItemPosition())
            }
        })
    }

    override fun initData() {
        // The station is set up first, because every request below passes mBaseStation.
        initBaseStation(context, stationSN)
        val calendar = Calendar.getInstance()
        currentYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is 0-based, hence the +1.
        currentMonth = calendar.get(Calendar.MONTH) + 1
        currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        nowDateBean = DateBean().apply {
            year = currentYear
            month = currentMonth
            day = currentDay
        }
        updateShowTime()
        // The days with files are asked for only once; changing the day or month does not repeat
        // this request.
        eventPresenter.requestDevFileDate(mBaseStation, channel)
        loadFiles()
    }

    /** yyyyMMdd, the form the station names its days by. */
    private fun getDateString() = String.format("%04d%02d%02d", currentYear, currentMonth, currentDay)

    private fun loadFiles() {
        // The path depends on the date, so each day's thumbnails are kept in a folder of their
        // own.
        thumbPath = StoragePathManager.getInstance().getAlarmVideoPath(stationSN, cameraSN, getDateString())
        eventAdapter!!.setThumPath(thumbPath)
        // The previous day's rows are cleared so they do not show under the new date while
        // loading. The dialog closes in showFileInfos or showError.
        eventAdapter!!.setData(ArrayList())
        getLoadingDialog().show()
        eventPresenter.requestDevFileList(mBaseStation, getDateString(), channel)
    }

    private fun updateShowTime() {
        // MONTHS is indexed by month - 1, so month 1 picks the first name.
        rootView.findViewById<TextView>(R.id.tv_date).text = "${getString(MONTHS[currentMonth - 1])} $currentYear"
        // One strip entry for each day of the shown month, e.g. 31 entries for month 1.
        val maxDay = DateUtils.daysInMonth(currentYear, currentMonth)
        dateList.clear()
        for (i in 1..maxDay) {
            dateList.add(DateBean().apply {
                year = currentYear
                month = currentMonth
                day = i
                week = DateUtils.getWeekdayName(String.format("%04d%02d%02d", currentYear, currentMonth, i))
                isToday = nowDateBean!!.year == currentYear && nowDateBean!!.month == currentMonth && nowDateBean!!.day == i
                // Only the entry equal to currentDay is marked, so after a month change through
                // the picker the picked day is the one marked.
                isSelet = currentDay == i
            })
        }
        dateAdapter!!.setData(dateList)
        (rootView.findViewById<RecyclerView>(R.id.rv_date).layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(Math.max(0, currentDay - 4), 3)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // The picked date replaces the shown date and reloads the list, as a strip tap does.
            R.id.tv_date -> DatePickerDialog(activity, currentYear, currentMonth, currentDay, object : DatePickerDialog.OnDateSetListener {
                override fun onDateValueChanged(year: Int, month: Int, day: Int) {
                    currentYear = year
                    currentMonth = month
                    currentDay = day
                    updateShowTime()
                    loadFiles()
                }
            }).show()
            R.id.title_bar_right_iv1 -> changeEditMode(true)
            R.id.edit_bar_right -> changeEditMode(false)
            R.id.edit_bar_left -> {
                // The select-all state lives in the button's selected flag. Each tap flips it,
                // sets every row to match and relabels the button.
                val all = !activity.findViewById<TextView>(R.id.edit_bar_left).isSelected
                activity.findViewById<TextView>(R.id.edit_bar_left).isSelected = all
                activity.findViewById<TextView>(R.id.edit_bar_left).setText(if (all) R.string.deselect_all else R.string.select_all)
                eventAdapter!!.data.forEach { it.isSelect = all }
                eventAdapter!!.notifyDataSetChanged()
                updateSelectCount(selectedFiles().size)
            }
            R.id.delete_video -> {
                val files = selectedFiles()
                // With nothing selected, no dialog opens.
                if (files.isEmpty()) return
                // One file gets the singular message; more files get the message with their count.
                val message = if (files.size == 1) getString(R.string.playback_del_msg) else context.getString(R.string.playback_del_msg2, files.size)
                createDialog(message, "", getString(R.string.common_cancel), getString(R.string.common_delete), context.resources.getColor(R.color.common_FE5656))
                        .setLeftButtonListener(object : CommonDialog.DialogOnClickListener {
                            override fun onClickListener(position: Int, dialog: BaseCommonDialog?) {
                            }
                        }).setRightButtonListener(object : CommonDialog.DialogOnClickListener {
                            override fun onClickListener(position: Int, dialog: BaseCommonDialog?) {
                                // The whole day goes in one command; a part of it, 50 files a command.
                                if (files.size == eventAdapter!!.itemCount) eventPresenter.requestDelFileList(mBaseStation, cameraSN, getDateString())
                                else eventPresenter.deleteSelectedFiles(mBaseStation, cameraSN, channel, getDateString(), files)
                            }
                        }).show()
            }
        }
    }

    /**
     * Builds a new list on each call from the rows' isSelect flags.
     */
    private fun selectedFiles() = eventAdapter!!.data.filter { it.isSelect }

    /** Plays the recording on the clip screen, as a message of the camera without a notice. */
    private fun playFile(position: Int) {
        // A position without an item returns without navigating.
        val file = eventAdapter!!.getItem(position) ?: return
        // noticeId is -1 and the station is the parentDeviceSn. deviceTime turns the yyyyMMdd date
        // into yyyy-MM-dd and adds the file's time of day.
        val bean = JSONObject().put("noticeId", -1).put("noticeType", 1).put("deviceSn", cameraSN).put("parentDeviceSn", stationSN)
                .put("deviceName", cameraName).put("deviceTime", "${getDateString().replace(Regex("(\\d{4})(\\d{2})(\\d{2})"), "$1-$2-$3")} ${file.getHHmmss()}")
                .put("extObject", JSONObject().put("fileDate", getDateString()).put("fileName", file.file).put("fileType", file.type)
                        .put("duration", file.time).put("deviceName", cameraName))
        // str_index carries the row index. The clip screen hands it back, and onActivityResult
        // removes that row.
        ARouter.getInstance().build("/Message/MessagePlayVideoActivity").withInt("str_index", position)
                .withString("str_message_bean", bean.toString()).navigation(activity, REQUEST_PLAY)
    }

    /** While it is the page shown, the shared edit icon is this page's. */
    fun setUserVisibleHint(isVisibleToUser: Boolean) {
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            // Rebinding here takes the shared icon from the cloud page. Becoming hidden changes
            // nothing, because the page now shown rebinds the icon.
            editImageView?.setOnClickListener(this)
            // Any edit bar left open is hidden when this page comes into sight.
            activity.findViewById<RelativeLayout>(R.id.rl_edit).visibility = View.GONE
            updateEmptyView()
        }
    }

    private fun changeEditMode(isEdit: Boolean) {
        val visibility = if (isEdit) View.VISIBLE else View.GONE
        activity.findViewById<RelativeLayout>(R.id.rl_edit).visibility = visibility
        activity.findViewById<RelativeLayout>(R.id.delete_video).visibility = visibility
        activity.findViewById<ImageView>(R.id.iv_delete_shadow).visibility = visibility
        rootView.findViewById<View>(R.id.date_enable_rl).visibility = visibility
        // Paging is locked while editing, so the other page cannot be reached in the middle of a
        // selection.
        activity.findViewById<NoScrollViewPager>(R.id.viewpager).setNoScroll(isEdit)
        if (isEdit) {
            // The edit bar listeners are bound when edit mode starts and stay bound after it ends.
            activity.findViewById<TextView>(R.id.edit_bar_left).setOnClickListener(this)
            activity.findViewById<TextView>(R.id.edit_bar_right).setOnClickListener(this)
            activity.findViewById<RelativeLayout>(R.id.delete_video).setOnClickListener(this)
            activity.findViewById<TextView>(R.id.edit_bar_left).isSelected = false
            activity.findViewById<TextView>(R.id.edit_bar_left).setText(R.string.select_all)
        }
        eventAdapter!!.setEditMode(isEdit)
        // The count restarts at zero both when edit mode starts and when it ends.
        updateSelectCount(0)
    }

    private fun updateSelectCount(selectCount: Int) {
        activity.findViewById<TextView>(R.id.edit_bar_title).text = getString(R.string.local) + "(" + selectCount + ")"
        // rl_delete_enable is shown while nothing is selected and hidden once any row is selected.
        activity.findViewById<View>(R.id.rl_delete_enable).visibility = if (selectCount > 0) View.GONE else View.VISIBLE
    }

    private fun updateEmptyView() {
        val empty = eventAdapter!!.itemCount == 0
        if (isVisibleToUser) {
            // With no recordings the icon is disabled and drawn at half alpha. This happens only
            // while the page is shown, so the cloud page's icon state is left alone.
            editImageView?.isEnabled = !empty
            editImageView?.alpha = if (empty) 0.5f else 1f
        }
        rootView.findViewById<FrameLayout>(R.id.fl_empty).visibility = if (empty) View.VISIBLE else View.GONE
    }

    /** The days that have recordings are marked on the strip. */
    fun showDateInfos(dates: List<A2DevDateInfo.DatelistBean>) {
        // Only the date of each entry is passed to the strip, in the form the station gives it.
        dateAdapter!!.setHaveFileDate(dates.map { it.date }.toMutableList())
    }

    /** The day's recordings; it comes from a worker thread. */
    fun showFileInfos(files: List<A2DevFileInfo.FilelistBean>) {
        // Copied on the calling thread, so the UI thread works on a list of its own.
        val copy = ArrayList(files)
        runOnUiThread {
            // A reply that arrives after onDestroy is dropped.
            if (!isViewActive) return@runOnUiThread
            dismissLoading()
            eventAdapter!!.setData(copy)
            updateEmptyView()
            // Requests the first thumbnails, rows 0 to THUMBS_FIRST, before any scroll.
            eventPresenter.downloadThumbImages(mBaseStation, thumbPath, getDateString(), 0, THUMBS_FIRST)
        }
    }

    /** A thumbnail came from the station: the rows show it. */
    override fun rxGetThumImage(fileName: String) {
        // Only files under the shown day's folder refresh the list. Late thumbnails of an earlier
        // day are ignored.
        if (fileName.startsWith(thumbPath)) eventAdapter?.notifyDataSetChanged()
    }

    fun showError() {
        dismissLoading()
        showToast(1003, getString(R.string.playback_load_fail))
    }

    /** These recordings are gone from the station. */
    fun showFiles(files: List<A2DevFileInfo.FilelistBean>) {
        // Rows are removed by equality with the deleted beans.
        eventAdapter!!.data.removeAll(files)
        eventAdapter!!.notifyDataSetChanged()
    }

    /**
     * Reports how many files were deleted and leaves edit mode.
     */
    fun showFileCount(count: Int) {
        showToast(1001, context.getString(R.string.playback_del_count, count))
        changeEditMode(false)
        updateEmptyView()
    }

    fun showDeleteResult(success: Boolean) {
        if (success) {
            // Success empties the whole list instead of removing single rows.
            eventAdapter!!.setData(ArrayList())
            showToast(1001, getString(R.string.playback_del_sucs))
            changeEditMode(false)
            updateEmptyView()
        } else {
            showToast(1003, getString(R.string.playback_del_fail))
        }
    }

    /** The clip screen deleted the recording it played. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_PLAY || resultCode != Activity.RESULT_OK) return
        val index = data?.getIntExtra("str_index", -1) ?: -1
        // The range check drops -1 (no extra) and any index past the current rows.
        if (index in 0 until eventAdapter!!.itemCount) {
            eventAdapter!!.data.removeAt(index)
            eventAdapter!!.notifyDataSetChanged()
            updateEmptyView()
        }
    }

    override fun onDestroy() {
        // Cleared before super, so a file list posted later is dropped.
        isViewActive = false
        super.onDestroy()
    }

    companion object {
        /**
         * The host forwards every activity result to both pages, so onActivityResult filters on
         * this code.
         */
        const val REQUEST_PLAY = 10002
        /** Rows whose thumbnails are asked for as soon as the list shows. */
        private const val THUMBS_FIRST = 9
        /**
         * Indexed by month - 1.
         */
        private val MONTHS = intArrayOf(R.string.common_month_1_s, R.string.common_month_2_s, R.string.common_month_3_s,
                R.string.common_month_4_s, R.string.common_month_5_s, R.string.common_month_6_s, R.string.common_month_7_s,
                R.string.common_month_8_s, R.string.common_month_9_s, R.string.common_month_10_s, R.string.common_month_11_s,
                R.string.common_month_12_s)
    }
}
