package com.obvalio.home.UI.Adapter

/**
 * One tile of the add-device screen: its title and icon, the type sent to the server and the
 * hardware version kept for the next steps.
 */
data class DevItemData(val titleRes: Int, val iconRes: Int, val type: String, val hardVer: String)
