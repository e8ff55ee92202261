/*
 * Adds no behaviour of its own: it hands the aliased checkout2 view model, the analytics tracker
 * and the order payment manager to CommonCheckoutViewModel in that order.
 */
package app.checkout3

import app.checkout2.CheckoutAnalyticsTracker
import app.checkout2.CheckoutViewModel as CheckoutManager
import com.prirovan.app.domain.payment.OrderPaymentManager
import com.prirovan.app.presentation.checkout.CommonCheckoutViewModel

class CheckoutViewModel(
    checkoutManager: CheckoutManager,
    orderPaymentManager: OrderPaymentManager,
    checkoutManagerAnalytics: CheckoutAnalyticsTracker,
) : CommonCheckoutViewModel(checkoutManager, checkoutManagerAnalytics, orderPaymentManager)
