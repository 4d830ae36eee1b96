package com.obvalio.provider.MBase.config

/**
 * The init string the P2P library is started with.
 */
object PpcsKeys {
    /**
     * getPpcsKey() returns this constant unchanged.
     */
    private const val PPCS_KEY = "PPCS-LOCAL"

    @JvmStatic
    fun getPpcsKey(): String = PPCS_KEY
}
