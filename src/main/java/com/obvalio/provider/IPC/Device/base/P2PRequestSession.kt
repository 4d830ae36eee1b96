package com.obvalio.provider.IPC.Device.base

/**
 * A request in flight, with the id of the job that times it out.
 */
class P2PRequestSession(val request: ConnectConfig) {
    /**
     * Stays 0 until a job id is assigned.
     */
    var jobId = 0
}
