package com.obvalio.provider.event

/**
 * A camera's messages were switched on (isEnable) or off: the home list updates that camera.
 */
class MessageCameraStatusEvent(val cameraSn: String, val isEnable: Boolean)
