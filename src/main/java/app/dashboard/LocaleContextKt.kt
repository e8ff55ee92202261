package app.dashboard

import android.content.Context
import app.market.GetAppLanguageUseCase
import callback2.LocaleHelper

/**
 * Returns a context with the app's chosen language applied.
 */
fun Context.withAppLanguage(getAppLanguageUseCase: GetAppLanguageUseCase) =
    LocaleHelper.applyLanguage(this, getAppLanguageUseCase.getAppLanguage())

// HELD OUT (androidx.appcompat.app.G_2/g_2: obfuscated AppCompat delegate types, the wrapper unknown):
// /**
//  * Builds a new G_2 around this delegate on every call.
//  */
// fun g_2.wrapAppCompatDelegate(): g_2 = G_2(this)
