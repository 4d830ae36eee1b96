/*
 * Binds each camera of one station to a list row. The name comes from the list item, but the icon,
 * upgrade state and tap behaviour come from the camera record that StationDataManager holds for
 * the same serial. A row shows either a spinning upgrade indicator, with the bg_upgrading_camera
 * view for cameras the user does not own, or, when idle, an update badge for the user's own
 * cameras that have a pending upgrade. While a camera is upgrading, taps lead to the upgrade
 * screen or a toast; otherwise they open camera settings unless DeviceUpgradeManager reports a
 * strong upgrade.
 */
package com.calnobex.ipc.mycenter.UI.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.mycenter.R
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.IPC.upgrade.DeviceUpgradeManager
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyDevices
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.DeviceTypeChecker
import com.obvalio.provider.MBase.Utils.PageUtils
import com.obvalio.provider.MBase.config.OtherConstants

class MyCameraAdapter(context: Context?, private val impl: MBaseImpl) : BaseAdapter1<MyCameraAdapter.ViewHolder, DataMyDevices.StationListBean.CameraListBean>(context) {

    /**
     * Read when a row is tapped rather than when it is bound, so an assignment made after binding
     * still applies to rows already shown. It starts empty until the caller sets it.
     */
    var stationSn: String

    init {
        stationSn = ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.mycenter_list_item_camera, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = getItem(position)
        if (null != bean) {
            holder.showData(bean, position)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun showData(bean: DataMyDevices.StationListBean.CameraListBean?, position: Int) {

            // 显示Camera名称
            val tvCameraName = itemView.findViewById<FontBoldTextView>(R.id.my_camera_name_tv)

            // The !! holds because onBindViewHolder passes only non-null items.
            tvCameraName.text = bean!!.cameraName

            // With no camera record in StationDataManager, the row keeps only its name and no click
            // handler: no icon or upgrade state is set, so recycled views may still show those of
            // an earlier item.
            val cameraBean = StationDataManager.getInstance().getCameraBean(bean.cameraSn)
            // Cleared first so that a recycled row whose camera has no record does not keep the
            // previous item's tap handler.
            itemView.setOnClickListener(null)
            if (cameraBean != null) {

                // The camera is the user's own when shareFlag is 0. This flag gates the update
                // badge and the upgrade screen.
                val isMine = bean.shareFlag == OtherConstants.shareFlag0

                // Two hardware versions are matched by exact string and any other goes to
                // isCamera04. If that check is also false, the icon is left as it was.
                when (cameraBean.attrObject?.hardver) {
                    "VA-HS02" -> (itemView.findViewById<ImageView>(R.id.iv_camera)).setImageResource(R.drawable.ic_device_camera02)
                    "VA-HS03" -> itemView.findViewById<ImageView>(R.id.iv_camera).setImageResource(R.drawable.ic_device_camera03)
                    else -> {

                        if (DeviceTypeChecker.isCamera04(cameraBean.attrObject?.hardver)) {
                            itemView.findViewById<ImageView>(R.id.iv_camera).setImageResource(R.drawable.ic_device_camera04)
                        }
                    }
                }

                // 升级中
                if (cameraBean.isUpgrading) {

                    //显示升级动画
                    showUpgradingView(isMine)

                } else { //未升级中

                    goneUpgradingView()

                    // The update badge shows only for the user's own cameras that have an upgrade
                    // pending for this serial.
                    if (isMine && StationDataManager.getInstance().haveUpgradeBySn(bean.cameraSn)) {
                        (itemView.findViewById<ImageView>(R.id.my_camera_update_state_img)).visibility = View.VISIBLE

                    } else { //已升级完成，或未升级，或非管理员

                        (itemView.findViewById<ImageView>(R.id.my_camera_update_state_img)).visibility = View.GONE

                    }
                }

                // 设置Camera监听事件
                itemView.setOnClickListener {

                    // Checked again at tap time on the record captured at bind, so the branch
                    // follows the record's state when tapped rather than the state that was drawn.
                    if (cameraBean.isUpgrading) {

                        //升级中
                        val stationBean = StationDataManager.getInstance().getStationBean(stationSn)
                        // Only the user's own cameras on a shared station react while upgrading;
                        // others ignore the tap.
                        if (DeviceTypeChecker.isSharedStation(stationBean) && isMine) {
                            // 共享Station下的Camera，且为管理员，

                            // 升级刚完成
                            val isJustUpgradedCompleted = StationDataManager.getInstance().isJustNowUpdateCompleted(stationSn, bean.channel)

                            // When the manager reports that the upgrade for this station and
                            // channel has just completed, only a toast is shown. Otherwise the
                            // upgrade screen opens with both serials.
                            if (isJustUpgradedCompleted) {
                                // 完成重启
                                val message = itemView.context.getString(R.string.last_upgrading)

                                impl.showToast(1003, message)

                            } else {
                                // 进入到升级界面
                                ARouter.getInstance().build("/Home/DeviceUpdateActivity")
                                        .withString("str_update_station_sn", stationSn)
                                        .withString("str_update_camera_sn", bean.cameraSn)
                                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                                        .navigation()

                            }
                        }

                        // An upgrading camera never reaches the settings path below, whichever
                        // branch ran above.
                        return@setOnClickListener
                    }

                    // 检测
                    val isCameraUpdate = DeviceUpgradeManager.getInstance(context).checkStrongUpgrade(stationSn, bean.cameraSn)
                    // When checkStrongUpgrade returns true, settings are not opened from here.
                    if (!isCameraUpdate) {
                        // 设置共享索引
                        BaseApplication.getInstance().sharedPreference.putInt("share_int_camera_index", bean.channel)
                        PageUtils.launchCameraSet(stationSn, bean.cameraSn, 1)

                    }
                }
            }

        }

        /**
         * 显示升级动画
         */
        private fun showUpgradingView(isMine: Boolean) {
            (itemView.findViewById<ImageView>(R.id.my_camera_update_state_img)!!).visibility = View.GONE
            (itemView.findViewById<FrameLayout>(R.id.fl_upgrading)).visibility = View.VISIBLE
            (itemView.findViewById<View>(R.id.bg_upgrading_camera))
                    .visibility = if (!isMine) View.VISIBLE else View.GONE

            // The rotation is loaded anew on each bind and given a linear interpolator so it turns
            // at constant speed. goneUpgradingView cancels it when the row is later bound in the
            // idle state.
            val rotateAnimation: RotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotating) as RotateAnimation

            // 线性插值器（匀速）
            rotateAnimation.interpolator = LinearInterpolator()
            // 开始动画
            itemView.findViewById<ImageView>(R.id.img_upgrading).startAnimation(rotateAnimation)

        }

        /**
         * 隐藏升级动画
         */
        private fun goneUpgradingView() {
            (itemView.findViewById<FrameLayout>(R.id.fl_upgrading)).visibility = View.GONE
            (itemView.findViewById<View>(R.id.bg_upgrading_camera)).visibility = View.GONE
            // The animation is cancelled and detached only if one has started, so a row recycled
            // from an upgrading camera stops spinning. On a row that never animated, this method
            // only hides the two views.
            val animation = itemView.findViewById<ImageView>(R.id.img_upgrading).animation
            if (animation != null && animation.hasStarted()) {
                //结束动画
                animation.cancel()
                itemView.findViewById<ImageView>(R.id.img_upgrading).animation = null
            }
        }
    }
}
