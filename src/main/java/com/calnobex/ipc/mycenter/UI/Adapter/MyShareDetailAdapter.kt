/*
 * Shows a list of shared stations, each row holding a nested camera list, and lets the user select
 * stations and toggle two permissions per station. onBindViewHolder hands each StationListBean to
 * ViewHolder.showData, which branches on the adapter-wide isEdit flag. In edit mode it shows every
 * control and writes toggles straight into the bean. Otherwise it hides the controls and shows
 * only the sections the bean grants. Each edit is reported through the inherited itemClickListener
 * with the row's layout position, then notifyDataSetChanged rebinds every row so station and
 * camera state stay in step.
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
import com.obvalio.commongroup.Utils.Views.SwitchView
import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyShareDevices
import com.obvalio.provider.MBase.config.OtherConstants
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

/**
 * Items are StationListBean values; getItem, mContext and itemClickListener come from BaseAdapter1
 * and supply data, context and the outward click callback.
 */
class MyShareDetailAdapter(context: Context?) : BaseAdapter1<MyShareDetailAdapter.ViewHolder, DataMyShareDevices.StationListBean>(context) {
    // When true, stations and their permissions can be selected and toggled
    var isEdit = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated without attaching to the parent, since RecyclerView attaches it
        // itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.mycenter_list_item_share_detail_station, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item is skipped, so the row keeps whatever it showed before.
        val bean = getItem(position) as DataMyShareDevices.StationListBean?
        if (null != bean) {
            holder.showData(bean, position)
        }
    }


    /**
     * Inner so it can read isEdit, mContext and itemClickListener and call notifyDataSetChanged on
     * the enclosing adapter.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Created once per holder in init and kept across rebinds, so a recycled row reuses its
         * camera adapter and showData only replaces its data.
         */
        var mMyShareCameraAdapter: MyShareCameraAdapter? = null

        init {
            // The nested list is set up once per holder: linear layout, its own camera adapter and
            // a thin light divider inset 40dp on the left and none on the right.
            itemView.findViewById<RecyclerView>(R.id.my_share_camera_list_rv).setLayoutManager(LinearLayoutManager(mContext))
            mMyShareCameraAdapter = MyShareCameraAdapter(mContext)
            itemView.findViewById<RecyclerView>(R.id.my_share_camera_list_rv).setAdapter(mMyShareCameraAdapter)
            itemView.findViewById<RecyclerView>(R.id.my_share_camera_list_rv)
                    .addItemDecoration(HorizontalDividerItemDecoration.Builder(itemView.context)
                            .color(Color.parseColor("#F8F8F8"))
                            .sizeResId(R.dimen.dp_0_5)
                            .margin(mContext.resources.getDimensionPixelSize(R.dimen.dp_40), 0)
                            .build())
        }

        fun showData(bean: DataMyShareDevices.StationListBean?, position: Int) {
            // Edit mode shows all three sections and their controls whatever the bean holds; the
            // bean's values only set the icon and switch states.
            if (isEdit) {
                (itemView.findViewById<LinearLayout>(R.id.my_station_ll)).visibility=View.VISIBLE
                (itemView.findViewById<LinearLayout>(R.id.my_liveview_ll)).visibility=View.VISIBLE
                (itemView.findViewById<LinearLayout>(R.id.my_message_ll)).visibility=View.VISIBLE
                itemView.findViewById<ImageView>(R.id.my_share_station_select_img).visibility = View.VISIBLE
                itemView.findViewById<SwitchView>(R.id.liveview_select_sv).visibility = View.VISIBLE
                itemView.findViewById<SwitchView>(R.id.message_select_sv).visibility = View.VISIBLE

                if (null != bean) {
                    // Only a shareFlag equal to OtherConstants.shareFlag1 shows the pressed icon;
                    // any other value shows the normal one.
                    if (bean.shareFlag == OtherConstants.shareFlag1)
                        itemView.findViewById<ImageView>(R.id.my_share_station_select_img).setImageResource(R.drawable.btn_select_pre)
                    else
                        itemView.findViewById<ImageView>(R.id.my_share_station_select_img).setImageResource(R.drawable.btn_select_nor)
                    // A switch is open only when its permission value is exactly 1; 0 or any other
                    // value shows it closed.
                    itemView.findViewById<SwitchView>(R.id.liveview_select_sv).isOpened=bean.permissionObject.realtimeVideo==1
                    itemView.findViewById<SwitchView>(R.id.message_select_sv).isOpened=bean.permissionObject.msgAndPlayback==1

                    // Listeners are reattached on every bind so they capture the current bean, and
                    // the isEdit check drops clicks that arrive after the mode changes without a
                    // rebind. The bean copies whatever isOpened reports when the click is handled:
                    // open becomes 1, closed 0.
                    itemView.findViewById<SwitchView>(R.id.liveview_select_sv).setOnClickListener {
                        if(!isEdit) return@setOnClickListener
                        if(itemView.findViewById<SwitchView>(R.id.liveview_select_sv).isOpened){
                            bean.permissionObject.realtimeVideo=1
                        }else{
                            bean.permissionObject.realtimeVideo=0
                        }
                        if (null != itemClickListener)
                            // The switch itself is passed as the clicked view, and layoutPosition
                            // is read at click time rather than the position given to showData.
                            itemClickListener!!.onItemClick(itemView.findViewById<SwitchView>(R.id.liveview_select_sv), layoutPosition)
                    }

                    itemView.findViewById<SwitchView>(R.id.message_select_sv).setOnClickListener {
                        if(!isEdit) return@setOnClickListener
                        if(itemView.findViewById<SwitchView>(R.id.message_select_sv).isOpened){
                            bean.permissionObject.msgAndPlayback=1
                        }else{
                            bean.permissionObject.msgAndPlayback=0
                        }
                        if (null != itemClickListener)
                            itemClickListener!!.onItemClick(itemView.findViewById<SwitchView>(R.id.message_select_sv), layoutPosition)
                    }

                    // Tapping the station row flips seleceAll on the bean and updates the icon at
                    // once. notifyDataSetChanged then rebinds every row, so the nested camera list
                    // is refreshed from the same bean.
                    itemView.findViewById<LinearLayout>(R.id.my_share_station_ll).setOnClickListener {
                        if(!isEdit) return@setOnClickListener
                        if(bean.seleceAll){
                            bean.setSeleceAll(false)
                            itemView.findViewById<ImageView>(R.id.my_share_station_select_img).setImageResource(R.drawable.btn_select_nor)
                        }else{
                            bean.setSeleceAll(true)
                            itemView.findViewById<ImageView>(R.id.my_share_station_select_img).setImageResource(R.drawable.btn_select_pre)
                        }
                        if (null != itemClickListener)
                            // Here the whole row view is passed, unlike the switch handlers.
                            itemClickListener!!.onItemClick(itemView, layoutPosition)
                        notifyDataSetChanged()
                    }

                    // A camera tap in the nested list makes the bean recompute its station flag
                    // through setStationShareFlag. It is then reported as a click on this row, and
                    // all rows are rebound so the station icon follows. The nested click's own
                    // position is ignored in favour of the outer layoutPosition.
                    mMyShareCameraAdapter!!.setOnItemClickListener(object : ClickListeners.OnItemClickListener {
                        override fun onItemClick(v: View, position: Int) {
                            if(!isEdit) return
                            bean.setStationShareFlag()
                            if (null != itemClickListener)
                                itemClickListener!!.onItemClick(itemView, layoutPosition)
                            notifyDataSetChanged()
                        }
                    })
                }
            } else {
                // Outside edit mode, with shareFlag equal to shareFlag1, realtimeVideo 1 and
                // msgAndPlayback 0, the station and live view sections show and the message
                // section is hidden. Any other shareFlag hides the whole station section.
                itemView.findViewById<ImageView>(R.id.my_share_station_select_img).visibility = View.GONE
                itemView.findViewById<SwitchView>(R.id.liveview_select_sv).visibility = View.GONE
                itemView.findViewById<SwitchView>(R.id.message_select_sv).visibility = View.GONE

                if (null != bean) {
                    if (bean.shareFlag == OtherConstants.shareFlag1){
                        (itemView.findViewById<LinearLayout>(R.id.my_station_ll)).visibility=View.VISIBLE
                        if((bean.permissionObject.realtimeVideo==1)){
                            (itemView.findViewById<LinearLayout>(R.id.my_liveview_ll)).visibility=View.VISIBLE
                        }else{
                            (itemView.findViewById<LinearLayout>(R.id.my_liveview_ll)).visibility=View.GONE
                        }
                        if(bean.permissionObject.msgAndPlayback==1){
                            (itemView.findViewById<LinearLayout>(R.id.my_message_ll)).visibility=View.VISIBLE
                        }else{
                            (itemView.findViewById<LinearLayout>(R.id.my_message_ll)).visibility=View.GONE
                        }
                    }else{
                        (itemView.findViewById<LinearLayout>(R.id.my_station_ll)).visibility=View.GONE
                    }

                }
            }

            // The name and nested list are filled in both modes. The camera adapter receives
            // isEdit and stationSn before setData hands it the cameras.
            itemView.findViewById<FontBoldTextView>(R.id.my_share_station_name_tv).setText(bean!!.stationName)

            mMyShareCameraAdapter!!.isEdit = isEdit
            mMyShareCameraAdapter!!.stationSn = bean.stationSn
            mMyShareCameraAdapter!!.setData(bean.cameraList)
        }
    }
}
