/*
 * Wraps one lazily created Firebase Analytics client, built from the application context, and
 * forwards user ids and named events to it, copying each event's parameters into a string-only
 * Bundle before logging.
 */
package com.obvalio.provider.MBase.Utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvalio.commongroup.application.BaseApplication

class EventAnalytics @SuppressLint("MissingPermission") private constructor(context: Context) {
    companion object {
        private var sEventAnalytics: EventAnalytics? = null
        val instance: EventAnalytics
            get() {
                // The client is created only on first access, and later reads return the same
                // object.
                if (null == sEventAnalytics) {
                    sEventAnalytics = EventAnalytics(BaseApplication.getInstance())
                }
                return sEventAnalytics!!
            }

        /**
         * Lets Java callers write EventAnalytics.instance() instead of the generated property
         * getter.
         */
        @JvmName("instance") fun getInstance() = instance
    }

    @SuppressLint("MissingPermission")
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun setUserId(userId: String) {
        firebaseAnalytics.setUserId(userId)
    }

    fun reportEvent(eventName: String, itemId: String) {
        val params = Bundle()
        params.putString(itemId, itemId)
        firebaseAnalytics.logEvent(eventName, params)
    }

    /**
     * Each map entry becomes one string parameter, so an empty map logs the event with no
     * parameters.
     */
    fun reportEvent(eventName: String, datas: Map<String, String>) {
        val params = Bundle()
        for (data in datas) {
            params.putString(data.key, data.value)
        }
        firebaseAnalytics.logEvent(eventName, params)
    }
}
