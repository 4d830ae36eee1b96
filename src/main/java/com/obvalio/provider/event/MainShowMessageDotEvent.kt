package com.obvalio.provider.event

/**
 * Unread messages exist (isShow) or not: the main screen shows or hides the dot on the messages tab.
 */
class MainShowMessageDotEvent(val isShow: Boolean)
