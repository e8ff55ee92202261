/*
 * Keeps the loaded cart, the latest order details and a redirect payment method in atomic
 * references so checkout callbacks can emit analytics events. onCartLoaded has to run first,
 * because every other handler returns without logging while the cart is null. onPaymentStarted
 * remembers the payment method only for redirect payments. onPaymentStateChanged then reports the
 * finish of that payment only when all three references are set and the result's order id matches
 * the stored order. clear resets all three references together.
 */
package app.checkout2

import app.analytics.events2.CheckoutEvents
import app.payment.selection.PaymentOrderResult
import app.settings2.AppPreferences
import com.prirovan.app.data.CheckoutInitialData
import com.prirovan.app.domain.payment.PaymentMethod
import com.prirovan.core.data.CoreCart
import com.prirovan.core.data.CoreCustomerShippingAddress
import com.prirovan.core.data.CoreDeliveryMethod
import com.prirovan.core.data.CoreOrderDetails
import com.prirovan.core.data.CorePickupPoint
import java.util.concurrent.atomic.AtomicReference

class CheckoutAnalyticsTracker(
    private val persistentCacheStore: AppPreferences
) {

    /**
     * Set only by onCartLoaded, and every handler checks it first; AtomicReference lets callbacks
     * on different threads read and replace it without locking.
     */
    private val cart = AtomicReference<CoreCart?>(null)
    /**
     * Written by onOrderPlaced and onPaymentStarted, and read by onPaymentStateChanged to match a
     * payment result to its order.
     */
    private val orderDetails = AtomicReference<CoreOrderDetails?>(null)
    /**
     * Filled only for redirect payments in onPaymentStarted, so a non-redirect payment never
     * yields a finish-payment event.
     */
    private val paymentMethod = AtomicReference<PaymentMethod?>(null)

    /**
     * After this call every handler except onCartLoaded returns silently until a cart is loaded
     * again.
     */
    fun clear() {
        orderDetails.set(null)
        cart.set(null)
        paymentMethod.set(null)
    }

    fun onCartLoaded(initData: CheckoutInitialData, shippingPrice: Double?) {
        cart.set(initData.cart)
        // Runs on the stored value, so a null cart in initData logs nothing; a null shippingPrice
        // is passed through as it is.
        cart.get()?.run {
            CheckoutEvents.logBeginCheckout(
                items,
                productsFinalPrice,
                currency,
                coupon?.code,
                couponDiscount,
                shippingPrice,
                taxAmount,
            )
        }
    }

    fun onOrderPlaced(orderDetails: CoreOrderDetails, paymentMethod: PaymentMethod) {
        // The order details are stored before the cart check, so they are kept even when no cart
        // is loaded.
        this.orderDetails.set(orderDetails)
        val cart = cart.get() ?: return
        // The first-purchase flag is true only when the preference returns exactly true; null
        // counts as not first.
        CheckoutEvents.logPurchaseType(orderDetails, isFirstPurchase = persistentCacheStore.getFirstPurchase() == true)
        // The purchase-type event above is always sent once a cart exists, but the purchase event
        // needs analytics data on the method, whose id serves as the payment type.
        paymentMethod.analytics?.run {
            CheckoutEvents.logPurchase(orderDetails, cart.coupon?.code, id, orderDetails.isNewCustomer)
        }
    }

    fun onPaymentStarted(orderDetails: CoreOrderDetails,
                         paymentMethod: PaymentMethod) {
        this.orderDetails.set(orderDetails)
        val cart = cart.get() ?: return
        paymentMethod.analytics?.run {
            // Non-redirect payments are neither remembered nor logged here.
            if (isRedirectPayment) {
                // Remembered so the payment result can be reported later
                this@CheckoutAnalyticsTracker.paymentMethod.set(paymentMethod)
                CheckoutEvents.logBeginPayment(orderDetails, cart.coupon?.code, id)
            }
        }
    }

    fun onPaymentStateChanged(state: PaymentOrderResult) {
        val cart = cart.get() ?: return
        val orderDetails = orderDetails.get() ?: return
        val paymentMethod = paymentMethod.get() ?: return
        val orderId = state.orderId
        paymentMethod.analytics?.run {
            // If the stored order id is "A" and the result carries "B", nothing is logged, so
            // results for other orders are ignored; the success flag is true only for Completed.
            if (isRedirectPayment && orderDetails.orderId == orderId) {
                CheckoutEvents.logFinishPayment(orderDetails,
                    cart.coupon?.code,
                    state is PaymentOrderResult.Completed,
                    id)
            }
        }
    }

    fun onShippingAddressChanged(
        currentDeliveryMethod: CoreDeliveryMethod?,
        currentAddress: CoreCustomerShippingAddress?,
        newAddress: CoreCustomerShippingAddress,
        selected: Boolean,
    ) {
        val cart = cart.get() ?: return
        // Logs only for an explicit selection of an address that differs by equals from the
        // current one, with a delivery method already chosen.
        if (selected && currentDeliveryMethod != null && currentAddress != newAddress) {
            // Pickup-point methods are skipped here because onPickupPointChanged logs their
            // address change with the same event.
            if (!currentDeliveryMethod.type.requiresPickupPoint) {
                CheckoutEvents.logChangeCheckoutAddress(cart.cartId, currentDeliveryMethod.apiValue)
            }
        }
    }

    fun onDeliveryMethodChanged(
        currentDeliveryMethod: CoreDeliveryMethod?,
        newDeliveryMethod: CoreDeliveryMethod,
        selected: Boolean,
    ) {
        val cart = cart.get() ?: return
        // A null current method differs from any new one, so the first choice is logged too.
        if (selected && currentDeliveryMethod != newDeliveryMethod) {
            CheckoutEvents.logAddShippingInfo(cart,
                newDeliveryMethod.apiValue,
                newDeliveryMethod.price,
                cart.couponDiscount)
        }
    }

    fun onPickupPointChanged(
        currentDeliveryMethod: CoreDeliveryMethod?,
        currentPickupPoint: CorePickupPoint?,
        newPickupPoint: CorePickupPoint,
        selected: Boolean,
    ) {
        val cart = cart.get() ?: return
        // Without a chosen delivery method there is nothing to attribute the change to, so nothing
        // is logged.
        val method = currentDeliveryMethod ?: return
        if (selected && currentPickupPoint != newPickupPoint) {
            // Only pickup-point delivery types log here, the mirror image of the check in
            // onShippingAddressChanged.
            if (method.type.requiresPickupPoint) {
                CheckoutEvents.logChangeCheckoutAddress(cart.cartId, method.apiValue)
            }
        }
    }

    fun onPaymentMethodChanged(
        currentPaymentMethod: PaymentMethod?,
        newPayment: PaymentMethod,
        selected: Boolean,
        paymentFee: Double?
    ) {
        val cart = cart.get() ?: return
        // Payment methods without analytics data are never reported.
        val paymentAnalytics = newPayment.analytics ?: return
        // The comparison is by id, so a null current method (first choice) is logged; paymentFee
        // is sent as the shipping argument.
        if (selected && currentPaymentMethod?.id != newPayment.id) {
            CheckoutEvents.logAddPaymentInfo(
                cart = cart,
                paymentType = paymentAnalytics.id,
                discount = cart.couponDiscount,
                shipping = paymentFee
            )
        }
    }
}
