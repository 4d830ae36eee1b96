/*
 * Declares how a presenter is asked to check a share recipient's mail.
 */
package com.calnobex.ipc.mycenter.presenter.interfaces

interface IMyAddShareUserPresenter {

    fun checkShareMail(receiverMail: String)

}
