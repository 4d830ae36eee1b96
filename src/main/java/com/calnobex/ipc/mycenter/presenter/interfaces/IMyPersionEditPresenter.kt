package com.calnobex.ipc.mycenter.presenter.interfaces

/**
 * The one request of the profile edit screen.
 */
interface IMyPersionEditPresenter {

    /**
     * Saves the user's first and last name.
     */
    fun modifyProfile(firstName: String, lastName: String)
}
