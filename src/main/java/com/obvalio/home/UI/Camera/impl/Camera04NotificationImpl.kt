/*
 * Lets the user choose how a camera notifies: mail only, phone push only, or both. initData loads
 * the camera's saved switches as a baseline, and each row tap passes a new pair to updateSwitch,
 * which redraws one checkmark and enables the title bar save button only when the pair differs
 * from that baseline. Save sends the selection through the presenter, and cameraPushSettingResp
 * reports the outcome.
 */
package com.obvalio.home.UI.Camera.impl

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvalio.home.R
import com.obvalio.home.UI.Camera.callback.CameraPushSettingCallback
import com.obvalio.home.Presenter.Camera.Camera03NotificationPresenter
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.event.HomeDeviceUpdateEvent
import org.greenrobot.eventbus.EventBus

class Camera04NotificationImpl(activity: Activity, context: Context, isInit: Boolean) :
    MBaseImpl(activity, context, isInit), CameraPushSettingCallback {
    private var mCameraBean: DataCameraList.CameraListBean? = null
    /**
     * Values loaded at start; nothing here changes them, and they are the baseline for enabling
     * save.
     */
    private var mLastPushSwitch = 0
    private var mLastMailSwitch = 0
    /**
     * The current selection, sent to the presenter on save.
     */
    private var mPushSwitch = 0
    private var mMailSwitch = 0
    private var mStationSN = ""
    private var mCameraSN = ""

    override fun initData() {
        mStationSN = getActivity().intent.extras!!.getString("str_station_code")
        mCameraSN = getActivity().intent.extras!!.getString("str_camera_code")
        // With an empty camera code no bean is loaded, all four values stay 0 and updateSwitch
        // does not run, so the checkmarks and save button keep their layout state.
        if (!TextUtils.isEmpty(mCameraSN)) {
            mCameraBean = StationDataManager.getInstance().getCameraBean(mCameraSN)
            mLastPushSwitch = mCameraBean!!.settingsObject.pushSwitch
            mLastMailSwitch = mCameraBean!!.settingsObject.mailSwitch
            updateSwitch(mLastMailSwitch, mLastPushSwitch)
        }
    }


    override fun initView() {
        TitleBarHelper.setTitleRes(getActivity(), R.string.camera_set_remind)
        // Save sends the current selection, mail value before push value, with a fixed 1 as the
        // last argument.
        TitleBarHelper.setRightText(getActivity(), getString(R.string.common_save),
            View.OnClickListener {
                (presenter as Camera03NotificationPresenter).cameraPushSetting(
                    mCameraSN,
                    mMailSwitch,
                    mPushSwitch,
                    1
                )
            })
    }

    override fun setListener() {
        getActivity().findViewById<LinearLayout>(R.id.ll_phone).setOnClickListener(this)
        getActivity().findViewById<LinearLayout>(R.id.ll_email).setOnClickListener(this)
        getActivity().findViewById<LinearLayout>(R.id.ll_all).setOnClickListener(this)
    }


    /**
     * Parameters are mail first, then push. Example: loaded push 1, mail 0; tapping all gives
     * (1,1), shows iv_all and enables save because mail changed; tapping phone then gives (0,1),
     * which equals the baseline and disables save again.
     */
    private fun updateSwitch(mailSwitch: Int, pushSwitch: Int) {
        mPushSwitch = pushSwitch
        mMailSwitch = mailSwitch
        // All three marks are hidden first so at most one is visible afterwards.
        getActivity().findViewById<ImageView>(R.id.iv_mail).visibility = View.INVISIBLE
        getActivity().findViewById<ImageView>(R.id.iv_phone).visibility = View.INVISIBLE
        getActivity().findViewById<ImageView>(R.id.iv_all).visibility = View.INVISIBLE
        if (pushSwitch == 1 && mailSwitch == 1) {
            getActivity().findViewById<ImageView>(R.id.iv_all).visibility = View.VISIBLE
        } else {
            // Exactly one switch is on here: mail on shows iv_mail, otherwise push is on and
            // iv_phone shows.
            if (pushSwitch == 1 || mailSwitch == 1) {
                getActivity().findViewById<ImageView>(R.id.iv_mail).visibility =
                    if (mailSwitch == 1) View.VISIBLE else View.INVISIBLE
                getActivity().findViewById<ImageView>(R.id.iv_phone).visibility =
                    if (mailSwitch == 1) View.INVISIBLE else View.VISIBLE
            } else {
                //什么都没选的话，都不显示
            }
        }
        TitleBarHelper.setRightEnabled(getActivity(), (mPushSwitch != mLastPushSwitch)|| (mMailSwitch != mLastMailSwitch))

    }

    override fun onClick(v: View?) {
        // Rows produce only the three pairs below, so the both-off case in updateSwitch is reached
        // only from loaded data.
        when (v?.id) {
            R.id.ll_email -> {
                //只开邮箱
                updateSwitch(1, 0)
            }
            R.id.ll_phone -> {
                //只开手机
                updateSwitch(0, 1)
            }
            R.id.ll_all -> {
                //全开
                updateSwitch(1, 1)
            }
            else -> {
            }
        }
    }

    override fun cameraPushSettingResp(response: Response<Any>?, type: Int) {
        // A null response counts as failure. On success the event goes to the default EventBus
        // before the toast and finish, so the screen closes only after a successful save; on
        // failure it stays open.
        if (response != null && response.isSuccessResponse){
            EventBus.getDefault().post(HomeDeviceUpdateEvent())
            createToastDialog(getActivity().getString(R.string.common_set_success)).show()
            getActivity().finish()
        }else{
            showToast(1003, getActivity().getString(R.string.common_set_fail))
        }
    }

}
