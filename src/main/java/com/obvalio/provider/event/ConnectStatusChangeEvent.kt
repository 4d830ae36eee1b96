package com.obvalio.provider.event

import com.obvalio.provider.IPC.Device.Bean.OtherBean.ConnectInfo

/**
 * A station's P2P link went online, offline or connecting.
 */
class ConnectStatusChangeEvent(val connectInfo: ConnectInfo)
