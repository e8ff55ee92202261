/*
 * Restores a saved pickup point for delivery methods that need one. It reads the cached entry for
 * the matching pickup point type, refetches points near its coordinates and picks the one with the
 * saved id.
 */
package app.checkout2

import app.cache3.CacheRepository
import delivery.pickup.PickupPointFetcher
import app.error.logError
import app.logging2.RemoteLogger
import com.prirovan.core.data.CoreDeliveryMethod
import com.prirovan.core.data.CorePickupPoint
import com.prirovan.core.data.CorePickupPointType
import com.prirovan.core.data.toCorePickupPointType
import java.util.concurrent.CancellationException

class GetCheckoutSavedPickupPointUseCase(
    private val getPickupPointsUseCase: PickupPointFetcher,
    private val checkoutSavedDataRepository: CacheRepository,
    private val mapErrorUseCase: RemoteLogger,
) {
    suspend fun getPickupPoint(deliveryMethod: CoreDeliveryMethod): CorePickupPoint? {
        if (!deliveryMethod.type.requiresPickupPoint) return null
        val pickUpPointType = checkoutSavedDataRepository.getPickupPointsByType(
            deliveryMethod.type.toCorePickupPointType()
        ) ?: return null
        // Deactivated points are requested only for the STORE type; a saved id missing from the
        // fetched list gives null.
        return try {
            getPickupPointsUseCase.fetchPickupPoints(
                type = pickUpPointType.type,
                coordinates = pickUpPointType.coordinates,
                includeDeactivated = pickUpPointType.type == CorePickupPointType.STORE
            ).find { pickupPoint -> pickupPoint.pickupPointId == pickUpPointType.id }
        } catch (e: Throwable) {
            // Cancellation is rethrown so coroutine cancellation still propagates; any other
            // failure is logged and yields null.
            if (e is CancellationException) {
                throw e
            }
            mapErrorUseCase.logError(e)
            null
        }
    }
}
