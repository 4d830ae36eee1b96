/*
 * Lets the user edit a camera's name, save it through the presenter and hand the trimmed name back
 * to the caller. initView reads the serial and current name from the intent, wires the title bar's
 * save text to the presenter, and enables that save button only while the trimmed text is not
 * empty. The presenter answers through onModifyNameResp, which either returns RESULT_OK with the
 * name and closes the screen, or shows a toast and leaves the screen open.
 */
package com.obvalio.home.UI.Camera.Impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.obvalio.commongroup.Utils.helper.EditTextClearHelper
import com.obvalio.home.R
import com.obvalio.home.UI.Camera.callback.CameraNameModifyCallback
import com.obvalio.home.presenter.camera.CameraNameModifyPresenter
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper

/**
 * Renames a camera on the server (str_camera_code, str_camera_name) and returns the new
 * str_camera_name to the settings screen.
 */
class CameraNameModifyImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), CameraNameModifyCallback {
    private lateinit var nameEdit: EditText
    /**
     * A missing extra becomes an empty string, and that value is what the presenter receives on
     * save.
     */
    private var cameraSN = ""

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.camera_name)
        cameraSN = activity.intent.getStringExtra("str_camera_code") ?: ""
        nameEdit = activity.findViewById(R.id.cameraNameEd)
        nameEdit.setText(activity.intent.getStringExtra("str_camera_name"))
        TitleBarHelper.setRightText(activity, getString(R.string.common_save), View.OnClickListener {
            val name = nameEdit.text.toString().trim()
            // Trimming here matches the check in the text listener, so a name made only of spaces
            // never reaches the presenter.
            if (name.isNotEmpty()) (presenter as CameraNameModifyPresenter).modifyName(cameraSN, name)
        })
        EditTextClearHelper(nameEdit, activity.findViewById<ImageView>(R.id.delete_iv)).setOnTextChangedListener(object : EditTextClearHelper.OnTextChangedListener {
            override fun onTextChanged2(s: String) {
                TitleBarHelper.setRightEnabled(activity, s.trim().isNotEmpty())
            }
        })
    }

    override fun onModifyNameResp(response: Response<Any>?) {
        if (response != null && response.isSuccessResponse) {
            // The returned name is read from the field again and trimmed the same way as the one
            // that was sent.
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("str_camera_name", nameEdit.text.toString().trim()))
            finish()
        } else {
            // A null response falls back to the generic failure text; otherwise the server's own
            // state message is shown.
            showToast(1003, response?.stateMsg ?: getString(R.string.common_set_fail))
        }
    }
}
