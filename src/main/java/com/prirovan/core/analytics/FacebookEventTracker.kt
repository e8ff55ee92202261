/*
 * Sends Facebook events to the Facebook App Events logger. It accepts only FacebookEvent, and the
 * event subtype decides whether logPurchase or one of the logEvent calls is used, with params
 * converted by toBundle. setEnabled and setUserProperty do nothing, and the user id goes to the
 * static setUserID.
 */
package com.prirovan.core.analytics

import android.content.Context
import app.tracking2.AnalyticsTracker
import app.tracking2.Tracker
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

class FacebookEventTracker(context: Context) : Tracker {
    private val facebookLogger: AppEventsLogger = AppEventsLogger.newLogger(context)

    override fun setEnabled(isEnabled: Boolean) {
    }

    override fun setUserProperty(name: String, value: String?) {
    }

    override fun accepts(event: CoreEvent): Boolean {
        return event is CoreEvent.FacebookEvent
    }

    override fun trackEvent(event: CoreEvent) {
        // The cast throws for any event that is not a FacebookEvent, so callers must check accepts
        // first.
        event as CoreEvent.FacebookEvent
        when (event) {
            is CoreEvent.FacebookEvent.PurchaseEvent -> {
                // An unsupported currency code is reported, and the purchase is still logged with
                // a null currency.
                val currency = try {
                    Currency.getInstance(event.currency)
                } catch (e: Exception) {
                    AnalyticsTracker.reportError(
                        CoreAnalyticsException("Currency is not a supported ISO 4217 code", e),
                    )
                    null
                }
                facebookLogger.logPurchase(BigDecimal(event.valueToSum), currency, event.params.toBundle())
            }

            is CoreEvent.FacebookEvent.Event -> {
                facebookLogger.logEvent(event.name, event.valueToSum, event.params.toBundle())
            }

            is CoreEvent.FacebookEvent.BaseFacebookEvent -> {
                facebookLogger.logEvent(event.name, event.params.toBundle())
            }
        }
    }

    override fun setUserId(userId: String?, connectionState: Any?) {
        AppEventsLogger.setUserID(userId)
    }
}
