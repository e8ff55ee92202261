/*
 * Returns the calling code that getCountryCallingCode gives for appContext's SIM country.
 */
package app.form2

import android.content.Context
import app.core.getSimCountry
import phone.format.getCountryCallingCode

class StoreLanguageProvider(private val appContext: Context) {
    fun getLanguageCode(): String = getCountryCallingCode(appContext.getSimCountry())
}
