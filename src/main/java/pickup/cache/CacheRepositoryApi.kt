package pickup.cache

import app.data.PickupPointDetails
import app.data.PickupPointId
import app.data.PickupPointSnapshot
import com.prirovan.core.data.CorePickupPointType
import common.CorePickupPointName

/**
 * The checkout choices remembered between checkouts: the delivery method's name, the payment
 * method's id and, per pickup point type, the last pickup point.
 */
interface CacheRepositoryApi {
    fun getPickupPoints(): CorePickupPointName?

    fun getPickupPointTypes(): PickupPointId?

    fun getPickupPointsByType(pickupPointType: CorePickupPointType): PickupPointDetails?

    fun saveData(data: PickupPointSnapshot)
}
