package app.core

import android.content.Context
import app.market.config.ConfigCache
import org.koin.core.context.GlobalContext

/** The current market's country code ("PL"), as its configuration gives it. */
val Context.marketCountry: String
    get() = GlobalContext.get().get<ConfigCache>().countryCode
