/*
 * Drives the add-camera naming screen, where the user types a name or picks a preset, then sends
 * it for the camera whose code arrived in the launching intent. initView must run before initData,
 * because it assigns the lateinit edit text that initData wires to a text watcher. The watcher
 * keeps the next button, which setListener disables, enabled only while text is present. Clicking
 * next asks the presenter to rename the camera. onModifyNameResp then either opens the success
 * screen and finishes, or shows a toast.
 */
package com.obvalio.home.UI.Impl

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Other.ClickListeners
import com.obvalio.commongroup.Utils.Views.FontEditText
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.commongroup.Utils.helper.EditTextClearHelper
import com.obvalio.home.R
import com.obvalio.home.UI.Adapter.AddCameraNameListAdapter
import com.obvalio.home.UI.Camera.callback.CameraNameModifyCallback
import com.obvalio.home.presenter.camera.CameraNameModifyPresenter
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class AddCameraNameModifyImpl(activity: Activity, context: Context, isInit: Boolean) :
        MBaseImpl(activity, context, isInit),
        ClickListeners.OnItemClickListener, CameraNameModifyCallback {

    /**
     * Created in initView. onItemClick dereferences it with !!, so it assumes initView has already
     * run.
     */
    private var listAdapter: AddCameraNameListAdapter? = null
    private lateinit var cameraNameEditText: EditText
    /**
     * Set in initData from the intent extra. It is read by the rename request and the success
     * navigation, so reading it before initData throws.
     */
    private lateinit var cameraSN: String

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.add_camera)
        TitleBarHelper.hideBackButton(activity)
        // The back button is hidden, so this icon is the screen's exit and hands control to the
        // activity's goToAdd.
        TitleBarHelper.setRightIcon(activity, activity.resources.getDrawable(R.drawable.common_title_shut_down_nor), View.OnClickListener {
            (activity as MBaseNormalActivity).goToAdd()
        })
        cameraNameEditText = activity.findViewById<FontEditText>(R.id.cameraNameEd)
        activity.findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(activity)
        listAdapter = AddCameraNameListAdapter(activity)
        listAdapter?.setOnItemClickListener(this)
        activity.findViewById<RecyclerView>(R.id.list).adapter = listAdapter
        // Falls back to 0 when resources are unavailable, which gives edge-to-edge dividers.
        val marginSize = activity?.resources?.getDimensionPixelSize(R.dimen.dp_20) ?: 0
        activity.findViewById<RecyclerView>(R.id.list).addItemDecoration(
                HorizontalDividerItemDecoration.Builder(activity)
                        .color(Color.parseColor("#FAFAFA"))
                        .sizeResId(R.dimen.dp_0_5)
                        .margin(marginSize, marginSize)
                        .build())
    }

    override fun setListener() {
        activity.findViewById<FontTextView>(R.id.next_ll).setOnClickListener(this)
        // Starts disabled. Only the text watcher set up in initData turns it on.
        activity.findViewById<FontTextView>(R.id.next_ll).isEnabled = false
    }

    /**
     * Only emptiness is checked, so a name of just spaces, such as "  ", counts as valid.
     */
    private fun validate(): Boolean {
        return !TextUtils.isEmpty(cameraNameEditText.text.toString())
    }

    override fun initData() {
        val bundle = activity.intent
        // The !! throws if the activity was started without extras.
        cameraSN = bundle.extras!!.getString("str_camera_code")
        EditTextClearHelper(cameraNameEditText, activity.findViewById<ImageView>(R.id.delete_iv))
                .setOnTextChangedListener(object : EditTextClearHelper.OnTextChangedListener {

                    override fun onTextChanged2(s: String) {
                        // The next button is only enabled while a name is entered
                        activity.findViewById<FontTextView>(R.id.next_ll).isEnabled = validate()
                    }
                })

        // Picking one of these presets fills the edit text, which in turn enables next through the
        // watcher.
        val data = activity.resources.getStringArray(R.array.camera_names).toList()
        listAdapter?.setData(data)
    }

    private fun saveRequestModifyName() {
        presenter?.run {
            // Besides the disabled button, this guards against sending an empty name. Nothing is
            // sent when the presenter is null.
            if (cameraNameEditText.text.toString().isEmpty()) return
            (this as CameraNameModifyPresenter).modifyName(cameraSN,
                    cameraNameEditText.text.toString())
        }
    }

    override fun onModifyNameResp(response: Response<Any>?) {
        if (response != null && response.isSuccessResponse()) {
            // Forwards the camera code and its index, which is -1 when the intent lacks that
            // extra.
            ARouter.getInstance().build("/Home/AddStationSuccessActivity")
                    .withInt("str_add_dev_type", 2)
                    .withString("str_camera_code", cameraSN)
                    .withInt("share_int_camera_index", activity.intent.getIntExtra("share_int_camera_index", -1))
                    .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    .navigation()
            // Finishing removes the naming screen so the user cannot go back to it after success.
            activity.finish()
        } else {
            // A null or unsuccessful response falls here. The toast shows the server message, or
            // an empty string if there is none.
            val msg = response?.stateMsg ?: ""
            showToast(1003, msg)
        }
    }

    override fun onItemClick(convertView: View?, position: Int) {
        // The position indexes the adapter data. Setting the text fires the watcher, which enables
        // next.
        cameraNameEditText.setText(listAdapter!!.data.get(position))
    }

    override fun onClick(view: View?) {
        when (view?.getId()) {
            // Clearing the text makes validate fail, so the watcher disables next again.
            R.id.delete_iv -> cameraNameEditText.setText("")
            R.id.next_ll -> saveRequestModifyName()
        }
    }
}
