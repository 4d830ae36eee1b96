/*
 * Binds a list of stations. Each row shows the station name, a nested list of its cameras and a
 * sharing label, plus either an upgrade-in-progress spinner or status icons. onBindViewHolder
 * fetches the item and passes it to ViewHolder.showData. showData reads the station's live state
 * from the StationDataManager singleton by serial at bind time, so a row reflects changes only
 * when it is rebound. Each holder owns one MyCameraAdapter, created once and refilled on every
 * bind. Row taps go through ARouter to either a device update screen or a station settings screen,
 * depending on the state chosen in showData.
 */
package com.calnobex.ipc.mycenter.UI.Adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.mycenter.R
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.IPC.upgrade.DeviceUpgradeManager
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyDevices
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.DeviceTypeChecker
import com.obvalio.provider.MBase.config.OtherConstants
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

/**
 * The MBaseImpl is not used here directly; it is only handed to each nested MyCameraAdapter.
 */
class MyDevicesAdapter(context: Context?, private val impl: MBaseImpl) : BaseAdapter1<MyDevicesAdapter.ViewHolder, DataMyDevices.StationListBean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.mycenter_list_item_station, parent, false)

        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        // When getItem yields null, showData is skipped, so a recycled holder keeps showing the
        // previous station's content.
        val dataMyDevices = getItem(pos)
        if (null != dataMyDevices) {
            holder.showData(dataMyDevices, pos)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mMyCameraAdapter: MyCameraAdapter? = null

        init {
            // The nested list's layout manager, adapter and divider are set up once per holder
            // rather than per bind, so rebinding never stacks extra dividers. The divider is 0.5dp
            // tall and inset 40dp on the left only.
            itemView.findViewById<RecyclerView>(R.id.my_camera_list_rv).layoutManager = LinearLayoutManager(mContext)
            mMyCameraAdapter = MyCameraAdapter(mContext, impl)
            itemView.findViewById<RecyclerView>(R.id.my_camera_list_rv).adapter = mMyCameraAdapter
            itemView.findViewById<RecyclerView>(R.id.my_camera_list_rv).addItemDecoration(HorizontalDividerItemDecoration.Builder(itemView.context)
                    .color(Color.parseColor("#F8F8F8"))
                    .sizeResId(R.dimen.dp_0_5).margin(mContext.getResources().getDimensionPixelSize(R.dimen.dp_40),0)
                    .build())
        }

        fun showData(bean: DataMyDevices.StationListBean?, position: Int) {
            itemView.findViewById<FontBoldTextView>(R.id.my_station_name_tv).text = bean!!.stationName
            // The camera adapter is given this station's serial along with its camera list, so the
            // camera rows belong to the bound station.
            mMyCameraAdapter!!.stationSn = bean.stationSn
            mMyCameraAdapter!!.setData(bean.cameraList)

            // Any shareFlag value other than getShareFlag0() counts as shared, and the sharer's
            // name is then shown through the main_share_from format string.
            val isSharedStation = bean.shareFlag != OtherConstants.shareFlag0
            if (!isSharedStation) {
                itemView.findViewById<ImageView>(R.id.my_station_share_img).setVisibility(View.GONE)
                itemView.findViewById<FontTextView>(R.id.share_user_tv).setVisibility(View.GONE)
            } else {
                itemView.findViewById<ImageView>(R.id.my_station_share_img).setVisibility(View.VISIBLE)
                itemView.findViewById<FontTextView>(R.id.share_user_tv).visibility = View.VISIBLE
                val shareFrom = mContext.resources.getString(R.string.main_share_from)
                itemView.findViewById<FontTextView>(R.id.share_user_tv).text = java.lang.String.format(shareFrom, bean.sharerName)
            }

            // A session value of 0 counts as online. The upgrading view needs the station to be
            // both online and upgrading, so an offline station flagged as upgrading falls through
            // to the normal view.
            val isOnline = StationDataManager.getInstance().getSession(bean.stationSn) == 0
            val isUpgrading = StationDataManager.getInstance().getStationIsUpgrading(bean.stationSn)
            if (isOnline && isUpgrading) {
                showUpgradingView()
                itemView.findViewById<FrameLayout>(R.id.fl_upgrading).setOnClickListener(View.OnClickListener {
                    // Tapping the spinner opens the update screen only for station types
                    // DeviceTypeChecker accepts, and never for a shared station.
                    if (DeviceTypeChecker.isSupported(StationDataManager.getInstance().getStationBean(bean.stationSn))) {
                        if (isSharedStation) return@OnClickListener
                        ARouter.getInstance().build("/Home/DeviceUpdateActivity")
                                .withString("str_update_station_sn", bean.stationSn)
                                .withString("str_update_camera_sn", "")
                                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                                .navigation()
                    }
                })
                // Returning here skips the normal-state setup below, so the state icons, the
                // update badge and the my_station_ll click listener are cleared first, leaving
                // nothing that a previously bound station set on a recycled holder.
                itemView.findViewById<ImageView>(R.id.my_devices_state_img).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.my_station_update_state_img).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.my_station_ll).setOnClickListener(null)
                return
            }

            goneUpgradingView()
            // The icon is hidden only when both checks pass. If the SD check fails, it is visible;
            // if SD passes and NAS passes, it is gone; if SD passes but NAS fails, it is visible.
            itemView.findViewById<ImageView>(R.id.my_devices_state_img).visibility = if (StationDataManager.getInstance().checkStationSDisOK(bean.stationSn).not()) View.VISIBLE else if (StationDataManager.getInstance().checkStationNasisOK(bean.stationSn)) View.GONE else View.VISIBLE
            itemView.findViewById<ImageView>(R.id.my_station_update_state_img).visibility = if (StationDataManager.getInstance().haveUpgradeBySn(bean.stationSn)) View.VISIBLE else View.GONE

            itemView.findViewById<LinearLayout>(R.id.my_station_ll).setOnClickListener(View.OnClickListener {
                // When checkStrongUpgrade returns true for this serial, the tap does nothing
                // further and the settings screen is not opened.
                if (DeviceUpgradeManager.getInstance(mContext).checkStrongUpgrade(bean.stationSn, "")) return@OnClickListener
                ARouter.getInstance().build("/MyCenter/StationSetActivity")
                        .withString("str_station_code", bean.stationSn)
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        .navigation()
            })

            // This must run after goneUpgradingView, which always makes ll_station_state visible;
            // for shared stations it then hides that block again.
            itemView.findViewById<LinearLayout>(R.id.ll_station_state).visibility = if (isSharedStation) View.GONE else View.VISIBLE

        }

        /**
         * Swaps the status block for the two upgrading frames and starts img_upgrading rotating. A
         * new animation is loaded on every call, and the linear interpolator keeps the spin speed
         * constant.
         */
        private fun showUpgradingView() {
            itemView.findViewById<LinearLayout>(R.id.ll_station_state).visibility = View.GONE
            itemView.findViewById<FrameLayout>(R.id.fl_upgrading).visibility = View.VISIBLE
            itemView.findViewById<FrameLayout>(R.id.fl_upgrading_camera).visibility = View.VISIBLE
            val rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotating) as RotateAnimation //动画旋转一直转
            val lin = LinearInterpolator() //设置动画匀速运动
            rotateAnimation.setInterpolator(lin)
            itemView.findViewById<ImageView>(R.id.img_upgrading).startAnimation(rotateAnimation)

        }

        /**
         * Restores the status block and hides both upgrading frames. The spin is cancelled and
         * detached only if it has started, so a recycled holder does not keep rotating an icon it
         * no longer shows.
         */
        private fun goneUpgradingView() {

            itemView.findViewById<LinearLayout>(R.id.ll_station_state).visibility = View.VISIBLE
            itemView.findViewById<FrameLayout>(R.id.fl_upgrading).visibility = View.GONE
            itemView.findViewById<FrameLayout>(R.id.fl_upgrading_camera).visibility = View.GONE
            val rotateAnimation = itemView.findViewById<ImageView>(R.id.img_upgrading).animation
            if (rotateAnimation != null && rotateAnimation.hasStarted()) {
                rotateAnimation.cancel()
                itemView.findViewById<ImageView>(R.id.img_upgrading).setAnimation(null)
            }
        }
    }

}
