package com.calnobex.ipc.mycenter.presenter.interfaces

/**
 * What the change-password screen asks of its presenter.
 */
interface IMyPersionChangePwPresenter {

    /**
     * Changes the password; both are given in plain form.
     */
    fun changePassword(oldPassword: String, newPassword: String)
}
