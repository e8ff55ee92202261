package app.payment.checkout

import android.content.Context
import androidx.appcompat.app.g_2
import app.payment.checkout.PaymentActivityHelpers
import app.dashboard.withAppLanguage
import app.dashboard.wrapAppCompatDelegate
import app.market.GetAppLanguageUseCase

/**
 * Both factories apply the app language. The base context is wrapped through the use case, while
 * the activity is wrapped without it.
 */
internal fun createAppLanguageWrapper(getAppLanguageUseCase: GetAppLanguageUseCase): PaymentActivityHelpers =
  PaymentActivityHelpers(
    baseContextFactory = { applyAppLanguage(getAppLanguageUseCase, this) },
    delegateFactory = { applyAppLanguageToActivity(this) },
  )

private fun applyAppLanguage(getAppLanguageUseCase: GetAppLanguageUseCase, context: Context): Context =
  context.withAppLanguage(getAppLanguageUseCase)

private fun applyAppLanguageToActivity(activity: g_2): g_2 =
  wrapAppCompatDelegate(activity)
