package com.obvalio.home.presenter.iface

/**
 * The login screen's one server call; username is the account's email.
 */
interface ILoginPresenter {
    /**
     * Logs in with the account's email and password.
     */
    fun startLogin(username: String, password: String)
}
