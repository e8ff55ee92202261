/*
 * Forwards delivery calls to the pickup point service, spreading the request's address fields into
 * the lookup and fetching stationary stores unchanged.
 */
package delivery

import delivery.model.DeliveryRequest
import delivery.pickup2.PickupPointService

class DeliveryRepository(private val deliveryApi: PickupPointService) {
    suspend fun submitDelivery(request: DeliveryRequest) = deliveryApi.getPickupPoints(
        request.city,
        request.street,
        request.houseNumber,
        request.postalCode,
        request.country
    )

    suspend fun fetchDeliveries() = deliveryApi.getStationaryStores()
}
