package com.calnobex.ipc.message.presenter2

/**
 * Presenter contract for the message tab: messages of one day and devices, paged, the month's
 * filter choices, and deletion.
 */
interface IMessagePresenter {
    /**
     * Paged: lastNoticeId marks where the next page begins.
     */
    fun getMessageList(date: String, deviceSn: String, lastNoticeId: Int)

    fun getMessageFilter(date: String)

    fun removeMessage(noticeIds: String)
}
