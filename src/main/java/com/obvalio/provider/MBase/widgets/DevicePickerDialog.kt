/*
 * Shows a bottom-anchored device picker whose two-column grid is filled from DeviceAdapter's
 * beans. Each bean carries a committed isSelect and a staged isTempSelect. Complete copies the
 * staged value into the committed one and then notifies the listener. Dismissal resets the staged
 * value to the committed one, so cancel drops pending changes. Call setDeviceList before show,
 * which redraws the grid from the current flags.
 */
package com.obvalio.provider.MBase.widgets

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.view.Gravity
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMessageFilter
import com.obvalio.provider.R
import android.support.v7.widget.RecyclerView

class DevicePickerDialog(context: Context, listener: OnDeviceChangedListener) : Dialog(context, R.style.ActionSheetDialogStyle) {

    private val mDeviceAdapter = DeviceAdapter(context)

    init {
        setContentView(R.layout.dialog_device_picker)
        val list = findViewById<RecyclerView>(R.id.list)

        // set dialog size
        val window = this.window
        window!!.setGravity(Gravity.BOTTOM)
        // Both width and height are the screen width, so a 1080 px wide display gets a 1080 x 1080
        // window.
        window.setLayout(getContext().resources.displayMetrics.widthPixels, getContext().resources.displayMetrics.widthPixels)

        list.layoutManager = GridLayoutManager(context, 2)
        list.addItemDecoration(GridSpacingItemDecoration(2, context.resources.getDimensionPixelSize(R.dimen.dp_15), true))

        findViewById<android.view.View>(R.id.cancel).setOnClickListener { dismiss() }

        findViewById<android.view.View>(R.id.complete).setOnClickListener {
            // Commits before calling the listener, so onDeviceSelectChanged already sees the new
            // isSelect values.
            val list = mDeviceAdapter.dataList
            for (bean in list) {
                bean.isSelect = bean.isTempSelect
            }
            listener.onDeviceSelectChanged()
            dismiss()
        }

        // Runs after both cancel and complete. After complete the two flags already match. After
        // cancel, ticks and unticks staged but never committed are reverted.
        setOnDismissListener {
            val list = mDeviceAdapter.dataList
            for (bean in list) {
                if (bean.isTempSelect != bean.isSelect) {
                    bean.isTempSelect = bean.isSelect
                }
            }
        }
        list.adapter = mDeviceAdapter
    }

    fun setDeviceList(dataList: List<DataMessageFilter.DeviceListBean>) {
        mDeviceAdapter.setData(dataList)
    }

    override fun show() {
        super.show()
        // Redraws after showing so the rows reflect any flags the previous dismissal reset.
        mDeviceAdapter.notifyDataSetChanged()
    }


    interface OnDeviceChangedListener {
        fun onDeviceSelectChanged()
    }

}
