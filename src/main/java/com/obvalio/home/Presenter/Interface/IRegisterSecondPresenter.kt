package com.obvalio.home.Presenter.Interface

/**
 * sendEmailCodeForRegist must come first, because emailRegisterNew needs the code it sends.
 */
interface IRegisterSecondPresenter {
    /**
     * Sends the registration code to the email.
     */
    fun sendEmailCodeForRegist(email: String?)

    /**
     * Creates the account with the code from the email, then logs in.
     */
    fun emailRegisterNew(email: String?, pw: String, code: String, lastname: String?, firstname: String?)
}
