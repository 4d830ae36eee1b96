package com.obvalio.home.presenter.iface

/**
 * The station does the pairing, so it must already be bound.
 */
interface IBindCameraPresenter {
    /**
     * Checks the camera with the server, then has the station pair it (P2P 406).
     */
    fun addCamera(cameraCode: String?, cameraName: String)
}
