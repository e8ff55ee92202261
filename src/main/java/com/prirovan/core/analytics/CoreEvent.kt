/*
 * Models analytics events as a sealed hierarchy of name-and-params types, split by destination,
 * with the Facebook events forming a nested sealed group. Every concrete data class is marked for
 * Moshi to generate a JSON adapter.
 */
package com.prirovan.core.analytics

import com.squareup.moshi.JsonClass

sealed class CoreEvent(
    open val name: String,
    open val params: Map<String, Any>,
) {
    @JsonClass(generateAdapter = true)
    data class AppsFlyerEvent(
        override val name: String,
        override val params: Map<String, Any> = emptyMap(),
    ) : CoreEvent(name, params)

    @JsonClass(generateAdapter = true)
    data class FirebaseEvent(
        override val name: String,
        override val params: Map<String, Any> = emptyMap(),
    ) : CoreEvent(name, params)

    /**
     * Unlike the AppsFlyer and Firebase events, Facebook events have no default for params, so
     * callers must pass a map.
     */
    sealed class FacebookEvent(
        override val name: String,
        override val params: Map<String, Any>,
    ) : CoreEvent(name, params) {
        @JsonClass(generateAdapter = true)
        data class BaseFacebookEvent(
            override val name: String,
            override val params: Map<String, Any>,
        ) : FacebookEvent(name, params)

        /**
         * Adds a numeric valueToSum that the shared base type does not hold.
         */
        @JsonClass(generateAdapter = true)
        data class Event(
            val valueToSum: Double,
            override val name: String,
            override val params: Map<String, Any>,
        ) : FacebookEvent(name, params)

        // A purchase has no name of its own; it reports an empty one.
        @JsonClass(generateAdapter = true)
        data class PurchaseEvent(
            val valueToSum: Double,
            val currency: String,
            override val params: Map<String, Any>,
        ) : FacebookEvent("", params)
    }
}
