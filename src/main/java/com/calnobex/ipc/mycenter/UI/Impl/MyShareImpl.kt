/*
 * Shows two lists. The first holds users the caller shares with; it is fetched through the
 * presenter into a RecyclerView. The second holds stations shared with the caller; these are built
 * as plain rows from the device list StationDataManager already holds. Both refresh on every
 * onResume: the user list asynchronously through getMyShareUserListResp, the shared-with-me rows
 * at once. A tapped user opens the share detail with that user's mail and receiver id, and the add
 * row opens the add-user screen.
 */
package com.calnobex.ipc.mycenter.UI.Impl

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Other.ClickListeners
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.mycenter.R
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyShareUserList
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.MBase.config.OtherConstants
import com.calnobex.ipc.mycenter.UI.Adapter.MyShareUserAdapter
import com.calnobex.ipc.mycenter.UI.Interface.IMyShareImpl
import com.calnobex.ipc.mycenter.presenter.interfaces.IMySharePresenter

/**
 * Sharing: the users the caller shares devices with (a tap opens what they get), the stations
 * others share with the caller, and the way to share with one more user.
 */
class MyShareImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), IMyShareImpl {

    /**
     * Created in initView; setListener registers the item click on it, so initView must run before
     * setListener.
     */
    private lateinit var mAdapter: MyShareUserAdapter

    override fun initView() {
        TitleBarHelper.setTitleRes(getActivity(), R.string.my_share_title)
        val list = getActivity().findViewById<RecyclerView>(R.id.my_share_user_rv)
        list.layoutManager = LinearLayoutManager(getContext())
        mAdapter = MyShareUserAdapter(getContext())
        list.adapter = mAdapter
    }

    override fun setListener() {
        mAdapter.setOnItemClickListener(ClickListeners.OnItemClickListener { _, position ->
            val user = mAdapter.getItem(position) ?: return@OnItemClickListener
            ARouter.getInstance().build("/MyCenter/MyShareDetailActivity")
                    .withString("str_share_user_mail", user.receiverMail)
                    .withString("str_share_user_receiverid", user.receiverId)
                    .navigation()
        })
        // Reached from here, the add-user and detail screens change shares; on return, onResume
        // reloads both lists.
        getActivity().findViewById<LinearLayout>(R.id.add_share_ll).setOnClickListener {
            ARouter.getInstance().build("/MyCenter/MyAddShareUserActivity").navigation()
        }
    }

    /**
     * Reloads on each return, so shares added, changed or stopped on the next screens show.
     */
    override fun onResume() {
        (getPresenter() as IMySharePresenter).getMyShareUserList()
        // No request is made for these rows; they reflect whatever the device list last loaded.
        showSharedWithMe()
    }

    override fun getMyShareUserListResp(response: Response<DataMyShareUserList>?) {
        // A null or failed response keeps the previous list and the empty-text visibility as they
        // were.
        if (response == null || !response.isSuccessResponse) return
        mAdapter.setData(response.data.inviteList)
        // Decided after setData, so an empty invite list shows the empty text and any non-empty
        // one hides it.
        getActivity().findViewById<View>(R.id.tv_empty).visibility = if (mAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /** The stations of the device list that others share with the caller, with who shares them. */
    private fun showSharedWithMe() {
        val container = getActivity().findViewById<LinearLayout>(R.id.ll_share_with_me)
        // Cleared first because onResume calls this on every return; without it, the same rows
        // would pile up each time.
        container.removeAllViews()
        // orEmpty covers both a missing camera list and a null stationList, so no rows are added
        // in either case.
        StationDataManager.getInstance().dataCameraList?.stationList.orEmpty()
                .filter { it.shareFlag == OtherConstants.shareFlag1 }
                .forEach {
                    val row = LayoutInflater.from(getContext()).inflate(R.layout.mycenter_list_item_share_user, container, false)
                    row.findViewById<FontTextView>(R.id.user_name_tv).text =
                            it.stationName + " · " + getContext().getString(R.string.main_share_from, it.sharerName)
                    container.addView(row)
                }
        // The heading shows only when at least one row was added, so it is hidden when nothing is
        // shared with the caller.
        getActivity().findViewById<View>(R.id.tv_share_with_me).visibility = if (container.childCount > 0) View.VISIBLE else View.GONE
    }
}
