package com.obvalio.provider.event

/**
 * The message list goes back to no device filter and today's date, and reloads.
 */
class MessageResetConditionEvent
