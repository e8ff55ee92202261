/*
 * Converts a ready-to-order checkout into the API checkout request. The shipping address shape is
 * chosen from two flags on the delivery method type. It is then combined with the billing address,
 * the delivery method's API value and the given payment provider key.
 */
package checkout

import app.checkout2.CheckoutReadyToOrder
import com.prirovan.app.data.CustomerShippingShortAddress
import com.prirovan.core.data.CoreCustomerShippingAddress
import com.prirovan.core.data.CorePickupPoint
import com.prirovan.core.data.net.CoreApiAddressRequest
import com.prirovan.core.data.net.CoreApiCheckoutRequest
import com.prirovan.core.data.net.CoreApiCustomerSingleAddressesRequest
import com.prirovan.core.data.toApiAddressRequest

internal object CheckoutRequestMapper {
    fun toCheckoutRequest(
        order: CheckoutReadyToOrder,
        paymentProvider: String,
    ): CoreApiCheckoutRequest = buildCheckoutRequest(
        order = order,
        paymentProvider = paymentProvider,
    )

    private fun buildCheckoutRequest(
        order: CheckoutReadyToOrder,
        paymentProvider: String,
    ): CoreApiCheckoutRequest {
        // There are three cases. A pickup type that needs a short address uses the short pickup
        // form. Any other pickup type uses the pickup form with the full address. Non-pickup types
        // send the full shipping address as is. Whatever a case needs must be non-null, or the !!
        // throws.
        val shippingRequest = if (order.chosenDeliveryMethod.type.requiresPickupPoint) {
            if (order.chosenDeliveryMethod.type.requiresShortAddress) {
                toShortPickupAddressRequest(
                    point = order.chosenPickupPoint!!,
                    address = order.shippingAddress.shortAddress!!,
                )
            } else {
                toPickupAddressRequest(
                    point = order.chosenPickupPoint!!,
                    address = order.shippingAddress.fullAddress!!,
                )
            }
        } else {
            order.shippingAddress.fullAddress!!.toApiAddressRequest()
        }

        return CoreApiCheckoutRequest(
            deliveryMethodApiValue = order.chosenDeliveryMethod.apiValue,
            paymentProvider = paymentProvider,
            addresses = CoreApiCustomerSingleAddressesRequest(
                shipping = shippingRequest,
                billing = order.billingAddress.toApiAddressRequest(),
            ),
        )
    }

    /**
     * Name and phone come from the customer; street, postcode and city come from the pickup point,
     * so the shipped-to location is the point itself. Phone prefix and number are null when the
     * customer has no phone.
     */
    private fun toShortPickupAddressRequest(
        point: CorePickupPoint,
        address: CustomerShippingShortAddress,
    ): CoreApiAddressRequest =
        CoreApiAddressRequest(
            pickupPointId = point.pickupPointId,
            pickupPointName = point.apiName,
            firstName = address.firstName,
            lastName = address.lastName,
            street = point.address.streetWithNumber,
            postcode = point.address.postcode,
            city = point.address.city,
            phonePrefix = address.phone?.prefix,
            phoneNumber = address.phone?.number,
        )

    /**
     * Like the short form, except that an empty pickup-point postcode falls back to the customer's
     * postcode. For example, a point postcode "" and a customer postcode "12345" sends "12345".
     */
    private fun toPickupAddressRequest(
        point: CorePickupPoint,
        address: CoreCustomerShippingAddress,
    ): CoreApiAddressRequest =
        CoreApiAddressRequest(
            pickupPointId = point.pickupPointId,
            pickupPointName = point.apiName,
            firstName = address.firstName,
            lastName = address.lastName,
            street = point.address.streetWithNumber,
            postcode = point.address.postcode.takeIf { it.isNotEmpty() } ?: address.postcode,
            city = point.address.city,
            phonePrefix = address.phone?.prefix,
            phoneNumber = address.phone?.number,
        )
}
