package com.obvalio.provider.IPC.Device.base

import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

/**
 * Hands out request ids unique across the app and knows the replies to its own requests.
 */
class RequestTracker(val tag: String) {

    companion object {
        /**
         * Shared by every tracker, so two trackers never hand out the same id.
         */
        private val nextId = AtomicInteger(1)
    }

    private val ids: MutableSet<Int> = Collections.synchronizedSet(HashSet())

    fun allocateRequestId(): Int {
        val id = nextId.getAndIncrement()
        ids.add(id)
        return id
    }

    /**
     * Only ids still open match, so a reply that arrives after cancelRequest or close is ignored.
     */
    fun matchResponse(resp: CommandResponse): Boolean = ids.contains(resp.requestId)

    /** Forgets one request, so its reply and timeout reach no one. */
    fun cancelRequest(requestId: Int) {
        if (ids.remove(requestId)) P2PManager.instance.removeRequest(requestId)
    }

    /** Forgets the requests still open, so their replies and timeouts reach no one. */
    fun close() {
        // Iterating a synchronizedSet needs its lock; without it, a concurrent add can throw
        // ConcurrentModificationException.
        synchronized(ids) {
            ids.forEach { P2PManager.instance.removeRequest(it) }
            ids.clear()
        }
    }
}
