/*
 * Picks the app's language code. Release builds use the market's stored language or, when signed
 * in, the language of the auth state's store. Other builds let a debug language override that. The
 * device locale is the last fallback.
 */
package app.market

import app.account.AuthStateProvider
import app.core.BuildType
import app.market.config.ConfigCache
import app.network2.AuthService
import java.util.Locale

class GetAppLanguageUseCase(
    private val marketCacheStore: ConfigCache,
    private val authDomain: AuthService,
    private val checkSignedInStateUseCase: AuthStateProvider,

    private val flavor: BuildType
) {
    /**
     * Read once at construction, so later device locale changes are not seen.
     */
    private val deviceLanguage: String = Locale.getDefault().language

    /**
     * Any exception while reading the cache or auth state yields null, which falls back to the
     * device language.
     */
    private fun getUserLanguage(): String? = runCatching {
        when {
            marketCacheStore.isConfigured -> marketCacheStore.languageCode
            checkSignedInStateUseCase.hasSessionToken() -> authDomain.getAuthState().value?.let {
                if (marketCacheStore.hasStore(it)) marketCacheStore.getLanguageCodeForStore(it) else null
            }

            else -> null
        }
    }.getOrNull()

    private fun normalizeLanguage(language: String): String {
        // Only cz, in any case, is remapped: CZ gives cs, while de stays de.
        return if (language.lowercase() == "cz") "cs" else language
    }

    fun getResolvedLanguage(): String? {
        return if (flavor.isRelease) {
            getUserLanguage()
        } else {
            marketCacheStore.debugLanguage ?: getUserLanguage()
        }
    }

    fun getAppLanguage(): String {
        return getResolvedLanguage()?.let { normalizeLanguage(it) } ?: deviceLanguage
    }
}
