/*
 * Fills one row per station for the scenario screen. Each item is cast to a station bean. Its
 * name, model, online status, upgrade spinner and current scenario mode come from the bean plus
 * live lookups in the StationDataManager singleton, keyed by stationSn. The online flag controls
 * both the upgrade indicator and the mode label, so offline rows show neither. The current mode is
 * taken from the manager first and falls back to the bean's attribute object. Row clicks go to the
 * base adapter's itemClickListener with the holder's layout position.
 */
package com.calnobex.ipc.scenario.UI.Adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevScenarioModeInfo
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList
import com.obvalio.provider.MBase.Utils.DeviceTypeChecker
import com.calnobex.ipc.scenario.R
import com.calnobex.ipc.scenario.helper.ScenarioModeHelper

class ScenarioStationAdapter(context: Context?) :
    BaseAdapter1<ScenarioStationAdapter.StationViewHolder, DataCameraList.HomeViewBean>(context) {

    /**
     * 创建 Station ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScenarioStationAdapter.StationViewHolder {
        // The same station layout is inflated for every viewType that getItemViewType returns.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.scenario_item_station, parent, false)
        return StationViewHolder(view)
    }

    /**
     * 绑定 Station ViewHolder
     */
    override fun onBindViewHolder(viewHolder: ScenarioStationAdapter.StationViewHolder, position: Int) {
        // 获取 station 项目数据
        val homeViewBean = getItem(position)
        // The cast assumes every non-null item is a StationListBean; any other HomeViewBean
        // subtype throws ClassCastException here. A null item leaves the holder's views as they
        // were.
        if (homeViewBean != null) {
            viewHolder.showData(homeViewBean as DataCameraList.StationListBean,position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type comes from the bean's own viewType field. It does not choose the layout,
        // because onCreateViewHolder ignores it.
        return (getItem(position) as DataCameraList.HomeViewBean).viewType
    }


    /**
     * Station ViewHolder
     * 包含Station 相关的视图组件
     */
    inner class StationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        /**
         * 设置条目点击事件
         */
        init {
            // layoutPosition is read when the click happens, not when the row is bound, so it
            // follows the row after list changes. If no listener is set, the click does nothing.
            itemView.setOnClickListener { view ->
                //此处重新封装itemClickListener
                itemClickListener?.onItemClick(
                    view,
                    layoutPosition
                )
            }
        }

        fun showData(stationListBean: DataCameraList.StationListBean,pos:Int) {
            itemView.findViewById<FontTextView>(R.id.station_name).text=stationListBean.stationName

            // This is read for every row but only used when the station is online; offline rows
            // always hide the spinner.
            val upgradeing = StationDataManager.getInstance().getStationIsUpgrading(stationListBean.stationSn)

            itemView.findViewById<FontBoldTextView>(R.id.station_model).text=
                DeviceTypeChecker.getDeviceTypeName(stationListBean.attrObject?.hardver)

            // Only a session value of 0 counts as online; any other value makes the row render as
            // offline.
            val isOnline = StationDataManager.getInstance().getSession(stationListBean.stationSn)== 0

            itemView.findViewById<FontTextView>(R.id.station_status).text= run {
                if (isOnline)
                    itemView.context.getString(R.string.command_online)
                else
                    itemView.context.getString(R.string.command_offline)
            }

            itemView.findViewById<FontTextView>(R.id.station_status).setTextColor(
                ContextCompat.getColor(itemView.context,
                    if (isOnline)
                        R.color.color_main
                    else
                        R.color.offline_textcolor
                )
            )

            itemView.findViewById<FontTextView>(R.id.station_status).setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(itemView.context,
                    if (isOnline)
                        R.drawable.bg_circle_dot_online
                    else
                        R.drawable.bg_circle_dot_offline
                )
            ,null,null,null)

            // The spinner frame is visible only when the station is online and the manager reports
            // it upgrading. For example, an offline station that is marked upgrading still gets a
            // hidden frame and a stopped animation.
            if (isOnline){
                itemView.findViewById<FrameLayout>(R.id.fl_station_upgrading).visibility=if (upgradeing) View.VISIBLE else View.GONE
                showStationUpgrading(upgradeing)
            }else{
                itemView.findViewById<FrameLayout>(R.id.fl_station_upgrading).visibility = View.GONE
                showStationUpgrading(false)
            }


            //显示模式
            val curScenarioInfo = StationDataManager.getInstance().getStationCurScenarioMode(stationListBean.stationSn)?:getStationCurScenarioMode(stationListBean)
            // The mode label needs both an online station and a resolved mode; otherwise it is
            // hidden rather than left blank.
            if (isOnline && curScenarioInfo!=null){
                itemView.findViewById<FontTextView>(R.id.station_mode).visibility=View.VISIBLE
                itemView.findViewById<FontTextView>(R.id.station_mode).text= itemView.context.getString(R.string.cur_choose_mode_name2,ScenarioModeHelper.getModeName(curScenarioInfo))

                itemView.findViewById<FontTextView>(R.id.station_mode).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(itemView.context,ScenarioModeHelper.getModeIcon(curScenarioInfo.id))
                ,null,null,null)

            }else{
                itemView.findViewById<FontTextView>(R.id.station_mode).visibility=View.GONE
            }

        }


        ///获取该station的当前场景模式
            private fun getStationCurScenarioMode(stationListBean: DataCameraList.StationListBean): DevScenarioModeInfo?{
                // Modes 0 and 1 build a new DevScenarioModeInfo from the id alone, without reading
                // modelist. Any other value is matched by id in modelist. For example, currentmode
                // 3 with a list entry of id 3 returns that entry. A null attrObject makes
                // currentmode null, and then modelist is null as well, so the result is null.
                return if (stationListBean?.attrObject?.currentmode==0 || stationListBean?.attrObject?.currentmode==1){
                    DevScenarioModeInfo(stationListBean?.attrObject?.currentmode!!)
                }else{
                    val mModeDataList = stationListBean?.attrObject?.modelist

                    if (mModeDataList==null || mModeDataList.isEmpty()){
                        null
                    }else{
                        try {
                            // first throws NoSuchElementException when no entry has the current
                            // id; the catch below turns that into null.
                            mModeDataList?.first{it.id==stationListBean?.attrObject?.currentmode}
                        }catch (e:NoSuchElementException){
                            null
                        }
                    }
                }
            }

        /**
         * 显示station升级动画
         */
        private fun showStationUpgrading(isStationUpgrading: Boolean) {
            // The caller has already set the frame's visibility. This branch only starts the
            // rotation, and the LinearInterpolator keeps the spin speed constant.
            if (isStationUpgrading){
                val rotateAnimation =
                    AnimationUtils.loadAnimation(this@ScenarioStationAdapter.context, R.anim.rotating) as RotateAnimation
                rotateAnimation.interpolator = LinearInterpolator()
                itemView.findViewById<ImageView>(R.id.station_img_upgrading).startAnimation(rotateAnimation)
            }else{
                // The frame is hidden first. Then, if the frame has an animation that has started,
                // that animation is cancelled and the image's animation is cleared.
                itemView.findViewById<FrameLayout>(R.id.fl_station_upgrading).visibility = View.GONE
                itemView.findViewById<FrameLayout>(R.id.fl_station_upgrading).animation.let {
                    if (it != null && it.hasStarted()) {
                        it.cancel()
                        itemView.findViewById<ImageView>(R.id.station_img_upgrading).animation = null
                    }
                }
            }
        }

    }

}
