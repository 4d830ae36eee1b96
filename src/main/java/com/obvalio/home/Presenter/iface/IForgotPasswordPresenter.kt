package com.obvalio.home.presenter.iface

/**
 * The forgot-password screen's server calls: mail a code, then set the password with that code.
 */
interface IForgotPasswordPresenter {
    /**
     * Mails a code for resetting the account's password.
     */
    fun sendEmailCodeForForgot(email: String)

    /**
     * Sets a new password with the mailed code.
     */
    fun updatePassword(email: String, verifyCode: String, password: String)
}
