/*
 * Binds each ScenarioCameraUIBean from BaseAdapter1's list into a camera row with an icon, a name
 * and two checkboxes, and writes checkbox toggles straight back into the bean shown in that row.
 * onBindViewHolder fetches the bean and hands it to CameraViewHolder.showData, which sets the
 * icon, row visibility and checkbox state. Each toggle sets the bean's notification or alarm field
 * to 1 or 0 and then calls the OnCheckedChangedListener passed to the constructor, so the owner
 * learns of every edit after the bean already holds it.
 */
package com.calnobex.ipc.scenario.UI.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.provider.MBase.Utils.DeviceTypeChecker
import com.calnobex.ipc.scenario.R
import com.calnobex.ipc.scenario.Bean.ScenarioCameraUIBean

class ScenarioModeCameraAdapter(context: Context?,val listener:OnCheckedChangedListener) : BaseAdapter1<ScenarioModeCameraAdapter.CameraViewHolder, ScenarioCameraUIBean>(context) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CameraViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.scenario_modelist_item_camera,parent,false)
        return CameraViewHolder(view)
    }
    override fun onBindViewHolder(viewHolder: CameraViewHolder, position: Int) {
        val bean = getItem(position)
        // When getItem gives null, showData is skipped and a recycled holder keeps whatever it
        // displayed before.
        bean?.let {
            viewHolder.showData(bean,position)
        }
    }

    inner class CameraViewHolder(view: View) : RecyclerView.ViewHolder(view),CompoundButton.OnCheckedChangeListener{
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            when(buttonView?.id){
                R.id.ck_notification->{
                    // layoutPosition is read when the box is toggled, so the bean changed is the
                    // one this recycled holder currently shows, not the one it was first created
                    // for.
                    val cameraUIBean = getItem(layoutPosition)
                    cameraUIBean.notification=if(isChecked)1 else 0
                }
                R.id.ck_alarm->{
                    val cameraUIBean = getItem(layoutPosition)
                    cameraUIBean.alarm=if(isChecked)1 else 0
                }
            }
            // The listener is called after the when block whatever the button id, so it runs once
            // per toggle of either checkbox.
            listener.OnCheckedChanged()
        }

        fun showData(bean: ScenarioCameraUIBean, position: Int) {
            // The alarm row is hidden for VA-HS03 devices
            var isDualBand = !TextUtils.equals(bean.model, "VA-HS03");
            // VA-HS02 and VA-HS03 are matched exactly; any other model gets the camera04 icon only
            // if DeviceTypeChecker.isCamera04 accepts it, otherwise the icon view is left
            // unchanged.
            when(bean.model){
                "VA-HS02"->{
                    itemView.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_device_camera02)
                }
                "VA-HS03"->{
                    itemView.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_device_camera03)
                }
                else->{
                    if(DeviceTypeChecker.isCamera04(bean.model)){
                        itemView.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_device_camera04)
                    }
                }
            }

            // Every bind hides not_support and shows the notification row, while the alarm row and
            // its divider follow isDualBand.
            itemView.findViewById<FontTextView>(R.id.not_support).visibility = View.GONE
            itemView.findViewById<View>(R.id.line_alarm).visibility = if (isDualBand) View.VISIBLE else View.GONE
            itemView.findViewById<RelativeLayout>(R.id.rl_alarm).visibility = if (isDualBand) View.VISIBLE else View.GONE
            itemView.findViewById<RelativeLayout>(R.id.rl_notification).visibility = View.VISIBLE
            itemView.findViewById<FontBoldTextView>(R.id.camera_name).text = bean.name
            // Both listeners are detached before isChecked is set so that restoring state from the
            // bean does not fire onCheckedChanged, which would rewrite the bean and notify the
            // owner during binding; they are reattached afterwards.
            itemView.findViewById<CheckBox>(R.id.ck_notification).setOnCheckedChangeListener(null)
            itemView.findViewById<CheckBox>(R.id.ck_alarm).setOnCheckedChangeListener(null)
            itemView.findViewById<CheckBox>(R.id.ck_notification).isChecked = (bean.notification == 1)
            itemView.findViewById<CheckBox>(R.id.ck_alarm).isChecked = (bean.alarm == 1)
            itemView.findViewById<CheckBox>(R.id.ck_notification).setOnCheckedChangeListener(this)
            itemView.findViewById<CheckBox>(R.id.ck_alarm).setOnCheckedChangeListener(this)
        }
    }

    interface OnCheckedChangedListener{
        fun OnCheckedChanged()
    }
}
