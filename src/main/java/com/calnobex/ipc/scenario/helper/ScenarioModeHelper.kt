package com.calnobex.ipc.scenario.helper

import android.support.annotation.DrawableRes
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevScenarioModeInfo
import com.calnobex.ipc.scenario.R

/**
 * Name, icon, card background and description of a scenario mode. The station's own modes are
 * 0 disarmed, 1 schedule (follows the time tasks), 2 home and 3 away; higher ids are modes the
 * user made. A name the user gave a mode is shown instead of its built-in one.
 */
object ScenarioModeHelper {
    /**
     * Indexed by mode id 0–3, so the order must match the ids.
     */
    private val names = intArrayOf(R.string.scenario_mode_disarmed, R.string.scenario_mode_schedule, R.string.scenario_mode_home, R.string.scenario_mode_away)
    private val descriptions = intArrayOf(R.string.scenario_mode_disarmed_desc, R.string.scenario_mode_schedule_desc, R.string.scenario_mode_home_desc, R.string.scenario_mode_away_desc)
    /**
     * The fifth entry is the custom one: coerceIn sends every id above 3 to it and negatives to 0.
     * For example, id 7 uses index 4.
     */
    private val icons = intArrayOf(R.drawable.ic_scenario_disarmed, R.drawable.ic_scenario_schedule, R.drawable.ic_scenario_home, R.drawable.ic_scenario_away, R.drawable.ic_scenario_custom)
    private val backgrounds = intArrayOf(R.drawable.bg_scenario_disarmed, R.drawable.bg_scenario_schedule, R.drawable.bg_scenario_home, R.drawable.bg_scenario_away, R.drawable.bg_scenario_custom)

    fun getModeName(mode: DevScenarioModeInfo): String = getModeName(mode.id, mode.name)

    fun getModeName(id: Int, name: String?): String =
            if (!name.isNullOrEmpty()) name else BaseApplication.getInstance().getString(names.getOrElse(id) { R.string.scenario_mode_custom })

    @DrawableRes
    fun getModeIcon(id: Int): Int = icons[id.coerceIn(0, icons.size - 1)]

    @DrawableRes
    fun getBackground(id: Int): Int = backgrounds[id.coerceIn(0, backgrounds.size - 1)]

    /** Null for the user's own modes. */
    fun getDescription(id: Int): String? = descriptions.getOrNull(id)?.let { BaseApplication.getInstance().getString(it) }
}
