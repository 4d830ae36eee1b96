/*
 * Contract for a presenter with one method, emailVerify, taking an email string.
 */
package com.obvalio.home.presenter.iface

interface RegisterFirstPresenter {
    fun emailVerify(email:String)
}
