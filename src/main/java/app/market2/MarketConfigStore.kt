/*
 * Resolves market settings, preferring a configuration stored as JSON in SharedPreferences and
 * otherwise falling back, field by field, to a store supplied by the subclass. The configuration
 * is decoded once at construction and replaced through setConfiguration, which writes the JSON and
 * the in-memory copy together. Each derived getter reads the current configuration first and, when
 * that yields null, calls requireDefaultMarketValue, which throws if the default store id has no
 * entry. The same preferences also hold a separate debug language override.
 */
package app.market2

import android.content.SharedPreferences
import app.core.clearAllPreferences
import app.core.putString2
import app.core.removeKeys
import app.data.getBrandUrl
import app.data.getCountryCode
import app.data.getDefaultLatitude
import app.data.getDefaultLongitude
import app.data.getLangKey
import app.data.getMessengerPageId
import app.data.getPayuPosId
import app.error.ApiErrorMapper
import com.prirovan.core.data.CoreCoordinates
import com.prirovan.core.data.CoreMarketConfiguration
import com.squareup.moshi.Moshi

abstract class MarketConfigStore(
    private val moshi: Moshi,
    private val prefs: SharedPreferences,
) {

    /**
     * Key into stores for every fallback; it must be present in that map or the fallback getters
     * throw.
     */
    abstract val defaultStoreId: Int
    protected abstract val stores: Map<Int, CoreMarketConfiguration>

    /**
     * Decoded from preferences once when the object is built; stays null when no JSON was stored,
     * which makes isConfigured false.
     */
    var configuration: CoreMarketConfiguration? =
        prefs.getString(KEY_MARKET_CONFIGURATION, null)?.let { json ->
            moshi.adapter(CoreMarketConfiguration::class.java).fromJson(json)
        }
        private set

    /** Core `langKey`, or the default store's when [configuration] is null. */
    val languageCode: String
        get() {
            // Falls back both when configuration is null and when it is present but the accessor
            // returns null; the getters below repeat this pattern.
            val fromApi = configuration?.let { it.getLangKey() }
            if (fromApi != null) return fromApi
            return requireDefaultMarketValue { getLangKey() }
        }

    /** Core `countryCode`, or the default store's when [configuration] is null. */
    val countryCode: String
        get() {
            val fromApi = configuration?.let { it.getCountryCode() }
            if (fromApi != null) return fromApi
            return requireDefaultMarketValue { getCountryCode() }
        }

    /**
     * Core `messengerPageId`, or the default store's when [configuration] is null.
     */
    val messengerPageId: String
        get() {
            val fromApi = configuration?.let { it.getMessengerPageId() }
            if (fromApi != null) return fromApi
            return requireDefaultMarketValue { getMessengerPageId() }
        }

    /**
     * Core `payuPosId`, or the default store's when [configuration] is null.
     */
    val payUPosId: String
        get() {
            val fromApi = configuration?.let { it.getPayuPosId() }
            if (fromApi != null) return fromApi
            return requireDefaultMarketValue { getPayuPosId() }
        }

    /** Core `brandUrl` ([CoreMarketConfiguration.brandUrl]), or the default store's when [configuration] is null. */
    val marketCode: String
        get() {
            val fromApi = configuration?.let { it.getBrandUrl() }
            if (fromApi != null) return fromApi
            return requireDefaultMarketValue { getBrandUrl() }
        }

    val isConfigured: Boolean
        get() = configuration != null

    val latitude: Double
        get() {
            val fromApi = configuration?.let { it.getDefaultLatitude() }
            if (fromApi != null) return fromApi
            return requireDefaultMarketValue { getDefaultLatitude() }
        }

    val longitude: Double
        get() {
            val fromApi = configuration?.let { it.getDefaultLongitude() }
            if (fromApi != null) return fromApi
            return requireDefaultMarketValue { getDefaultLongitude() }
        }

    val coordinates: CoreCoordinates
        get() = CoreCoordinates(latitude, longitude)

    /**
     * Unlike the fallback getters, this returns null for an unknown storeId instead of throwing.
     */
    fun getLanguageCodeForStore(storeId: Int): String? =
        stores[storeId]?.let {
            it.getLangKey()
        }

    fun hasStore(storeId: Int): Boolean = stores.containsKey(storeId)

    /** Reads [value] from the store configured under [storeId]; logs and throws when that store is missing. */
    protected fun <T> requireDefaultMarketValue(
        storeId: Int = defaultStoreId,
        value: CoreMarketConfiguration.() -> T?
    ): T {
        // The log call runs before the throw, so the entry is written even when a caller catches
        // the exception.
        val config = stores[storeId]
        if (config == null) {
            val exception = IllegalArgumentException("StoreId $storeId is not configured and should not be used")
            ApiErrorMapper.logError(false, exception)
            throw exception
        }
        // The !! turns a store that exists but lacks the requested value into a
        // NullPointerException rather than the logged IllegalArgumentException.
        return config.value()!!
    }

    fun setConfiguration(configuration: CoreMarketConfiguration?) {
        // A null configuration reaches putString2 as a null string; the in-memory field changes
        // only after the write.
        val asJson = configuration?.let { moshi.adapter(CoreMarketConfiguration::class.java).toJson(it) }
        prefs.putString2(KEY_MARKET_CONFIGURATION, asJson)
        this.configuration = configuration
    }

    /**
     * Calls clearAllPreferences on each read rather than caching an editor.
     */
    val prefsEditor: SharedPreferences.Editor
        get() = prefs.clearAllPreferences()

    /**
     * Example: countryCode "de" and languageCode "de" give "DE_DE"; either part may come from the
     * default store, so this can throw.
     */
    val localeTag: String
        get() = "${countryCode}_${languageCode}".uppercase()

    /** Stored debug language override, or null when none is set. */
    val debugLanguage: String?
        get() = prefs.getString(KEY_DEBUG_LANGUAGE, null)

    fun clearDebugLanguage() {
        prefs.removeKeys(listOf(KEY_DEBUG_LANGUAGE)).apply()
    }

    /**
     * Writes the literal "pl" under the debug key, which debugLanguage returns until
     * clearDebugLanguage removes it.
     */
    fun usePolishDebugLanguage() {
        prefs.putString2(KEY_DEBUG_LANGUAGE, "pl")
    }

    private companion object {
        const val KEY_MARKET_CONFIGURATION = "market_configuration"
        const val KEY_DEBUG_LANGUAGE = "debug_language"
    }
}
