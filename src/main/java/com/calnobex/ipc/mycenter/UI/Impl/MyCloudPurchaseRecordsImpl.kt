/*
 * Pages through the cloud orders. initData loads page 1. The scroll listener asks for page + 1
 * once the list can scroll no further, but only while more rows may exist and no request is in
 * flight. getCloudOrderListResp records the page it got, works out hasMore, and either replaces or
 * appends the rows.
 */
package com.calnobex.ipc.mycenter.UI.Impl

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCloudOrderInfo
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.MBase.config.OtherConstants
import com.calnobex.ipc.mycenter.UI.Adapter.MyCloudPurchaseRecordsAdapter
import com.calnobex.ipc.mycenter.UI.Interface.MyCloudPurchaseRecordsView
import com.calnobex.ipc.mycenter.presenter.interfaces.IMyCloudPurchaseRecordsPresenter

/**
 * The user's paid cloud storage orders, newest first; the next page loads when the list is
 * scrolled to its end and the last page was full.
 */
class MyCloudPurchaseRecordsImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), MyCloudPurchaseRecordsView {

    private lateinit var mAdapter: MyCloudPurchaseRecordsAdapter
    /**
     * The last page loaded successfully; the next request asks for one more.
     */
    private var page = 1
    /**
     * False until a full page arrives, so a short first page never triggers paging.
     */
    private var hasMore = false
    /**
     * onScrolled fires many times at the bottom; this flag stops repeat requests until the answer
     * arrives.
     */
    private var loading = false

    override fun initView() {
        TitleBarHelper.setTitleRes(getActivity(), R.string.cloud_records_title)
        val list = getActivity().findViewById<RecyclerView>(R.id.cloud_records_rv)
        list.layoutManager = LinearLayoutManager(getContext())
        mAdapter = MyCloudPurchaseRecordsAdapter(getContext())
        list.adapter = mAdapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the end of the list is reached.
                if (hasMore && !loading && !recyclerView.canScrollVertically(1)) load(page + 1)
            }
        })
    }

    override fun initData() {
        load(1)
    }

    private fun load(currentPage: Int) {
        loading = true
        (getPresenter() as IMyCloudPurchaseRecordsPresenter).getCloudOrderList(currentPage, OtherConstants.listPageSize)
    }

    fun getCloudOrderListResp(response: Response<List<DataCloudOrderInfo>>?, currentPage: Int) {
        // Cleared before the error check, so a failed load can be retried by scrolling. page stays
        // unchanged, so the retry asks for the same page.
        loading = false
        if (response == null || !response.isSuccessResponse) {
            showToast(1003, response?.stateMsg)
            return
        }
        val rows = response.data.orEmpty()
        page = currentPage
        // If listPageSize were 20, a page of 20 rows sets hasMore and a page of 13 clears it.
        hasMore = rows.size >= OtherConstants.listPageSize
        if (currentPage == 1) {
            // Page 1 replaces the list with a mutable copy, which the appends below rely on.
            mAdapter.setData(rows.toMutableList())
        } else {
            mAdapter.data.addAll(rows)
            mAdapter.notifyDataSetChanged()
        }
        // The empty message shows only when there are no rows at all, after either path.
        getActivity().findViewById<View>(R.id.tv_empty).visibility = if (mAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }
}
