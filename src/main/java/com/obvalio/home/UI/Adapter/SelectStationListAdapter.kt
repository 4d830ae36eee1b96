/*
 * Lists bound stations with each one's name, its online or offline state and a camera label that
 * depends on its camera count. A row tap passes the tapped view and its position to the click
 * listener. Online state is looked up from StationDataManager each time a row binds, so a change
 * only shows after the row is rebound.
 */
package com.obvalio.home.UI.Adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.home.R
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.Response.Data.DataBindStationBean

class SelectStationListAdapter(context: Context?) : BaseAdapter1<SelectStationListAdapter.ViewHolder, DataBindStationBean>(context) {


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                itemClickListener?.onItemClick(it, layoutPosition)
            }
        }

        fun showData(bean: DataBindStationBean?, position: Int) {
            itemView.findViewById<FontBoldTextView>(R.id.station_name)
                .text = bean?.deviceName

            // A session value of 0 counts as online, and any other value counts as offline; this
            // one flag then drives the status text, its color and its dot.
            val isOnline =StationDataManager.instance.getSession(bean!!.deviceSn)==0

            itemView.findViewById<FontTextView>(R.id.station_status)
                .text = itemView.context.getString(
                if (isOnline)
                    R.string.command_online
                else R.string.command_offline
            )
            itemView.findViewById<FontTextView>(R.id.station_status)
                .setTextColor(
                    ContextCompat.getColor(
                        itemView.context, if (isOnline)
                            R.color.color_main
                        else R.color.offline_textcolor
                    )
                )
            // The dot drawable is placed at the start side, so it follows right-to-left layouts.
            itemView.findViewById<FontTextView>(R.id.station_status)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        itemView.context, if (isOnline)
                            R.drawable.bg_circle_dot_online
                        else R.drawable.bg_circle_dot_offline
                    ), null, null, null
                )

            // The cameras label is shown only from four cameras up: a cameraTotal of 3 hides it,
            // while 4 shows it.
            itemView.findViewById<FontTextView>(R.id.station_cameras)
                .visibility = if (bean.cameraTotal < 4) View.GONE else View.VISIBLE
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Null items are skipped, which keeps the bean!! in showData from being reached with null.
        getItem(position)?.also {
            holder.showData(it, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.home_list_item_select_station, parent, false)
        )
    }
}
