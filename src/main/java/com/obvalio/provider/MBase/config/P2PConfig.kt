package com.obvalio.provider.MBase.config

/**
 * Settings of the P2P link.
 */
class P2PConfig {
    /**
     * A plain val in a companion object: Java reads it as P2PConfig.Companion.getReadTimeout().
     */
    companion object {
        /** ms to wait for the rest of a command packet on channel 0. */
        val readTimeout = 3000
    }
}
