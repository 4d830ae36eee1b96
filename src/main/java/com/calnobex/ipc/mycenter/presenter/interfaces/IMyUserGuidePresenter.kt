package com.calnobex.ipc.mycenter.presenter.interfaces

/**
 * The user guide asks nothing of its presenter.
 */
interface IMyUserGuidePresenter
