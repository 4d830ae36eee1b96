package com.obvalio.provider.event

import com.obvalio.provider.IPC.Device.base.CommandResponse

/**
 * A station's reply (or the app's own failure reply) to a tracked request.
 */
class P2PResponeEvent(val response: CommandResponse)
