package com.calnobex.ipc.mycenter.presenter.interfaces

/**
 * What the account screen asks of its presenter: profile and logout.
 */
interface IMyPersionPresenter {

    /**
     * Logs out on the server, drops the stored user and opens login.
     */
    fun Logout()

    /**
     * Loads the stored user's profile.
     */
    fun requestProfile()
}
