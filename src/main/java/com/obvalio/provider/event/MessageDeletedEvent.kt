package com.obvalio.provider.event

/**
 * The message at this list position was deleted from the play screen. The name is spelled as the
 * message list reads it.
 */
class MessageDeletedEvent(val positoin: Int)
