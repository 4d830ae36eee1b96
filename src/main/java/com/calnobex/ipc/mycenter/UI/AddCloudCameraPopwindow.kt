/*
 * Shows a dialog pinned to the bottom of the screen where the user picks cameras from a two-column
 * grid and sends their serial numbers to the presenter. The constructor builds the whole dialog.
 * The adapter holds the selection state and calls back on every check change, and that callback
 * works out again whether the complete button can be used. Callers then use show and dismiss. A
 * complete tap with a selection does not close the dialog.
 */
package com.calnobex.ipc.mycenter.UI

import android.app.Activity
import android.app.Dialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeCameraInfo
import com.obvalio.provider.MBase.widgets.GridSpacingItemDecoration
import com.calnobex.ipc.mycenter.UI.Adapter.AddCloudCameraAdapter
import com.calnobex.ipc.mycenter.presenter.interfaces.IMyCloudManagerPresenter

class AddCloudCameraPopwindow(
    activity: Activity,
    presenter: IMyCloudManagerPresenter,
    leftCount: Int,  //剩余可添加摄像机的数量
    cameraList: List<DataStoregeCameraInfo.CameraInfo> //可添加的摄像机列表
) {

    private val mRootView: View
    private val mDialog: Dialog
    /**
     * Holds the selection state. updateCheckedChanged reads its count, so it must be assigned
     * before the first call to that method at the end of init.
     */
    private val mAdapter: AddCloudCameraAdapter

    init {
        mRootView = View.inflate(activity, R.layout.dialog_add_cloud_camera, null)
        mDialog = Dialog(activity, R.style.ActionSheetDialogStyle)

        // Dialog height is 40% of the screen height. For example, a 1920-pixel-tall display gives
        // 768f, which becomes 768 at setLayout. The width is the full screen width.
        val dialogHeight = 0.4f * activity.resources.displayMetrics.heightPixels

        mDialog.setContentView(mRootView)
        mDialog.window.setGravity(Gravity.BOTTOM)
        mDialog.window.setLayout(activity.resources.displayMetrics.widthPixels, dialogHeight.toInt())

        mRootView.findViewById<FontTextView>(R.id.cancel).setOnClickListener {
            mDialog.dismiss()
        }

        mRootView.findViewById<FontTextView>(R.id.complete).setOnClickListener {
            // With nothing selected the tap does nothing. Otherwise the serials go to the
            // presenter and the dialog stays open until dismiss is called.
            val selectedCameras = getSelectedCameraList()
            if (selectedCameras.isEmpty()) {
                return@setOnClickListener
            }
            presenter.addCameras(selectedCameras)

        }

        mRootView.findViewById<RecyclerView>(R.id.list).layoutManager = GridLayoutManager(activity, 2)
        mRootView.findViewById<RecyclerView>(R.id.list).addItemDecoration(
            GridSpacingItemDecoration(2, activity.resources.getDimensionPixelSize(com.obvalio.provider.R.dimen.dp_15), true)
        )
        // leftCount is passed to the adapter unchanged. Each check toggle in a grid cell calls
        // back here to refresh the complete button.
        mAdapter = AddCloudCameraAdapter(activity, leftCount, object : AddCloudCameraAdapter.OnCheckedChangedListener {
            override fun onCheckedChanged() {
                updateCheckedChanged()
            }
        })
        mRootView.findViewById<RecyclerView>(R.id.list).adapter = mAdapter
        mAdapter.setData(cameraList)
        mRootView.findViewById<FontTextView>(R.id.complete).isEnabled = false
        // Works the state out again from the data just loaded, so the disabled state set on the
        // line above is replaced whenever the adapter already counts a selection.
        updateCheckedChanged()
    }

    fun dismiss() {
        mDialog.dismiss()
    }

    fun show() {
        mDialog.show()
    }

    private fun updateCheckedChanged() {
        // Enabled state and alpha use the same test. Any selection gives an enabled button at full
        // opacity, and none gives a disabled button at 0.5.
        mRootView.findViewById<FontTextView>(R.id.complete).isEnabled = mAdapter.getSelectedCount() > 0
        mRootView.findViewById<FontTextView>(R.id.complete).alpha = if (mAdapter.getSelectedCount() > 0) 1f else 0.5f
    }

    /**
     * Walks every adapter item in order and keeps the deviceSn of each item whose select flag is
     * exactly 1. Any other flag value counts as unselected.
     */
    private fun getSelectedCameraList(): List<String> {
        val selectedCameraList = mutableListOf<String>()
        val list = mAdapter.getData()
        list.forEach {
            if (it.select == 1) {
                selectedCameraList.add(it.deviceSn)
            }
        }
        return selectedCameraList
    }

}
