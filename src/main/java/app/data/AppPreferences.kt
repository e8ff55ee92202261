/*
 * Persists app settings in one SharedPreferences store, with each getter/setter pair using a fixed
 * key from the companion object. Flags, strings and counts go through platform getters or app.core
 * extension helpers. The update timestamp, debug feature flags and both pickup-point maps are
 * converted to JSON strings with Moshi adapters first. Pickup points and their coordinates are
 * each stored as one JSON object keyed by CorePickupPointType name, so every set call reads the
 * whole map, changes one entry and writes it back.
 */
package app.data

import android.content.SharedPreferences
import app.core.getBooleanOrNull
import app.core.getPreferenceKeys
import app.core.getStringList
import app.core.putBoolean
import app.core.putInt2
import app.core.putString2
import app.core.putStringList
import app.core.removeKeys
import com.prirovan.core.data.CoreFeatureFlag
import com.prirovan.core.data.CorePickupPointType
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.LocalDateTime

abstract class AppPreferences(
    private val prefs: SharedPreferences,
    private val moshi: Moshi
) {

    /**
     * Defaults to true when the key has never been written, so a fresh store reports a first run
     * until false is stored.
     */
    fun isAppFirstRun(): Boolean =
        prefs.getBoolean(PREF_APP_FIRST_RUN, true)

    fun setAppFirstRun(value: Boolean) {
        prefs.putBoolean(PREF_APP_FIRST_RUN, value)
    }

    fun getDeliveryType(): String? =
        prefs.getString(PREF_CHECKOUT_LAST_USED_DELIVERY_TYPE, null)

    fun setDeliveryType(value: String?) {
        prefs.putString2(PREF_CHECKOUT_LAST_USED_DELIVERY_TYPE, value)
    }

    fun getPaymentType(): String? =
        prefs.getString(PREF_CHECKOUT_LAST_USED_PAYMENT, null)

    fun setPaymentType(value: String?) {
        prefs.putString2(PREF_CHECKOUT_LAST_USED_PAYMENT, value)
    }

    fun getFirstPurchase(): Boolean? =
        prefs.getBooleanOrNull(PREF_FIRST_PURCHASE, true)

    fun setFirstPurchase(value: Boolean?) {
        // A null value is stored as true, the same value the getter passes as its default.
        prefs.putBoolean(PREF_FIRST_PURCHASE, value ?: true)
    }

    fun isHapticFeedbackEnabled(): Boolean =
        prefs.getBoolean(PREF_HAPTIC_FEEDBACK_FLAG, true)

    fun setHapticFeedback(value: Boolean) {
        prefs.putBoolean(PREF_HAPTIC_FEEDBACK_FLAG, value)
    }

    fun isLocationPermissionDenied(): Boolean =
        prefs.getBoolean(PREF_LOCATION_PERMISSION, false)

    fun setLocationPermissionDenied(value: Boolean) {
        prefs.putBoolean(PREF_LOCATION_PERMISSION, value)
    }

    fun getNeedUpdateTimestamp(): LocalDateTime? {
        val json = prefs.getString(PREF_NEED_UPDATE_TIMESTAMP, null)
        return json?.let {
            // The stored string is the Moshi JSON form of the timestamp, so it must be read back
            // through the same LocalDateTime adapter; a missing key gives null without parsing.
            moshi.adapter(LocalDateTime::class.java).fromJson(it)
        }
    }

    fun setNeedUpdateTimestamp(timestamp: LocalDateTime?) {
        // A null timestamp yields a null json string, which is handed to putString2 as is.
        val json = timestamp?.let {
            moshi.adapter(LocalDateTime::class.java).toJson(it)
        }
        prefs.putString2(PREF_NEED_UPDATE_TIMESTAMP, json)
    }

    fun getCachedNotificationsPermission(): Boolean? =
        prefs.getBooleanOrNull(PREF_CACHED_NOTIFICATIONS_PERMISSION, false)

    fun setCachedNotificationsPermission(value: Boolean?) {
        // Only true is written as true; null and false are both written as false, so after this
        // call the two cannot be told apart.
        prefs.putBoolean(PREF_CACHED_NOTIFICATIONS_PERMISSION, value == true)
    }

    fun getPostNotificationsPermission(): Boolean? =
        prefs.getBooleanOrNull(PREF_POST_NOTIFICATIONS_PERMISSION, false)

    fun setPostNotificationsPermission(value: Boolean?) {
        // Same rule as the cached flag: null is written as false.
        prefs.putBoolean(PREF_POST_NOTIFICATIONS_PERMISSION, value == true)
    }

    fun getRecentSearchPhrases(): List<String>? =
        prefs.getStringList(PREF_RECENT_SEARCH_PHRASES)

    fun setRecentSearchPhrases(value: List<String>) {
        prefs.putStringList(PREF_RECENT_SEARCH_PHRASES, value)
    }

    /**
     * Removes every key from getPreferenceKeys except the first-run flag, so isAppFirstRun keeps
     * its stored value after a clear; the removal takes effect through the apply() call on the
     * returned result.
     */
    fun clearPreferencesExceptFirstRun() {
        prefs.removeKeys(
            prefs.getPreferenceKeys()
                .filterNot {
                    it == PREF_APP_FIRST_RUN
                }
        ).apply()
    }

    /**
     * Looks the type up by its enum constant name in the decoded map; an absent entry, absent key
     * or undecodable value all give null.
     */
    fun getPickupPointCoordinates(pickupPointType: CorePickupPointType): String? =
        readPickupPointCoordinates()[pickupPointType.name]

    fun getPickupPoint(pickupPointType: CorePickupPointType): String? =
        readPickupPoints()[pickupPointType.name]

    fun setPickupPointCoordinates(pickupPointType: CorePickupPointType, value: String?) {
        // Read-modify-write on the whole map: null drops this type's entry and any other value
        // replaces it, while other types' entries are written back unchanged. With entries for two
        // types, passing null for one writes a map holding only the other.
        val coordinates = readPickupPointCoordinates().toMutableMap().apply {
            if (value == null) {
                remove(pickupPointType.name)
            } else {
                put(pickupPointType.name, value)
            }
        }
        writePickupPointCoordinates(coordinates)
    }

    fun setPickupPoint(pickupPointType: CorePickupPointType, value: String?) {
        // Same steps as setPickupPointCoordinates, but on the separate PICKUPS_KEY map, so this
        // call leaves the stored coordinates untouched.
        val points = readPickupPoints().toMutableMap().apply {
            if (value == null) {
                remove(pickupPointType.name)
            } else {
                put(pickupPointType.name, value)
            }
        }
        writePickupPoints(points)
    }

    fun getDebugFeatureFlags(): List<CoreFeatureFlag> {
        // The "[]" default makes a never-written key decode to an empty list; the !! on fromJson
        // requires the stored JSON to decode to a non-null list.
        val flags = prefs.getString(PREF_DEBUG_FEATURE_FLAGS, "[]")!!
        return debugFeatureFlagsAdapter.fromJson(flags)!!
    }

    fun setDebugFeatureFlags(flags: List<CoreFeatureFlag>) {
        // Writes the whole list each time, replacing the earlier list rather than merging with it.
        prefs.edit().putString(PREF_DEBUG_FEATURE_FLAGS, debugFeatureFlagsAdapter.toJson(flags)).apply()
    }

    fun getFeedbackRequestsCount(): Int = prefs.getInt(PREF_FEEDBACK_REQUESTS_COUNT, 0)

    fun setFeedbackRequestsCount(count: Int) {
        prefs.putInt2(PREF_FEEDBACK_REQUESTS_COUNT, count)
    }

    /**
     * Created once at construction and shared by both pickup maps for reading and writing; the
     * parameterized type makes Moshi treat the JSON as an object of string values.
     */
    private val stringMapAdapter = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        )
    )

    private val debugFeatureFlagsAdapter =
        moshi.adapter<List<CoreFeatureFlag>>(
            Types.newParameterizedType(
                List::class.java, CoreFeatureFlag::class.java
            )
        )

    // A stored value that is not a string map is treated as empty
    private fun readPickupPoints(): Map<String, String> {
        // The "{}" default gives an empty map when the key is absent, and a stored JSON null
        // decodes to null, which also falls through to emptyMap().
        return try {
            stringMapAdapter.fromJson(prefs.getString(PICKUPS_KEY, "{}")!!)
        } catch (e: JsonDataException) {
            null
        } ?: emptyMap()
    }

    private fun readPickupPointCoordinates(): Map<String, String> =
        try {
            // Same decoding as readPickupPoints, on the coordinates key; orEmpty() turns a null
            // result into an empty map.
            stringMapAdapter.fromJson(prefs.getString(PICKUP_COORDINATES_KEY, "{}")!!)
        } catch (e: JsonDataException) {
            null
        }.orEmpty()

    private fun writePickupPoints(pickups: Map<String, String>) {
        // Overwrites the whole stored object, so the map passed in must already hold every entry
        // that should survive.
        prefs.edit()
            .putString(PICKUPS_KEY, stringMapAdapter.toJson(pickups))
            .apply()
    }

    private fun writePickupPointCoordinates(pickups: Map<String, String>) {
        prefs.edit()
            .putString(PICKUP_COORDINATES_KEY, stringMapAdapter.toJson(pickups))
            .apply()
    }

    /**
     * These string values are the keys stored on disk; changing one leaves data under the old key
     * unread by these methods.
     */
    companion object {
        private const val PREF_APP_FIRST_RUN = "appFirstRun"
        private const val PREF_NEED_UPDATE_TIMESTAMP = "needUpdateTimestamp"
        private const val PREF_FIRST_PURCHASE = "firstPurchase"
        private const val PREF_CHECKOUT_LAST_USED_DELIVERY_TYPE = "checkoutLastUsedDeliveryType"
        private const val PREF_CHECKOUT_LAST_USED_PAYMENT = "checkoutLastUsedPayment"
        private const val PREF_HAPTIC_FEEDBACK_FLAG = "hapticFeedbackFlag"
        private const val PREF_LOCATION_PERMISSION = "locationPermission"
        private const val PREF_POST_NOTIFICATIONS_PERMISSION = "postNotificationsPermission"
        private const val PREF_CACHED_NOTIFICATIONS_PERMISSION = "cachedNotificationsPermission"
        private const val PREF_RECENT_SEARCH_PHRASES = "recentSearchPhrases"
        private const val PICKUPS_KEY = "checkoutLastUsedPickupPoint"
        private const val PICKUP_COORDINATES_KEY = "checkoutLastUsedPickupPointCoordinates"
        private const val PREF_DEBUG_FEATURE_FLAGS = "debugFeatureFlags"
        private const val PREF_FEEDBACK_REQUESTS_COUNT = "feedbackRequestsCount"
    }
}
