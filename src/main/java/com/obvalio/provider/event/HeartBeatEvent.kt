package com.obvalio.provider.event

import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList

/**
 * The cameras' state as the last status refresh gave it.
 */
class HeartBeatEvent(val dataCameraList: DataCameraList)
