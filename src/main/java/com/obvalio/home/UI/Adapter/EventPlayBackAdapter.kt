/*
 * Shows a device's recorded event files as rows with a time label, the camera name, a rounded
 * cover thumbnail and type indicators, plus an edit mode for picking several rows. In normal mode
 * a row tap reports its position to the click listener. In edit mode the tap flips that entry's
 * isSelect flag, redraws only its check icon and reports -1. setEditMode changes the mode for
 * every row at once. Thumbnail paths come from whatever path setThumPath last stored, so it should
 * be set before rows are bound.
 */
package com.obvalio.home.UI.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.home.R
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevFileInfo
import com.obvalio.provider.MBase.Utils.CoverImageLoader
import com.obvalio.provider.MBase.Utils.DeviceTypeChecker

class EventPlayBackAdapter(
    context: Context?,
    private val cameraName: String?,
    private val deviceNum: String?
) : BaseAdapter1<EventPlayBackAdapter.ViewHolder, A2DevFileInfo.FilelistBean>(context) {

    /**
     * Corner radius for the thumbnail; it is 0 when no context was given, so covers are then drawn
     * unrounded.
     */
    private val radius = context?.resources?.getDimensionPixelSize(R.dimen.dp_6) ?: 0
    private var editMode: Boolean = false

    private var imagePath = ""

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                if (editMode) {
                    // Reads the bean by layoutPosition and changes the icon directly, so this row
                    // updates without a rebind.
                    dataList[layoutPosition].also {
                        it.isSelect = !it.isSelect
                        itemView.findViewById<ImageView>(R.id.iv_selcet)
                            .setImageResource(if (it.isSelect) R.drawable.btn_select_pre else R.drawable.btn_select_nor)
                        // In edit mode the listener gets -1 instead of a position, so it can tell
                        // a selection change from a request to open an item.
                        itemClickListener?.onItemClick(null, -1)
                    }
                } else
                    itemClickListener?.onItemClick(null, layoutPosition)
            }
        }

        fun showData(bean: A2DevFileInfo.FilelistBean?, position: Int) {
            itemView.findViewById<FontTextView>(R.id.tv_videotime).text = bean?.getHHmm(context)
            itemView.findViewById<FontBoldTextView>(R.id.name).text = cameraName
            // Builds the thumbnail path from the stored base path and the file name, for example
            // "/thumbs" and "A1" give "/thumbs/A1.JPG"; the bean!! is safe only because
            // onBindViewHolder skips null items.
            CoverImageLoader.loadImage(
                context,
                "$imagePath/${bean!!.file}.JPG",
                itemView.findViewById<ImageView>(R.id.iv_video),
                radius,
                false
            )
            // Both branches set visibility because recycled holders may still show the previous
            // mode's state.
            if (editMode) {
                itemView.findViewById<ImageView>(R.id.iv_selcet).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_selcet)
                    .setImageResource(if (bean.isSelect) R.drawable.btn_select_pre else R.drawable.btn_select_nor)
            } else
                itemView.findViewById<ImageView>(R.id.iv_selcet).visibility = View.GONE
            DeviceTypeChecker.setTypeViews(
                itemView.findViewById<FontTextView>(R.id.movement_detected),
                itemView.findViewById<ImageView>(R.id.video_type),
                itemView.findViewById<ImageView>(R.id.video_type2),
                deviceNum,
                bean.type
            )
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.also {
            holder.showData(it, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.home_activity_event_play_back_item, parent, false)
        )
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        // Selections are cleared only when entering edit mode; leaving it keeps the flags until
        // the next entry.
        if (this.editMode)
            dataList.forEach {
                it.isSelect = false
            }
        notifyDataSetChanged()
    }

    fun setThumPath(imagePath:String){
        this.imagePath=imagePath
    }
}
