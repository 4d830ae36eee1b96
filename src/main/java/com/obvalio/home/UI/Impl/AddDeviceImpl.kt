/*
 * Drives the add-device screen, which shows a two-column grid of one station entry and three
 * camera entries. A tap on the station entry opens a station-type dialog. A tap on a camera
 * records its hardware version, checks the locally cached stations, then asks AddDevicePresenter
 * for the bound stations; onStationListResp handles that list. One station leads to addCamera,
 * which checks upgrade state, session, free channel and firmware before storing the station code
 * and channel and opening a tips screen, while several stations open a station picker. mCurType
 * carries the tapped camera type from the tap into the callback and into addCamera.
 */
package com.obvalio.home.UI.Impl

import android.app.Activity
import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Other.ClickListeners
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.R
import com.obvalio.home.UI.Adapter.AddDevListAdapter
import com.obvalio.home.UI.Adapter.DevItemData
import com.obvalio.home.UI.callback.StationListCallback
import com.obvalio.home.UI.SelectStationDialog
import com.obvalio.home.presenter.AddDevicePresenter
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.IPC.upgrade.DeviceUpgradeManager
import com.obvalio.provider.MBase.API.Common.Response.Data.DataBindStationBean
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.MBase.config.OtherConstants
import com.obvalio.provider.MBase.widgets.GridSpacingItemDecoration

class AddDeviceImpl constructor(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit),
        ClickListeners.OnItemClickListener, StationListCallback {
    private var mAddDevListAdapter: AddDevListAdapter? = null
    /**
     * Set only when a camera tap passes hasBaseStation, and stays "" until then; onStationListResp
     * forwards it to the picker and addCamera compares it with "HS004".
     */
    private var mCurType = ""

    override fun initView() {
        TitleBarHelper.setTitleRes(getActivity(), R.string.distb_add_devices)
        getActivity().findViewById<RecyclerView>(R.id.dev_list_rv).layoutManager = GridLayoutManager(getContext(), 2)
        mAddDevListAdapter = AddDevListAdapter(getContext())
        getActivity().findViewById<RecyclerView>(R.id.dev_list_rv).adapter = mAddDevListAdapter
        // The decoration gets the same span count, 2, as the layout manager, so the spacing
        // matches the columns.
        getActivity().findViewById<RecyclerView>(R.id.dev_list_rv).addItemDecoration(GridSpacingItemDecoration(2, getActivity().resources.getDimensionPixelSize(com.obvalio.provider.R.dimen.dp_10), true))
    }

    override fun setListener() {
        // The adapter is asserted non-null here, so initView must already have run.
        mAddDevListAdapter!!.setOnItemClickListener(this)
    }

    override fun initData() {
        val list = ArrayList<DevItemData>()
        // Keep the station entry first: onItemClick treats position 0 as the station and every
        // other position as a camera.
        list.add(DevItemData(R.string.device_basestation, R.drawable.ic_device_station, "STATION", "STATION"))
        // addCamera compares mCurType with the literal "HS004", so the camera type strings here
        // must match it.
        list.add(DevItemData(R.string.device_camera002, R.drawable.ic_device_camera02, "HS002", "VA-HS02"))
        list.add(DevItemData(R.string.device_camera003, R.drawable.ic_device_camera03, "HS003", "VA-HS03"))
        list.add(DevItemData(R.string.device_camera004, R.drawable.ic_device_camera04, "HS004", "VA-HS04"))

        if (mAddDevListAdapter != null) {
            mAddDevListAdapter!!.setData(list)
        }
    }

    override fun onClick(v: View?) {
    }

    override fun onItemClick(view: View?, position: Int) {
        if (position != 0) {
            val camData = mAddDevListAdapter!!.data[position] as DevItemData
            // The hardware version is saved before the station check, so it stays stored even when
            // the flow stops there.
            BaseApplication.getInstance().getSharedPreference().put("share_str_add_camera_type", camData.hardVer)

            if (hasBaseStation()) {
                mCurType = camData.type
                (getPresenter() as AddDevicePresenter).getBindStationList(mCurType)
            }
        } else if (position == 0) {
            val selectStationDialog = SelectStationDialog(getActivity(), object : SelectStationDialog.OnSelectStationListener {
                override fun onStationSelected(hardVer: String) {
                    BaseApplication.getInstance().getSharedPreference().put("share_str_add_station_type", hardVer)
                    // The tips screen receives index 101 for the station flow.
                    ARouter.getInstance().build("/Home/AddDeviceTipsActivity").withInt("int_tips_index", 101).withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
                }
            })
            selectStationDialog.show()
        }
    }

    /**
     * A station counts only if its shareFlag equals OtherConstants.shareFlag0. When none
     * match, this shows the no-camera dialog itself, so callers need not report it.
     */
    private fun hasBaseStation(): Boolean {
        val dataCameraList = StationDataManager.getInstance().getDataCameraList()
        var cnt = 0
        // A null holder, a null list or an empty list all leave cnt at 0. For example, flags
        // [shareFlag0, another value] give cnt 1, which is a pass.
        if (dataCameraList != null && dataCameraList.stationList != null && !dataCameraList.stationList.isEmpty()) {
            for (item in dataCameraList.stationList) {
                if (item != null) {
                    if (item.shareFlag == OtherConstants.shareFlag0) {
                        cnt++
                    }
                }
            }
        }
        if (cnt == 0) {
            createDialog(getString(R.string.cloud_dv_no_cam), "", getContext().resources.getString(R.string.common_ok)).show()
        }
        return cnt > 0
    }

    override fun onStationListResp(response: Response<MutableList<DataBindStationBean>>?) {
        if (response != null && response.isSuccessResponse()) {
            // Empty data shows the no-camera dialog, exactly one station goes straight to
            // addCamera, and null data or two or more stations open the picker.
            if (response.data != null && response.data!!.isEmpty()) {
                createDialog(getString(R.string.cloud_dv_no_cam), "", getContext().resources.getString(R.string.common_ok)).show()
            } else if (response.data != null && response.data!!.size == 1) {
                val stationSn = response.data!![0].deviceSn
                addCamera(stationSn)
            } else {
                ARouter.getInstance().build("/Home/SelectStationActivity").withString("str_add_dev_type", mCurType).withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
            }
        } else {
            // This covers both a failed response and a null one; a null response gives an empty
            // message.
            val message = response?.stateMsg ?: ""
            createDialog(message, "", getContext().resources.getString(R.string.common_ok)).show()
        }
    }

    private fun addCamera(stationCode: String) {
        // A station that is upgrading ends the flow silently, with no dialog.
        if (StationDataManager.getInstance().getStationIsUpgrading(stationCode)) {
            return
        }
        // Any session value other than 0 counts as offline.
        if (StationDataManager.getInstance().getSession(stationCode) != 0) {
            createDialog(getString(R.string.station_offline_cannot_add), "", getContext().resources.getString(R.string.common_ok)).show()
            return
        }

        try {
            // Any exception thrown inside this try, including from parseInt or the non-null
            // assertion below, falls through to blindBind.
            val strongUpgrade = DeviceUpgradeManager.getInstance(getActivity()).checkStrongUpgrade(stationCode, "")
            if (strongUpgrade) {
                return
            }
            val idx = getAddIndex(stationCode)
            // With no free channel among 0..3 the station is full, so the flow shows the
            // four-camera limit dialog.
            if (idx < 0) {
                createDialog(getString(R.string.cloud_dv_supported_4_cam), "", getContext().resources.getString(R.string.common_ok)).show()
                return
            }
            val stationBean = StationDataManager.getInstance().getStationBean(stationCode)
            if (TextUtils.equals("HS004", mCurType) && TextUtils.equals(stationBean?.attrObject?.hardver, "VA-GW02")) {
                // A missing version becomes 0 and is rejected. For example, "20104" gives 20104 ≤
                // 20104 and is rejected, while "20105" passes.
                val verC = stationBean?.attrObject?.f_appversionout?.let { Integer.parseInt(it) } ?: 0

                if (verC <= 20104) {
                    createDialog(getString(R.string.basestation_too_old), "", getContext().resources.getString(R.string.common_ok)).show()
                    return
                }
            }

            // These values are stored only after every check has passed, so the screens opened
            // next can read the chosen station and channel.
            BaseApplication.getInstance().getSharedPreference().put("share_str_station_code", stationCode)
            BaseApplication.getInstance().getSharedPreference().put("share_int_camera_index", idx)

            val stationBean2 = StationDataManager.getInstance().getStationBean(stationCode)!!
            // "VA-GW01" goes to the tips screen with index 201; any other hardver goes to
            // blindBind.
            if (!TextUtils.equals("VA-GW01", stationBean2.attrObject.hardver)) {
                blindBind()
            } else {
                ARouter.getInstance().build("/Home/AddDeviceTipsActivity").withInt("int_tips_index", 201).withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
            }
        } catch (e: Exception) {
            blindBind()
        }

    }

    // First channel (0..3) of the station that has no camera bound, or -1 when all are taken
    private fun getAddIndex(stationCode: String): Int {
        // Each slot starts at 1, which marks the channel as free.
        val sel = arrayOf(1, 1, 1, 1)
        val dataCameraList = StationDataManager.getInstance().getDataCameraList()
        if (dataCameraList != null
                && dataCameraList.cameraList != null
                && !dataCameraList.cameraList.isEmpty()) {
            for (dataCameraBean in dataCameraList.cameraList) {
                if (dataCameraBean != null && dataCameraBean.stationSn == stationCode) {
                    // The channel is used directly as an index. A value outside 0..3 throws, and
                    // addCamera's catch turns that into blindBind. For example, cameras on
                    // channels 0 and 2 give [0,1,0,1], so the method returns 1.
                    sel[dataCameraBean.channel] = 0
                }
            }
        }
        for (i in sel.indices) {
            if (sel[i] == 1) {
                return i
            }
        }
        return -1
    }

    private fun blindBind() {
        // This only navigates, with index 301, and is also the fallback whenever addCamera throws.
        ARouter.getInstance().build("/Home/AddDeviceTipsActivity").withInt("int_tips_index", 301).withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
    }
}
