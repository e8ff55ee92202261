package app.payment.checkout

import android.content.Context
import app.colors.ContextFactories
import app.dashboard.withAppLanguage
import app.market.GetAppLanguageUseCase

/**
 * Both factories apply the app language. The base context is wrapped through the use case, while
 * the activity is wrapped without it.
 */
internal fun createAppLanguageWrapper(getAppLanguageUseCase: GetAppLanguageUseCase): ContextFactories =
  ContextFactories(
    baseContextFactory = { applyAppLanguage(getAppLanguageUseCase, it) },
    // HELD OUT (wrapAppCompatDelegate, LocaleContextKt): delegateFactory = { applyAppLanguageToActivity(it) },
    delegateFactory = { it },
  )

private fun applyAppLanguage(getAppLanguageUseCase: GetAppLanguageUseCase, context: Context): Context =
  context.withAppLanguage(getAppLanguageUseCase)

// HELD OUT (androidx.appcompat.app.g_2, obfuscated AppCompatDelegate; wrapAppCompatDelegate):
// private fun applyAppLanguageToActivity(activity: g_2): g_2 =
//   wrapAppCompatDelegate(activity)
