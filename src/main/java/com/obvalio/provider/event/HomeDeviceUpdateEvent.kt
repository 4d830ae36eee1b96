package com.obvalio.provider.event

/**
 * A device's settings changed: the home list reloads the device list.
 */
class HomeDeviceUpdateEvent
