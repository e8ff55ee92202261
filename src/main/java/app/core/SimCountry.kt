/*
 * Resolves a country code: getSimCountry reads the SIM's ISO code and, when there is none or no
 * telephony service, uses getMarketCountry, which parses the market configuration stored as JSON
 * in preferences.
 */
package app.core

import android.content.Context
import android.telephony.TelephonyManager
import app.data.getCountryCode
import com.prirovan.core.data.CoreMarketConfiguration
import core.network.MoshiConfig

// Falls back to the stored market's country when the SIM reports none.
fun Context.getSimCountry(): String {
    val telephonyManager =
        getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    val simCountryIso = telephonyManager?.simCountryIso
    // Uppercasing covers both sources, so a SIM value of "pl" becomes "PL".
    return (if (simCountryIso.isNullOrEmpty()) getMarketCountry() else simCountryIso).uppercase()
}

fun Context.getMarketCountry(): String {
    val marketPreferences = MoshiConfig.getPreferences(this, "market_preferences")
    val marketConfigurationAdapter = MoshiConfig.buildMoshi().build()
    val marketConfiguration =
        marketPreferences.getString("market_configuration", null)?.let {
            marketConfigurationAdapter.adapter(CoreMarketConfiguration::class.java).fromJson(it)
        }
    // A missing preference, or JSON that parses to null, gives "PL".
    return marketConfiguration?.getCountryCode() ?: "PL"
}
