package com.obvalio.provider.event

/**
 * A push message arrived: the home screen refreshes its message count.
 */
class NewMessageEvent
