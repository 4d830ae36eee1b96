package com.calnobex.ipc.message.presenter2

/**
 * Presenter contract for the device message list: paged loading and deletion.
 */
interface  IDeviceMessagePresenter {
    /**
     * 获取消息列表
     * @param lastNoticeId 上一条消息id
     */
    fun getMessageList(lastNoticeId:Int)

    /**
     * 删除消息
     * @param noticeIds 消息id
     */
    fun removeMessage(noticeIds:String)
}
