package com.obvalio.provider.event

/**
 * Unread device messages exist (isShow) or not: the main screen shows or hides their dot.
 */
class MainShowDeviceMessageDotEvent(val isShow: Boolean)
