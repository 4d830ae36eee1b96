/*
 * Declares no members; everything it does comes from MBasePresenter.
 */
package com.calnobex.ipc.mycenter.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.provider.MBase.MBase.MBasePresenter

class MyAboutPresenter(impl : BaseImpl) : MBasePresenter(impl) {
}
