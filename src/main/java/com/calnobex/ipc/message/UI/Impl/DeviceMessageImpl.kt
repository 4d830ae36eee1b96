/*
 * Shows a paged list of device messages and lets the user select and delete them. Requests go to
 * the presenter, cast to IDeviceMessagePresenter, and its replies come back through
 * getMessageListResp and removeMessageResp, which change the adapter's dataList. lastNoticeId is
 * the paging cursor: a refresh sets it to 0 so the reply replaces the list, and load-more sets it
 * to the last item's noticeId so the reply is appended. Edit mode shows a bottom bar with
 * select-all, cancel and delete, and the title counts the selected items. The response handlers
 * and setListener use mMsgListAdapter with !!, so they need initView to have created it first.
 */
package com.calnobex.ipc.message.UI.Impl

import android.app.Activity
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.obvalio.commongroup.Utils.Dialog.Dialog.BaseCommonDialog
import com.obvalio.commongroup.Utils.Dialog.Dialog.CommonDialog
import com.obvalio.commongroup.Utils.Other.ClickListeners
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMessageList
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.LoadErrorViewHelper
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.MBase.config.OtherConstants
import com.obvalio.provider.event.MainShowDeviceMessageDotEvent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.calnobex.ipc.message.R
import com.calnobex.ipc.message.UI.Adapter.DeviceMsgListAdapter
import com.calnobex.ipc.message.UI.callback.DeviceMessageCallback
import com.calnobex.ipc.message.presenter2.IDeviceMessagePresenter
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.EventBus

/**
 * Implements DeviceMessageCallback so the presenter can deliver its replies here. It is also the
 * click listener for the edit-bar views, through onClick.
 */
class DeviceMessageImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), DeviceMessageCallback {

    /**
     * Created in initView. Its dataList holds both the loaded messages and each item's isSelect
     * flag, and every selection count is read from there.
     */
    var mMsgListAdapter: DeviceMsgListAdapter? = null

    /**
     * 0 asks for the first page. Any other value is the noticeId of the last loaded item, set in
     * loadMoreData.
     */
    private var lastNoticeId: Int = 0

    /**
     * Toggled by the title-bar icon. It is set back to false by cancel and by a successful delete.
     */
    var isEdit: Boolean = false
    /**
     * Selection size captured when delete is confirmed, so the success toast can pick its text.
     * For example, 1 uses the singular string and 3 uses the plural string formatted with 3.
     */
    private var mDelCount: Int = 0
    /**
     * Used with ?. so the empty-state update tolerates it being null.
     */
    private var mEditImageView: ImageView? = null

    /**
     * Both spinners are stopped whichever request this answers. The dot event is posted with false
     * for failures as well as successes.
     */
    override fun getMessageListResp(response: Response<DataMessageList>?, lastNoticeId: Int) {
        (activity.findViewById(R.id.refreshLayout) as SmartRefreshLayout).finishRefresh()
        (activity.findViewById(R.id.refreshLayout) as SmartRefreshLayout).finishLoadMore()
        EventBus.getDefault().post(MainShowDeviceMessageDotEvent(false))
        if (response != null && response.isSuccessResponse()) {
            // A cursor of 0 marks a refresh, so the list is cleared first. For example, a refresh
            // returning 20 items leaves 20, and a load-more from the 20th item's noticeId appends
            // the next page after them.
            if (lastNoticeId == 0) {
                mMsgListAdapter!!.dataList.clear()
            }
            mMsgListAdapter!!.dataList.addAll(response.data.list)
            mMsgListAdapter!!.notifyDataSetChanged()
            updateBottomUI()
        } else if (lastNoticeId == 0) {
            LoadErrorViewHelper.setLoadErrorVisibility(activity, View.VISIBLE)
            LoadErrorViewHelper.setRetryListener(activity, object : View.OnClickListener {
                override fun onClick(view: View?) {
                    LoadErrorViewHelper.setLoadErrorVisibility(activity, View.GONE)
                    refreshData()
                }
            })
        }
        // Also runs after a failure, so the empty placeholder and edit icon always match what the
        // adapter holds.
        onMsgListDataUpdated()
    }

    /**
     * With zero items the edit icon is dimmed to half alpha and disabled, and the empty
     * placeholder is shown.
     */
    private fun onMsgListDataUpdated() {
        if (mMsgListAdapter!!.dataList.size > 0) {
            mEditImageView?.isEnabled = true
            mEditImageView?.alpha = 1f
            activity.findViewById<LinearLayout>(R.id.message_empty_ll).visibility = View.GONE
        } else {
            mEditImageView?.isEnabled = false
            mEditImageView?.alpha = 0.5f
            activity.findViewById<LinearLayout>(R.id.message_empty_ll).visibility = View.VISIBLE
        }
    }

    override fun removeMessageResp(response: Response<Any>?) {
        if (response != null && response.isSuccessResponse()) {
            // The toast text is chosen and formatted from the captured mDelCount, not from the
            // response.
            showToast(1001,  String.format(if (mDelCount == 1) getString(R.string.msg_edit_delete_success_message1) else getString(R.string.msg_edit_delete_success_message), mDelCount))
            // Drops the items still flagged isSelect, then leaves edit mode. setEditMode resets
            // the title count to 0.
            mMsgListAdapter!!.removeSelectedItems()
            updateBottomUI()
            onMsgListDataUpdated()
            isEdit = false
            setEditMode(isEdit)
        } else
            showToast(1003, response?.stateMsg ?: "")
    }

    /**
     * Must run before setListener and before any response arrives, because those use the adapter
     * with !!.
     */
    override fun initView() {
        activity.findViewById<RecyclerView>(R.id.rv_msg_list).layoutManager = LinearLayoutManager(context)
        mMsgListAdapter = DeviceMsgListAdapter(context)
        activity.findViewById<RecyclerView>(R.id.rv_msg_list).adapter = mMsgListAdapter
        setEditMode(isEdit)
        TitleBarHelper.setTitleRes(activity, R.string.messages)
        // Each press first clears every item's isSelect and shows a count of 0, so entering or
        // leaving edit mode always starts with nothing selected.
        TitleBarHelper.setRightIcon(activity, activity.resources.getDrawable(R.drawable.common_title_editor_nor), object : View.OnClickListener {
            override fun onClick(view: View?) {
                //清除选中
                mMsgListAdapter?.dataList?.forEach { item -> item.isSelect = false }
                updateSelectCount(0)
                mMsgListAdapter?.notifyDataSetChanged()
                isEdit = !isEdit
                setEditMode(isEdit)
            }
        })

        // Fetched after the right icon is configured. onMsgListDataUpdated enables or dims it.
        mEditImageView = activity.findViewById(R.id.title_bar_right_iv1)

        // setEditMode(true) registers these same three listeners again.
        activity.findViewById<FontTextView>(R.id.edit_bar_left).setOnClickListener(this)
        activity.findViewById<RelativeLayout>(R.id.delete_video).setOnClickListener(this)
        activity.findViewById<FontTextView>(R.id.edit_bar_right).setOnClickListener(this)

        activity.findViewById<RecyclerView>(R.id.rv_msg_list).addItemDecoration(
                HorizontalDividerItemDecoration.Builder(activity).color(ContextCompat.getColor(activity, R.color.color_line)).sizeResId(R.dimen.dp_0_5).margin(activity.resources.getDimensionPixelSize(R.dimen.dp_20), activity.resources.getDimensionPixelSize(R.dimen.dp_20)).build()
        )
    }

    /**
     * Shows or hides the edit bar, delete button and shadow, and tells the adapter the mode.
     * Entering also resets the select-all button to unselected with "select all" text, to match
     * the count of 0. This method does not clear item flags itself; the title-icon handler does
     * that.
     */
    private fun setEditMode(edit: Boolean) {
        if (edit) {
            activity.findViewById<RelativeLayout>(R.id.rl_edit).visibility = View.VISIBLE
            activity.findViewById<RelativeLayout>(R.id.delete_video).visibility = View.VISIBLE
            activity.findViewById<ImageView>(R.id.iv_delete_shadow).visibility = View.VISIBLE
            updateSelectCount(0)
            activity.findViewById<FontTextView>(R.id.edit_bar_left).setOnClickListener(this)
            activity.findViewById<FontTextView>(R.id.edit_bar_right).setOnClickListener(this)
            activity.findViewById<RelativeLayout>(R.id.delete_video).setOnClickListener(this)
            mMsgListAdapter?.setEditMode(true)
            activity.findViewById<FontTextView>(R.id.edit_bar_left).isSelected = false
            activity.findViewById<FontTextView>(R.id.edit_bar_left).setText(R.string.select_all)
        } else {
            activity.findViewById<RelativeLayout>(R.id.rl_edit).visibility = View.GONE
            activity.findViewById<RelativeLayout>(R.id.delete_video).visibility = View.GONE
            activity.findViewById<ImageView>(R.id.iv_delete_shadow).visibility = View.GONE
            updateSelectCount(0)
            mMsgListAdapter?.setEditMode(false)
        }
    }

    /**
     * The title reads messages plus the count in parentheses, e.g. "(3)". The rl_delete_enable
     * view is visible only when the count is 0.
     */
    private fun updateSelectCount(count: Int) {
        activity.findViewById<FontBoldTextView>(R.id.edit_bar_title).text = getString(R.string.messages) + "(" + count + ")"
        activity.findViewById<View>(R.id.rl_delete_enable).visibility = if (count > 0) View.GONE else View.VISIBLE
    }

    /**
     * Each pull schedules its own finish after OtherConstants.discoveryTimeout, so the spinner
     * closes even if no reply comes. getMessageListResp may close it sooner.
     */
    override fun setListener() {
        activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(OtherConstants.discoveryTimeout)
                refreshData()
            }
        })

        activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(OtherConstants.discoveryTimeout)
                loadMoreData()
            }
        })

        // Taps only toggle selection while in edit mode and are ignored otherwise. Any exception,
        // such as a stale position, is logged rather than thrown.
        mMsgListAdapter!!.setOnItemClickListener(object : ClickListeners.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                try {
                    if (mMsgListAdapter != null && isEdit) {
                        mMsgListAdapter!!.dataList[position].isSelect = !mMsgListAdapter!!.dataList[position].isSelect
                        updateBottomUI()
                        mMsgListAdapter!!.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }
        })
    }

    /**
     * Recounts from the adapter's selected items rather than tracking a running total.
     */
    private fun updateBottomUI() {
        val list = mMsgListAdapter!!.getSelectedItems()
        updateSelectCount(list!!.size)
    }

    /**
     * autoRefresh fires the refresh listener, so the first load takes the same path as a pull:
     * refreshData with cursor 0.
     */
    override fun initData() {
        activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        setEditMode(isEdit)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.edit_bar_left -> {
                // The button's isSelected flag records whether select-all is active. A second
                // press clears every flag and shows a count of 0.
                if (activity.findViewById<FontTextView>(R.id.edit_bar_left).isSelected) {
                    activity.findViewById<FontTextView>(R.id.edit_bar_left).isSelected = false
                    mMsgListAdapter?.dataList?.forEach { item ->
                        item.isSelect = false
                    }
                    updateSelectCount(0)
                    mMsgListAdapter?.notifyDataSetChanged()
                    activity.findViewById<FontTextView>(R.id.edit_bar_left).setText(R.string.select_all)
                } else {
                    activity.findViewById<FontTextView>(R.id.edit_bar_left).isSelected = true
                    // Ends up equal to the list size, e.g. 12 items gives "(12)".
                    var count = 0
                    mMsgListAdapter?.dataList?.forEach { item ->
                        item.isSelect = true
                        count++
                    }
                    updateSelectCount(count)
                    mMsgListAdapter?.notifyDataSetChanged()
                    activity.findViewById<FontTextView>(R.id.edit_bar_left).setText(R.string.deselect_all)
                }
            }
            // With nothing selected, nothing happens. Otherwise the count is saved in mDelCount
            // before the dialog, for the later toast.
            R.id.delete_video -> {
                if (mMsgListAdapter != null) {
                    val list = mMsgListAdapter!!.getSelectedItems()
                    if (list != null && list.size > 0) {

                        mDelCount = list.size
                        // The prompt uses the singular string for one item and the plural string
                        // otherwise, formatted with the selection size.
                        createDialog(String.format(if (mDelCount == 1) getString(R.string.msg_edit_delete_one_message) else getString(R.string.msg_edit_delete_messages), list.size),
                                "",
                                context.resources.getString(R.string.common_cancel),
                                context.resources.getString(R.string.common_delete),
                                context.resources.getColor(R.color.common_FE5656)).setLeftButtonListener(object : CommonDialog.DialogOnClickListener {
                            // Cancel sends no request.
                            override fun onClickListener(position: Int, dialog: BaseCommonDialog?) {
                            }

                        }).setRightButtonListener(object : CommonDialog.DialogOnClickListener {
                            // Sends the notice ids selected at the moment the delete button is
                            // pressed.
                            override fun onClickListener(position: Int, dialog: BaseCommonDialog?) {
                                (presenter as IDeviceMessagePresenter).removeMessage(mMsgListAdapter!!.getSelectedNoticeIds())
                            }
                        }).show()
                    }
                }
            }
            // Leaves edit mode. Item isSelect flags are not cleared here, and the title icon
            // clears them on its next press.
            R.id.edit_bar_right -> {//取消
                isEdit = false
                setEditMode(isEdit)
            }
        }

    }

    /**
     * With an empty list the cursor keeps its previous value, which is 0 after a refresh. For
     * example, if the last item's noticeId is 512, the request asks for messages after 512.
     */
    private fun loadMoreData() {
        if (mMsgListAdapter != null && mMsgListAdapter!!.dataList != null && mMsgListAdapter!!.dataList.size > 0) {
            lastNoticeId = mMsgListAdapter!!.dataList[mMsgListAdapter!!.dataList.lastIndex].noticeId
        }
        getMessageList()
    }

    private fun getMessageList() {
        (presenter as IDeviceMessagePresenter).getMessageList(lastNoticeId)
    }

    /**
     * Resetting to 0 makes getMessageListResp replace the list rather than append to it.
     */
    private fun refreshData() {
        lastNoticeId = 0
        getMessageList()
    }
}
