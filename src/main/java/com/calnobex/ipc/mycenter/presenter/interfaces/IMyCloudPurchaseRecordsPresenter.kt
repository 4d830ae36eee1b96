package com.calnobex.ipc.mycenter.presenter.interfaces

/**
 * The request behind the cloud storage purchase records screen.
 */
interface IMyCloudPurchaseRecordsPresenter {

    /**
     * Loads one page (from 1) of the user's cloud storage orders.
     */
    fun getCloudOrderList(currentPage: Int, pageSize: Int)

}
