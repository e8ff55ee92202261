/*
 * Stores pickup and checkout selections in AppPreferences and rebuilds them as small private value
 * objects. saveData writes the slots that the three getters read back. Each pickup point is kept
 * under its own type, and its coordinates are stored as text.
 */
package pickup.cache

import app.data.AppPreferences
import app.data.PickupPointDetails
import app.data.PickupPointId
import app.data.PickupPointSnapshot
import com.prirovan.core.data.CoreCoordinates
import com.prirovan.core.data.CorePickupPointType
import com.prirovan.core.data.parseCoordinates
import common.CorePickupPointName

class PersistentPickupPointCache(
    private val cacheStore: AppPreferences
) : CacheRepositoryApi {

    /**
     * Reads the slot that saveData fills from data.deliveryMethod.
     */
    override fun getPickupPoints(): CorePickupPointName? =
        cacheStore.getDeliveryType()?.let { PickupPointNameValue(it) }

    /**
     * Reads the slot that saveData fills from data.paymentMethod?.id.
     */
    override fun getPickupPointTypes(): PickupPointId? =
        cacheStore.getPaymentType()?.let { PickupPointIdValue(it) }

    /**
     * Returns null unless an id and coordinates are both stored for this type and the coordinates
     * parse, so an id with unparseable coordinates still yields null.
     */
    override fun getPickupPointsByType(pickupPointType: CorePickupPointType): PickupPointDetails? {

        val cachedId = cacheStore.getPickupPoint(pickupPointType) ?: return null
        val cachedCoordinates = cacheStore.getPickupPointCoordinates(pickupPointType) ?: return null
        val coordinates = cachedCoordinates.parseCoordinates() ?: return null

        return PickupPointDetailsValue(id = cachedId, type = pickupPointType, coordinates = coordinates)
    }

    override fun saveData(data: PickupPointSnapshot) {
        cacheStore.setDeliveryType(data.deliveryMethod?.name)
        cacheStore.setPaymentType(data.paymentMethod?.id)

        // With no pickup point in the snapshot, no per-type slot is written, so values stored
        // earlier for any type stay in place.
        data.pickupPoint?.let {
            cacheStore.setPickupPoint(it.type, it.id)
            // getPickupPointsByType reads this text back through parseCoordinates, so the toString
            // format must be one it can parse.
            cacheStore.setPickupPointCoordinates(it.type, it.coordinates.toString())
       }
    }

    private class PickupPointNameValue(override val name: String) : CorePickupPointName

    private class PickupPointIdValue(override val id: String) : PickupPointId

    private class PickupPointDetailsValue(
        override val id: String,
        override val type: CorePickupPointType,
        override val coordinates: CoreCoordinates
    ) : PickupPointDetails
}
