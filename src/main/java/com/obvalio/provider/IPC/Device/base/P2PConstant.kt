package com.obvalio.provider.IPC.Device.base

/**
 * Request ids start at 1 and count up, so -1 does not collide with a real one.
 */
object P2PConstant {
    /** Sync code of a reply the app makes itself when a request fails or times out. */
    const val DEFAULT_REQUEST_ID = -1
}
