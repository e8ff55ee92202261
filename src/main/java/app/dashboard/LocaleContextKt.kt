package app.dashboard

import android.content.Context
// HELD OUT (G_2, the obfuscated AppCompatDelegate wrapper, is declared nowhere; its one caller is
// PaymentActivityHelpersKt): import androidx.appcompat.app.G_2
// import androidx.appcompat.app.AppCompatDelegate as g_2
import app.market.GetAppLanguageUseCase
import callback2.LocaleHelper

/**
 * Returns a context with the app's chosen language applied.
 */
fun Context.withAppLanguage(getAppLanguageUseCase: GetAppLanguageUseCase) =
    LocaleHelper.applyLanguage(this, getAppLanguageUseCase.getAppLanguage())

/**
 * Builds a new G_2 around this delegate on every call.
 */
// HELD OUT (G_2): fun g_2.wrapAppCompatDelegate(): g_2 = G_2(this)
