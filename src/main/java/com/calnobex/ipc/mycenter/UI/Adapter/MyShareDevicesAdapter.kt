/*
 * Shows a list of shared stations, each row holding its own nested list of cameras. The adapter
 * inflates a row, looks up the station bean for its position and hands it to the inner ViewHolder.
 * The ViewHolder fills in the name and the selection icon and feeds the station's cameras to a
 * per-row MyShareCameraAdapter. A click on the station row or on any camera updates the bean,
 * reports the row position through itemClickListener and then redraws the whole outer list.
 */
package com.calnobex.ipc.mycenter.UI.Adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.commongroup.Utils.Other.ClickListeners
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyShareDevices
import com.obvalio.provider.MBase.config.OtherConstants
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class MyShareDevicesAdapter(context: Context?) : BaseAdapter1<MyShareDevicesAdapter.ViewHolder, DataMyShareDevices.StationListBean>(context) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindStationItem(holder, position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        val root = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.mycenter_list_item_share_station, parent, false)
        return ViewHolder(root)
    }


    /**
     * When getItem yields null for a position, the row is left unbound and keeps whatever views it
     * showed before.
     */
    private fun bindStationItem(holder: ViewHolder, position: Int) {
        this.getItem(position)?.let {
            holder.bindStation(it, position)
        }
    }


    /**
     * Each holder owns one nested camera adapter, created once, so rebinding it to a different
     * station only swaps that adapter's data instead of building a new list.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var cameraAdapter: MyShareCameraAdapter? = null

        /**
         * Sets up the nested list a single time: a linear layout manager, the camera adapter, and
         * a light divider inset on the left by the dp_40 dimension only.
         */
        init {
            itemView.findViewById<RecyclerView>(R.id.my_share_camera_list_rv).layoutManager = LinearLayoutManager(mContext)
            cameraAdapter = MyShareCameraAdapter(mContext)
            itemView.findViewById<RecyclerView>(R.id.my_share_camera_list_rv).adapter = cameraAdapter
            itemView.findViewById<RecyclerView>(R.id.my_share_camera_list_rv).addItemDecoration(HorizontalDividerItemDecoration.Builder(itemView.context)
                    .color(Color.parseColor("#F8F8F8"))
                    .sizeResId(R.dimen.dp_0_5)
                    .margin(mContext.resources.getDimensionPixelSize(R.dimen.dp_40), 0)
                    .build());
        }


        /**
         * Each bind replaces the row's click listener and the camera adapter's station serial,
         * data and item listener, so a recycled holder acts only on the bean it was last bound to.
         */
        fun bindStation(bean: DataMyShareDevices.StationListBean, position: Int) {

            itemView.findViewById<FontBoldTextView>(R.id.my_share_station_name_tv).text = bean.stationName
            // The icon shows the selected image only when shareFlag equals shareFlag1; any other
            // value shows the unselected image.
            if (bean.shareFlag == OtherConstants.shareFlag1) {
                itemView.findViewById<ImageView>(R.id.my_share_station_select_img).setImageResource(R.drawable.btn_select_pre)
            } else {
                itemView.findViewById<ImageView>(R.id.my_share_station_select_img).setImageResource(R.drawable.btn_select_nor)
            }



            itemView.findViewById<LinearLayout>(R.id.my_share_station_ll).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Toggles seleceAll and swaps the icon at once; notifyDataSetChanged then
                    // rebinds every row, and bindStation sets each icon again from shareFlag.
                    if (bean.seleceAll) {
                        bean.seleceAll = false
                        itemView.findViewById<ImageView>(R.id.my_share_station_select_img).setImageResource(R.drawable.btn_select_nor)
                    } else {
                        bean.seleceAll = true
                        itemView.findViewById<ImageView>(R.id.my_share_station_select_img).setImageResource(R.drawable.btn_select_pre)
                    }
                    itemClickListener?.onItemClick(itemView, layoutPosition)
                    notifyDataSetChanged()
                }

            });

            cameraAdapter!!.stationSn = bean.stationSn
            cameraAdapter!!.setData(bean.cameraList)

            // A click on any camera calls the bean's setStationShareFlag, then reports the outer
            // row's layoutPosition rather than the camera position, and redraws all rows.
            cameraAdapter!!.setOnItemClickListener(object : ClickListeners.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    bean.setStationShareFlag()
                    itemClickListener?.onItemClick(itemView, layoutPosition)
                    notifyDataSetChanged()
                }

            })


        }

    }
}
