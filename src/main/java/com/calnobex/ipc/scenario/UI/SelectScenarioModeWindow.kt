/*
 * Bottom-sheet dialog that lists scenario modes for the user to pick one. The init block builds
 * the dialog and list, marks curModeId as selected and fills the adapter with modelist. On a tap
 * it stores the chosen DevScenarioModeInfo as the view's tag before calling the caller's listener,
 * so the caller can read the model from the tag. show and dismiss only pass through to the dialog.
 */
package com.calnobex.ipc.scenario.UI

import android.app.Activity
import android.app.Dialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.obvalio.commongroup.Utils.Other.ClickListeners
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevScenarioModeInfo
import com.calnobex.ipc.scenario.R
import com.calnobex.ipc.scenario.UI.Adapter.ScenarioSelectModeListAdapter

class SelectScenarioModeWindow(activity: Activity, curModeId: Int, modelist: List<DevScenarioModeInfo>, listener: ClickListeners.OnItemClickListener) {

    private val dialog: Dialog
    private val rootView: View = View.inflate(activity, R.layout.scenario_dialog_mode_select, null)
    private val adapter: ScenarioSelectModeListAdapter

    init {
        dialog = Dialog(activity, R.style.ActionSheetDialogStyle)

        dialog.setContentView(rootView)
        val dialogWindow = dialog.window
        // The sheet sits at the bottom of the screen. The next step makes it full screen width,
        // with a height that wraps its content.
        dialogWindow!!.setGravity(Gravity.BOTTOM)

        val dm = activity.resources.displayMetrics
        dialogWindow.setLayout(dm.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT)
        rootView.findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(activity)
        adapter = ScenarioSelectModeListAdapter(activity)
        // The current mode is marked before any data is loaded, so the first bind already shows
        // the right selection.
        adapter.updateSelectedId(curModeId)

        adapter.setOnItemClickListener(object : ClickListeners.OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                // The model is taken from the adapter's own data at the clicked position, so the
                // tag matches what the row showed.
                view.setTag(adapter.getData().get(position))
                listener.onItemClick(view, position)
            }
        })
        rootView.findViewById<RecyclerView>(R.id.list).adapter = adapter
        adapter.setData(modelist)
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun show() {
        dialog.show()
    }

}
