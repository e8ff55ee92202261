/*
 * Turns a CheckoutState and payment inputs into a CheckoutReadyToOrder, or throws LppException.
 * The two public functions only delegate to private builders. Any failed check in
 * buildReadyToOrder becomes CheckoutDataInvalid, whether it is a null state, a missing field, a
 * mismatched pickup type, a rejected teaser or terms not accepted. An LppException such as
 * PickupPointDeactivated passes through unchanged.
 */
package app.checkout2

import app.checkout.isNotRestricted
import app.data.isMeestPickup
import app.error.LppError
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentRequest
import app.payment.model.PrePaymentDataReceived
import com.prirovan.app.data.CheckoutSavedData
import com.prirovan.app.domain.payment.OrderPaymentManager
import com.prirovan.core.data.CorePickupPointStatus
import com.prirovan.core.data.toCorePickupPointType
import com.prirovan.core.data.net.error.LppException

object CheckoutReadyValidator {

    fun createReadyToOrder(
        state: CheckoutState?,
        manager: OrderPaymentManager,
        paymentData: PaymentDataReceived?,
        paymentRequest: PaymentRequest?,
        prePaymentData: PrePaymentDataReceived?
    ): CheckoutReadyToOrder = buildReadyToOrder(
        state, manager, paymentData, paymentRequest, prePaymentData
    )

    fun toSavedData(readyToOrder: CheckoutReadyToOrder): CheckoutSavedData =
        buildSavedData(readyToOrder)

    private fun buildReadyToOrder(
        state: CheckoutState?,
        manager: OrderPaymentManager,
        paymentData: PaymentDataReceived?,
        paymentRequest: PaymentRequest?,
        prePaymentData: PrePaymentDataReceived?
    ): CheckoutReadyToOrder = try {
        // checkNotNull and require throw IllegalStateException and IllegalArgumentException, which
        // the catch below maps to CheckoutDataInvalid.
        checkNotNull(state)
        val method = checkNotNull(state.chosenDeliveryMethod)
        // For other delivery types, chosenPickupPoint is copied as it is, even when it is null.
        if (method.type.requiresPickupPoint) {
            // Besides an exact type match, the require below also accepts any pair where both
            // sides are isMeestPickup.
            val pickupPoint = checkNotNull(state.chosenPickupPoint)
            // The pickup point has to match the delivery method's pickup type
            require(method.type.toCorePickupPointType() == pickupPoint.type ||
                    method.type.toCorePickupPointType()
                        .isMeestPickup && pickupPoint.type.isMeestPickup
            )
            // Thrown as LppException so that it keeps its own error through the catch.
            if (pickupPoint.status == CorePickupPointStatus.TEMPORARILY_DEACTIVATED) {
                throw LppException(LppError.PickupPointDeactivated)
            }
        }
        // Unrestricted methods need the full address and the others only the short one; the value
        // is only null-checked, then discarded.
        checkNotNull(
            if (method.isNotRestricted()) state.shippingAddress.fullAddress
            else state.shippingAddress.shortAddress)

        checkNotNull(paymentRequest)
        val paymentMethod = checkNotNull(state.chosenPaymentMethod)
        // A rejected teaser throws a plain Exception, which is reported as CheckoutDataInvalid.
        if (!manager.canApplyTeaser(paymentRequest, paymentMethod.id, paymentData)) {
            throw Exception()
        }
        // Any TermsState other than TermsAccepted fails here.
        require(state.termsState is TermsState.TermsAccepted)
        CheckoutReadyToOrder(
            coreCart = state.cart,
            chosenDeliveryMethod = method,
            chosenPickupPoint = state.chosenPickupPoint,
            chosenPaymentMethod = paymentMethod,
            billingAddress = checkNotNull(state.billingAddress),
            shippingAddress = state.shippingAddress,
            paymentScope = paymentRequest,
            paymentData = paymentData,
            prePaymentData = prePaymentData
        )
    } catch (e: Throwable) {
        if (e is LppException) throw e
        else throw LppException(LppError.CheckoutDataInvalid)
    }

    /**
     * Only the delivery method, payment method and pickup point are kept; the cart, addresses and
     * payment data are not carried into CheckoutSavedData.
     */
    private fun buildSavedData(
        readyToOrder: CheckoutReadyToOrder
    ): CheckoutSavedData {
        return CheckoutSavedData(
            deliveryMethod = readyToOrder.chosenDeliveryMethod,
            paymentMethod = readyToOrder.chosenPaymentMethod,
            pickupPoint = readyToOrder.chosenPickupPoint
        )
    }
}
