/*
 * Builds a locale tag from the app language and the market country code, e.g. cs and CZ give
 * cs_CZ.
 */
package app.market

import app.market.config.ConfigCache

class MarketLocaleProvider(
    private val getAppLanguageUseCase: GetAppLanguageUseCase,
    private val marketCacheStore: ConfigCache
) {
    fun getLocaleTag(): String =
        getAppLanguageUseCase.getAppLanguage() + "_" + marketCacheStore.countryCode
}
