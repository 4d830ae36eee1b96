/*
 * Shows a list of cameras for sharing in a RecyclerView. onCreateViewHolder inflates each row, and
 * onBindViewHolder passes the item from getItem to ViewHolder.showData. showData chooses an icon
 * from the camera's hardware string. It then sets what is visible from isEdit and the item's
 * shareFlag. In edit mode, a row click flips shareFlag on the item itself and reports the row
 * through itemClickListener. Because isEdit is only read when a row is bound or clicked, rows keep
 * their old look until they are bound again.
 */
package com.calnobex.ipc.mycenter.UI.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.mycenter.R
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyShareDevices
import com.obvalio.provider.MBase.Utils.DeviceTypeChecker
import com.obvalio.provider.MBase.config.OtherConstants

class MyShareCameraAdapter (context: Context?) : BaseAdapter1<MyShareCameraAdapter.ViewHolder, DataMyShareDevices.StationListBean.CameraListBean>(context) {
    var stationSn = "";
    /**
     * Defaults to true, so rows start in selection mode until isEdit is set to false.
     */
    private var edit: Boolean = true

     var isEdit: Boolean
        get() = edit;
        set(isEdit) {
            this.edit = isEdit
        };

     override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var bean = getItem(position);
        // A null item leaves the recycled row showing whatever it was last bound with.
        if (bean != null) {
            holder.showData(bean,position);
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.mycenter_list_item_share_camera, parent, false)
        var holder = ViewHolder(view)
        return holder;
    }


inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun showData(bean: DataMyShareDevices.StationListBean.CameraListBean,position: Int) {
        var cameraNameTv = itemView.findViewById<FontBoldTextView>(R.id.my_share_camera_name_tv)
        cameraNameTv.setText(bean.cameraName)//设备名称

        // The hardware string is looked up by cameraSn, and two exact model strings get their own
        // icons.
        var cameraHard = StationDataManager.getInstance().getCameraHardver(bean.cameraSn)//设备硬件
        when (cameraHard) {
            "VA-HS02" -> {
                itemView.findViewById<ImageView>(R.id.iv_camera).setImageResource(R.drawable.ic_device_camera02)
            }
            "VA-HS03" -> {
                itemView.findViewById<ImageView>(R.id.iv_camera).setImageResource(R.drawable.ic_device_camera03)
            }
            else -> {
                // Other camera types get the generic icon; for non-camera hardware the ImageView
                // keeps its layout default or a recycled image.
                if (DeviceTypeChecker.isCameraType(cameraHard)) {
                    //摄像头
                    itemView.findViewById<ImageView>(R.id.iv_camera).setImageResource(R.drawable.ic_device_camera04)
                }
            }
        }
        // In edit mode every row is shown, and its checkbox image mirrors shareFlag.
        if (isEdit) {
            itemView.findViewById<LinearLayout>(R.id.my_camera_ll).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.my_share_camera_select_img).visibility = View.VISIBLE
            if (bean.shareFlag == OtherConstants.shareFlag1) {
                itemView.findViewById<ImageView>(R.id.my_share_camera_select_img).setImageResource(R.drawable.btn_select_pre)//选中状态
            }
            else {
                itemView.findViewById<ImageView>(R.id.my_share_camera_select_img).setImageResource(R.drawable.btn_select_nor)//未选中状态
            }
        } else {
            // Outside edit mode only shared cameras stay visible, with no checkbox; unshared rows
            // collapse to GONE.
            if (bean.shareFlag == OtherConstants.shareFlag1) {//已分享
                itemView.findViewById<LinearLayout>(R.id.my_camera_ll).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.my_share_camera_select_img).visibility = View.GONE
            }
            else {
                itemView.findViewById<LinearLayout>(R.id.my_camera_ll).visibility = View.GONE
            }
        }
        // The listener is set again on each bind, so it always holds the current bean.
        itemView.setOnClickListener(object  : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!isEdit) {
                    return
                }

                // This changes the bean in place, so the choice survives scrolling. The checkbox
                // image is not redrawn here and shows the new flag only after the row is bound
                // again.
                if (bean.shareFlag == OtherConstants.shareFlag1) {
                    bean.shareFlag = OtherConstants.shareFlag0
                }
                else {
                    bean.shareFlag = OtherConstants.shareFlag1
                }
                // layoutPosition is read at click time rather than the bound position, which may
                // be out of date after items move.
                itemClickListener?.onItemClick(itemView, layoutPosition)
            }

        })
    }


}

}
