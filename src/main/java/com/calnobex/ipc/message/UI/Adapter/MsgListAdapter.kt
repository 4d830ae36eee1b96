/*
 * RecyclerView adapter that binds each DataMessageList.ListBean from the list held by BaseAdapter1
 * to a message_list_item row, showing device name, formatted device time, cover image, sharer
 * label, type icons and a selector. Edit mode and each bean's select flag drive batch actions:
 * setEdit redraws every row with or without the selector, getSelectInfos and getSelectnoticeIds
 * read the selected beans, and removeSelectInfos drops them from the data. Rows whose permission
 * data denies message and playback access get 40% alpha and a no-permission label.
 */
package com.calnobex.ipc.message.UI.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.commongroup.Utils.helper.DateUtils
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMessageList
import com.obvalio.provider.MBase.Utils.CoverImageLoader
import com.obvalio.provider.MBase.Utils.DeviceTypeChecker
import com.obvalio.provider.MBase.Utils.StoragePathManager
import com.calnobex.ipc.message.R

class MsgListAdapter(context: Context?) : BaseAdapter1<MsgListAdapter.ViewHolder, DataMessageList.ListBean>(context)
{

    /**
     * Corner radius in pixels, passed to CoverImageLoader for each cover; it is 0 when the adapter
     * is built with a null context.
     */
    private val radius: Int
    private var edit = false

    init{
        radius = context?.resources?.getDimensionPixelSize(R.dimen.dp_6) ?: 0
    }

    override fun onCreateViewHolder(p0: ViewGroup, i: Int): ViewHolder
    {
        val view = LayoutInflater.from(p0.context)
            .inflate(R.layout.message_list_item, p0, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(p0: ViewHolder, i: Int)
    {
        getItem(i)?.let {
            p0.showData(it, i)
        }
    }

    fun isEdit(): Boolean
    {
        return edit
    }

    /**
     * The whole list is redrawn because each bound row reads isEdit to show or hide its selector
     * icon.
     */
    fun setEdit(d: Boolean)
    {
        edit = d
        notifyDataSetChanged()
    }

    /**
     * Returns a new list of the beans whose select flag is set, in data order; it is empty when
     * data is null or empty.
     */
    fun getSelectInfos(): List<DataMessageList.ListBean>
    {
        val list = ArrayList<DataMessageList.ListBean>()
        if (data != null && data!!.size > 0) {
            for (bean in data!!) {
                if (bean.isSelect()) {
                    list.add(bean)
                }
            }
        }
        return list
    }

    /**
     * Joins the noticeIds of selected beans with commas and no trailing separator, so selected ids
     * 5 and 9 give "5,9". It returns an empty string when nothing is selected.
     */
    fun getSelectnoticeIds(): String
    {
        var list: String = ""
        if (data != null && data!!.size > 0) {
            for (bean in data!!) {
                if (bean.isSelect()) {
                    if(TextUtils.isEmpty(list)){
                        list = bean.getNoticeId().toString()
                    }
                    else{
                        list = list +  "," + (bean.getNoticeId())
                    }

                }
            }
        }
        return list
    }
    /**
     * Needs data to be non-null. removeAll matches the beans gathered by getSelectInfos, and the
     * redraw refreshes all rows afterward.
     */
    fun removeSelectInfos()
    {
        data!!.removeAll(getSelectInfos())
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun showData(bean: DataMessageList.ListBean?, i: Int)
        {
            if (bean == null) return

            itemView.findViewById<FontTextView>(R.id.tv_videotime).text=formatTime(bean)
            itemView.findViewById<FontBoldTextView>(R.id.name).text=bean.getDeviceName()
            if(bean.getNoticeType()==1) {
                // Alarm notices (type 1) load a cover from the alarm video folder for the parent
                // SN, device SN and file date, plus the file name and ".JPG". Any other type
                // passes an empty path.
                val path= StoragePathManager.getInstance().getAlarmVideoPath(bean.getParentDeviceSn(),bean.getDeviceSn(),bean.getExtObject().getFileDate())+"/"+bean.getExtObject().getFileName()+".JPG"
                CoverImageLoader.loadCover(context, path, itemView.findViewById<ImageView>(R.id.iv_video), radius, true)
            }else{
                CoverImageLoader.loadCover(context, "", itemView.findViewById<ImageView>(R.id.iv_video), radius, true)
            }
            // Only the label's visibility depends on the sharer name; its text is not set here.
            if (TextUtils.isEmpty(bean.getSharerName())) {
                itemView.findViewById<FontTextView>(R.id.share_name)
                    .setVisibility(View.GONE)
            } else {
                itemView.findViewById<FontTextView>(R.id.share_name)
                    .setVisibility(View.VISIBLE)
            }
            if (isEdit()) {
                itemView.findViewById<ImageView>(R.id.iv_selcet).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_selcet).setImageResource(
                    if (bean.isSelect()) R.drawable.btn_select_pre else R.drawable.btn_select_nor
                )
            } else {
                itemView.findViewById<ImageView>(R.id.iv_selcet).visibility = View.GONE
            }
            // The listener reports layoutPosition at click time, not the bound index i, so it
            // follows the row if items shift after binding.
            itemView.setOnClickListener {
                if (itemClickListener != null) {
                    itemClickListener!!.onItemClick(itemView, layoutPosition)
                }
            }
            // Messages without permission data are treated as accessible
            var state = true
            // A present permission object grants access only when getMsgAndPlayback() is 1. For
            // example, a value of 0 sets state to false and the row is dimmed.
            if (bean.getPermissionJson() != null) {
                state = bean.getPermissionJson() != null
                        && bean.getPermissionJson()!!.getMsgAndPlayback() == 1
            }
            val movementDetected = itemView.findViewById<FontTextView>(R.id.movement_detected)
            val videoType = itemView.findViewById<ImageView>(R.id.video_type)
            val videoType2 = itemView.findViewById<ImageView>(R.id.video_type2)
            // Hardware info for the parent device, plus the file type (null when there is no ext
            // object), lets DeviceTypeChecker set the movement label and both type icons.
            val typeIcons = StationDataManager.DeviceManagerHolder.getInstance().getHardver(bean.getParentDeviceSn())
            DeviceTypeChecker.setTypeIcons(
                movementDetected,
                videoType,
                videoType2,
                typeIcons, if(bean.getExtObject()==null)null else bean.getExtObject().getFileType()
            )

            // Both branches set every alpha and the label's visibility because holders are
            // recycled. A dimmed row reused for a permitted message would otherwise stay dimmed.
            if (state) {

                itemView.findViewById<FontTextView>(R.id.no_permission)
                    .setVisibility(View.GONE)
                itemView.findViewById<ImageView>(R.id.iv_video)
                    .setAlpha(1f)
                itemView.findViewById<RelativeLayout>(R.id.rl_info)
                    .setAlpha(1f)

                itemView.findViewById<FontTextView>(R.id.tv_videotime)
                    .setAlpha(1f)

                itemView.findViewById<ImageView>(R.id.video_type)
                    .setAlpha(1f)
                itemView.findViewById<ImageView>(R.id.video_type2)
                    .setAlpha(1f)


            } else {
                itemView.findViewById<FontTextView>(R.id.no_permission)
                    .setVisibility(View.VISIBLE)
                itemView.findViewById<ImageView>(R.id.iv_video)
                    .setAlpha(.4f)

                itemView.findViewById<RelativeLayout>(R.id.rl_info)
                    .setAlpha(.4f)
                itemView.findViewById<FontTextView>(R.id.tv_videotime)
                    .setAlpha(.4f)

                itemView.findViewById<ImageView>(R.id.video_type)
                    .setAlpha(.4f)
                itemView.findViewById<ImageView>(R.id.video_type2)
                    .setAlpha(.4f)
            }
        }

        private fun formatTime(bean: DataMessageList.ListBean): String
        {
            // The device time is parsed with the pattern "yyyy-MM-dd HH:mm:ss" into milliseconds,
            // then DateUtils formats it for display using the adapter's context.
            val timeByUTCOffset: String = DateUtils.formatTimeFromMillis(context, DateUtils.parseTime(bean.getDeviceTime(),"yyyy-MM-dd HH:mm:ss"))
            return timeByUTCOffset
        }
    }
}
