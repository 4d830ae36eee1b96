package com.calnobex.ipc.scenario.Bean

/**
 * One camera's row in a scenario mode: its model (hardver) and name, and whether the mode sends
 * its notifications and sounds its alarm (1 or 0).
 */
class ScenarioCameraUIBean(val channel: Int, val model: String?, val name: String?, var notification: Int, var alarm: Int)
