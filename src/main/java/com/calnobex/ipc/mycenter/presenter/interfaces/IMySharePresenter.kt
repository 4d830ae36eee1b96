package com.calnobex.ipc.mycenter.presenter.interfaces

interface IMySharePresenter {

    /**
     * Loads the list of users this account shares with.
     */
    fun getMyShareUserList()

}
