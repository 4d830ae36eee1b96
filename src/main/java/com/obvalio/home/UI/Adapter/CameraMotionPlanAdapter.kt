/*
 * Shows schedule entries (DevPlanInfo.ArminglistBean items) in a RecyclerView, one row per entry,
 * with formatted start and end times, an enable switch and a line of weekday labels.
 * onCreateViewHolder inflates the row layout. onBindViewHolder fetches the item through getItem
 * and hands it to ViewHolder.showData, which fills the views and installs the listeners. Each user
 * action on a row goes to one OnAdapterClickListener as an integer type code plus the row's
 * current layout position, and nothing is reported while no listener is set.
 */
package com.obvalio.home.UI.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.commongroup.Utils.Views.SwitchView
import com.obvalio.commongroup.Utils.helper.DateUtils
import com.obvalio.home.R
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevPlanInfo
import com.obvalio.provider.MBase.config.OtherConstants

/**
 * 计划列表适配器
 */
class CameraMotionPlanAdapter(context: Context?) :
    BaseAdapter1<CameraMotionPlanAdapter.ViewHolder, DevPlanInfo.ArminglistBean>(context) {

    /**
     * Receives every row event. While it is null, clicks, long presses and switch taps are dropped
     * without effect. It is set through setOnAdapterItemClickListener or assigned directly.
     */
    var mOnAdapterClickListener: OnAdapterClickListener? = null

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        // getItem is declared to return a nullable value, so when no item is found the row is not
        // rebound and keeps whatever its recycled view last showed.
        val bean: DevPlanInfo.ArminglistBean? = getItem(pos)
        if (bean != null) {
            holder.showData(bean, pos)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, pos: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself, while passing the
        // parent still lets the row's layout params be resolved.
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.home_activity_plan_item, viewGroup, false)
        return ViewHolder(view)
    }

    fun setOnAdapterItemClickListener(onClickListener: OnAdapterClickListener) {
        this.mOnAdapterClickListener = onClickListener
    }


    /**
     * type: 0 点击, 1 长按, 2 开关打开, 3 开关关闭
     */
    interface OnAdapterClickListener {
        /**
         * position is the row's layout position at the moment of the event, not the position it
         * was bound at.
         */
        fun onAdapterItemClick(type: Int, position: Int)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun showData(bean: DevPlanInfo.ArminglistBean?, position: Int) {
            if (bean != null) {
                itemView.findViewById<FontBoldTextView>(R.id.tv_start_time)
                    .text = DateUtils.formatTime(mContext, bean.getStarttime())
                itemView.findViewById<FontBoldTextView>(R.id.tv_end_time)
                    .text = DateUtils.formatTime(mContext, bean.getEndtime())
                // The switch shows as opened only when enable equals exactly 1, and any other
                // value, including 0, shows it closed.
                itemView.findViewById<SwitchView>(R.id.sw_motion).isOpened = bean.getEnable() == 1
                // Labels are appended in a fixed order, Monday through Saturday and then Sunday
                // (modeZero) last, joined by three spaces, whatever the order inside getDays().
                // For example, days holding modeOne, modeThree and modeZero gives the Monday
                // label, three spaces, the Wednesday label, three spaces, then the Sunday label.
                // If days matches no constant, the text is empty.
                var week = ""
                if (bean.getDays().contains(OtherConstants.modeOne)) {
                    week = if (TextUtils.isEmpty("")) {
                        mContext.getString(R.string.common_mon_s)
                    } else {
                        "   " + mContext.getString(R.string.common_mon_s)
                    }
                }
                if (bean.getDays().contains(OtherConstants.modeTwo)) {
                    week = if (TextUtils.isEmpty(week)) {
                        mContext.getString(R.string.common_tue_s)
                    } else {
                        week + "   " + mContext.getString(R.string.common_tue_s)
                    }
                }
                if (bean.getDays().contains(OtherConstants.modeThree)) {
                    week = if (TextUtils.isEmpty(week)) {
                        mContext.getString(R.string.common_wed_s)
                    } else {
                        week + "   " + mContext.getString(R.string.common_wed_s)
                    }
                }
                if (bean.getDays().contains(OtherConstants.modeFour)) {
                    week = if (TextUtils.isEmpty(week)) {
                        mContext.getString(R.string.common_thu_s)
                    } else {
                        week + "   " + mContext.getString(R.string.common_thu_s)
                    }
                }
                if (bean.getDays().contains(OtherConstants.modeFive)) {
                    week = if (TextUtils.isEmpty(week)) {
                        mContext.getString(R.string.common_fri_s)
                    } else {
                        week + "   " + mContext.getString(R.string.common_fri_s)
                    }
                }
                if (bean.getDays().contains(OtherConstants.modeSix)) {
                    week = if (TextUtils.isEmpty(week)) {
                        mContext.getString(R.string.common_sat_s)
                    } else {
                        week + "   " + mContext.getString(R.string.common_sat_s)
                    }
                }
                if (bean.getDays().contains(OtherConstants.modeZero)) {
                    week = if (TextUtils.isEmpty(week)) {
                        mContext.getString(R.string.common_sun_s)
                    } else {
                        week + "   " + mContext.getString(R.string.common_sun_s)
                    }
                }
                itemView.findViewById<FontTextView>(R.id.tv_week).text = week
                // Listeners are set again on every bind, replacing those left from the view's
                // previous item, and they read layoutPosition only when fired, so they follow rows
                // that have moved.
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        mOnAdapterClickListener?.onAdapterItemClick(0, layoutPosition)
                    }
                })
                itemView.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(view: View): Boolean {
                        mOnAdapterClickListener?.onAdapterItemClick(1, layoutPosition)
                        // Returning true consumes the long press, so a normal click is not also
                        // delivered for the same touch.
                        return true
                    }
                })
                itemView.findViewById<SwitchView>(R.id.sw_motion)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // Reports 2 when the switch reads opened at the time of the click and
                            // 3 otherwise. This handler does not change isOpened itself, and
                            // bean's enable value is not updated here.
                            if (itemView.findViewById<SwitchView>(R.id.sw_motion)
                                    .isOpened
                            ) {
                                mOnAdapterClickListener?.onAdapterItemClick(
                                    2,
                                    layoutPosition
                                )
                            } else {
                                mOnAdapterClickListener?.onAdapterItemClick(
                                    3,
                                    layoutPosition
                                )
                            }
                        }
                    })
            }
        }
    }


}
