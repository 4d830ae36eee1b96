package com.obvalio.provider.event

/**
 * The cached station data changed: the home list redraws.
 */
class StationDataRefreshEvent
