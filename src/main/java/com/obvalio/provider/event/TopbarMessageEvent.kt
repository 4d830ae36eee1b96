package com.obvalio.provider.event

/**
 * A message for the top bar of the screen in front: green when isSuccess, red otherwise.
 */
class TopbarMessageEvent(val message: String?, val isSuccess: Boolean)
