package delivery

import com.prirovan.core.data.CorePickupPoint
import com.weltetro.delivery.api.response.PickupPointResponse
import com.weltetro.delivery.api.response.StationaryStoreResponse
import delivery.pickup2.PickupPointService
import request.PickupPointRequest
import retrofit2.Retrofit

/**
 * The pickup-point back end over the app's Retrofit: carriers' pickup points for a request and the
 * brand's stationary stores, each mapped by the given transformer.
 */
class DeliveryDomain(
    retrofit: Retrofit,
    private val toStationaryPickupPoint: (StationaryStoreResponse) -> CorePickupPoint,
    private val toPickupPoint: (PickupPointResponse) -> CorePickupPoint,
) {
    private val api = retrofit.create(PickupPointService::class.java)

    suspend fun getPickupPoints(request: PickupPointRequest): List<CorePickupPoint> =
        api.getPickupPoints(
            request.type,
            request.coordinates,
            request.countryCode,
            request.availability,
            request.paymentMethods
        ).map(toPickupPoint)

    suspend fun getNearestPickupPoints(): List<CorePickupPoint> =
        api.getStationaryStores().map(toStationaryPickupPoint)
}
