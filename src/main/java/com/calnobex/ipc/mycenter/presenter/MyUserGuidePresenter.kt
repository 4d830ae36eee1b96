/*
 * Presenter with no behaviour of its own beyond what MBasePresenter provides for the given impl.
 */
package com.calnobex.ipc.mycenter.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.calnobex.ipc.mycenter.presenter.interfaces.IMyUserGuidePresenter

class MyUserGuidePresenter: MBasePresenter, IMyUserGuidePresenter {
    constructor(impl: BaseImpl) : super(impl)
}
