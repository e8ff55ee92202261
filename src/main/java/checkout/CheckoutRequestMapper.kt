package checkout

import app.checkout2.CheckoutReadyToOrder
import com.prirovan.app.data.CustomerShippingShortAddress
import com.prirovan.core.data.CoreCustomerShippingAddress
import com.prirovan.core.data.CorePickupPoint
import com.prirovan.core.data.net.CoreApiAddressRequest
import com.prirovan.core.data.net.CoreApiCheckoutRequest
import com.prirovan.core.data.net.CoreApiCustomerSingleAddressesRequest
import com.prirovan.core.data.toApiAddressRequest
import com.prirovan.core.data.toApiShippingAddressRequest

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
        // Pickup orders send the point's street and city with the customer's name and phone; home
        // delivery sends the customer's full address.
        val shippingRequest = if (order.deliveryMethod.pickupOptions.isPickup) {
            // Pickup needs pickupPoint, plus shortAddress or fullAddress depending on this flag; a
            // missing one throws NullPointerException.
            if (order.deliveryMethod.pickupOptions.useShortAddress) {
                toShortPickupAddressRequest(
                    point = order.pickupPoint!!,
                    address = order.shippingAddress.shortAddress!!,
                )
            } else {
                toPickupAddressRequest(
                    point = order.pickupPoint!!,
                    address = order.shippingAddress.fullAddress!!,
                )
            }
        } else {
            // Home delivery requires fullAddress and throws if it is null.
            order.shippingAddress.fullAddress!!.toApiShippingAddressRequest()
        }

        return CoreApiCheckoutRequest(
            shipping_method = order.deliveryMethod.apiValue,
            payment_provider = paymentProvider,
            customer = CoreApiCustomerSingleAddressesRequest(
                shipping_address = shippingRequest,
                billing_address = order.billingAddress.toApiAddressRequest(),
            ),
        )
    }

    /**
     * Keeps the point's postcode even when it is empty.
     */
    private fun toShortPickupAddressRequest(
        point: CorePickupPoint,
        address: CustomerShippingShortAddress,
    ): CoreApiAddressRequest =
        CoreApiAddressRequest(
            pickup_point_id = point.pickupPointId,
            pickup_point_name = point.apiName,
            firstname = address.firstName,
            lastname = address.lastName,
            street = point.address.street,
            postcode = point.address.postcode,
            city = point.address.city,
            tel_prefix = address.phone?.prefix,
            tel_number = address.phone?.number,
        )

    private fun toPickupAddressRequest(
        point: CorePickupPoint,
        address: CoreCustomerShippingAddress,
    ): CoreApiAddressRequest =
        CoreApiAddressRequest(
            pickup_point_id = point.pickupPointId,
            pickup_point_name = point.apiName,
            firstname = address.firstName,
            lastname = address.lastName,
            street = point.address.street,
            postcode = point.address.postcode.takeIf { it.isNotEmpty() } ?: address.postcode,
            city = point.address.city,
            tel_prefix = address.phone?.prefix,
            tel_number = address.phone?.number,
        )
}
