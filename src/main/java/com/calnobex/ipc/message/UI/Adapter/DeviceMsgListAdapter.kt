/*
 * Shows a device's notices in a RecyclerView list, with an edit mode for selecting and removing
 * rows. The inner ViewHolder binds each row, choosing the icon, device name, title and description
 * by notice type, and formats the time. It reads the adapter's edit flag on every bind. Selection
 * is stored in each ListBean's isSelect field, so getSelectedItems, getSelectedNoticeIds and
 * removeSelectedItems all scan the adapter's data list for that flag rather than keeping their own
 * state.
 */
package com.calnobex.ipc.message.UI.Adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.commongroup.Utils.helper.DateUtils
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMessageList
import com.calnobex.ipc.message.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

/**
 * Items are DataMessageList.ListBean; data, getItem, context and itemClickListener used below come
 * from BaseAdapter1.
 */
class DeviceMsgListAdapter(context: Context?)
    : BaseAdapter1<DeviceMsgListAdapter.ViewHolder, DataMessageList.ListBean>(context) {

    /**
     * Read by ViewHolder.showData on every bind; change it through setEditMode so rows already on
     * screen are redrawn.
     */
    private var isEditMode = false // 编辑模式

    /**
     * Used by formatTime: the full date for notices from another year, month-day for notices from
     * another day of the current year.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    private val monthDayFormat = SimpleDateFormat("MM-dd")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.device_message_list_item, parent, false))
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // When getItem yields null, showData is skipped and the recycled holder keeps whatever the
        // previous bind set.
        val messageListBean = getItem(position)
        if (messageListBean != null) {

            holder.showData(messageListBean, position)
        }

    }

    fun setEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        // Redraws every row so each holder re-reads isEditMode and shows or hides its selection
        // icon.
        notifyDataSetChanged()
    }

    fun isEditMode(): Boolean {
        return isEditMode
    }

    /**
     * Returns the same formatter instance that formatTime uses, so changing it changes the row
     * time text.
     */
    fun getDateFormat(): SimpleDateFormat {
        return dateFormat
    }

    fun getMonthDayFormat(): SimpleDateFormat {
        return monthDayFormat
    }

    fun getSelectedItems(): List<DataMessageList.ListBean> {
        val result = ArrayList<DataMessageList.ListBean>()
        // Gives an empty list when data is null or empty; the result keeps the data list's order.
        if (null != data && data!!.size > 0) {
            for (item in data!!) {
                if (item.isSelect) {
                    result.add(item)
                }
            }
        }
        return result
    }

    fun getSelectedNoticeIds(): String {
        var result = ""
        if (null != data && data!!.size > 0) {
            for (item in data!!) {
                if (item.isSelect) {
                    // The first selected id starts the string and each later one gets a comma
                    // before it, e.g. selected ids 12 and 30 give "12,30"; with nothing selected
                    // the result stays empty.
                    if (TextUtils.isEmpty(result)) {
                        result = item.noticeId.toString()
                    } else {
                        result += "," + item.noticeId
                    }
                }
            }
        }
        return result
    }

    fun removeSelectedItems() {
        // Removes the items getSelectedItems collected, then redraws the whole list because the
        // remaining rows may shift position.
        data.removeAll(getSelectedItems())
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        fun showData(bean: DataMessageList.ListBean?,position:Int) {
            if (null != bean) {
                // In edit mode the selection icon shows the pressed or normal drawable according
                // to bean.isSelect; otherwise the icon is gone and takes no space.
                if (isEditMode) {
                    itemView.findViewById<ImageView>(R.id.iv_selcet).run {
                        visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.iv_selcet).setImageResource(if (bean.isSelect) R.drawable.btn_select_pre else R.drawable.btn_select_nor)
                    }
                } else {
                    itemView.findViewById<ImageView>(R.id.iv_selcet).run {
                        visibility = View.GONE
                    }
                }
                // A type that no branch matches leaves the icon, device name, title and
                // description as the previous bind of this recycled holder set them.
                when (bean.noticeType) {
                    4, 5 -> {
                        // Type 4 takes the device name from extObject and sets it to null when
                        // extObject is missing; type 5 uses the bean's own deviceName.
                        itemView.findViewById<ImageView>(R.id.icon)
                                .setImageResource(if (bean.noticeType === 4) R.drawable.ic_device_title_share else R.drawable.ic_device_title_tips_nor)
                        itemView.findViewById<FontTextView>(R.id.desc).visibility = View.GONE
                        itemView.findViewById<FontTextView>(R.id.device_name)
                                .setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(itemView.context, R.drawable.ic_device_list_model_nor)
                                        , null, null, null)
                        itemView.findViewById<FontTextView>(R.id.device_name)
                                .text = if (bean.noticeType === 4) if (bean.extObject == null) null else bean.extObject.deviceName else bean.deviceName
                        itemView.findViewById<FontBoldTextView>(R.id.title).text = bean.title
                    }
                    2
                    -> {
                        // Here the type is 2, so the tips icon and bean.deviceName are the values
                        // used.
                        itemView.findViewById<ImageView>(R.id.icon)
                                .setImageResource(if (bean.noticeType === 4) R.drawable.ic_device_title_share else R.drawable.ic_device_title_tips_nor)
                        itemView.findViewById<FontTextView>(R.id.desc).visibility = View.GONE
                        itemView.findViewById<FontTextView>(R.id.device_name)
                                .setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(itemView.context, R.drawable.ic_device_list_model_nor)
                                        , null, null, null)
                        itemView.findViewById<FontTextView>(R.id.device_name)
                                .text = if (bean.noticeType === 4) if (bean.extObject == null) null else bean.extObject.deviceName else bean.deviceName
                        itemView.findViewById<FontBoldTextView>(R.id.title).text = bean.title
                    }
                    7//固件升级 7
                    -> {
                        // The success icon is used only when extObject is present and its duration
                        // equals 17; otherwise the failure icon. Unlike the other branches, this
                        // one shows the description with the notice content.
                        itemView.findViewById<ImageView>(R.id.icon)
                                .setImageResource(if (null != bean.extObject && bean.extObject.duration == 17) R.drawable.ic_device_title_update_suc else R.drawable.ic_device_title_update_fail)
                        itemView.findViewById<FontTextView>(R.id.device_name).text = bean.deviceName
                        itemView.findViewById<FontBoldTextView>(R.id.title).text = bean.title
                        itemView.findViewById<FontTextView>(R.id.desc).text = bean.content
                        itemView.findViewById<FontTextView>(R.id.desc).visibility = View.VISIBLE
                        itemView.findViewById<FontTextView>(R.id.device_name)
                                .setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(itemView.context, R.drawable.ic_device_list_firmware_nor)
                                        , null, null, null)
                    }
                }

                // The time is set for every row, including rows whose type no branch above
                // handled.
                itemView.findViewById<FontTextView>(R.id.time).text = formatTime(bean)

                // Passes the holder's layout position at the moment of the click, not the position
                // it was bound with.
                itemView.setOnClickListener { view ->
                    itemClickListener?.onItemClick(view, layoutPosition)
                }
            }
        }

        private fun formatTime(bean: DataMessageList.ListBean): String {
            // Parses the device time with the pattern "yyyy-MM-dd HH:mm:ss" into milliseconds,
            // which feed both the base text and the calendar check.
            val time = DateUtils.parseTime(bean.getDeviceTime(), "yyyy-MM-dd HH:mm:ss")
            var result = DateUtils.formatTimeFromMillis(context,time)

            val currTime = Calendar.getInstance()
            val createTime = Calendar.getInstance()
            createTime.setTimeInMillis(time)
            // Same year and same day of year means today, and only the base text is returned.
            // Example: created on day 40 of this year while today is day 41, the years match but
            // the days differ, so a newline and the MM-dd text are appended. A notice from another
            // year gets the full yyyy-MM-dd text instead.
            if (createTime.get(Calendar.YEAR) !== currTime.get(Calendar.YEAR)
                    || createTime.get(Calendar.DAY_OF_YEAR) !== currTime.get(Calendar.DAY_OF_YEAR)) {

                result += "\n"

                val temp = if (createTime.get(Calendar.YEAR) === currTime.get(Calendar.YEAR)) monthDayFormat.format(time) else dateFormat.format(time)
                result = (result + temp)
            }
            return result
        }
    }
}
