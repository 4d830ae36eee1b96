/*
 * Process-wide event bus that delivers each posted object to every FlowableProcessor listed under
 * its event type key. post looks up the list and calls onNext on each processor. With no list or
 * an empty one the event is dropped. Exceptions during delivery are printed and not rethrown to
 * the caller.
 */
package com.obvalio.commongroup.Utils.event;

import io.reactivex.processors.FlowableProcessor;

import android.support.annotation.NonNull;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class RxBus {
    private static final String TAG = "a";
    private static RxBus instance;
    //key -->> eventTypes  value -->> subscribers
    private ConcurrentHashMap<Object, List<FlowableProcessor>> subscribers = new ConcurrentHashMap<>();

    /**
     * Creates the single instance lazily; synchronized so concurrent first calls get the same one.
     */
    public static synchronized RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    private RxBus() {
    }

    /**
     * RxBus的发射器
     *
     * @param eventType the event type
     * @param object    the object
     */
    public void post(@NonNull Object eventType, @NonNull Object object) {
        try {
            List<FlowableProcessor> flowables = subscribers.get(eventType);
            if (!isCollectionEmpty(flowables)) {
                for (FlowableProcessor f : flowables) {
                    f.onNext(object);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isCollectionEmpty(Collection c) {
        // Treats null as empty, so an event type with no entry needs no special case.
        return c == null || c.isEmpty();
    }
}
