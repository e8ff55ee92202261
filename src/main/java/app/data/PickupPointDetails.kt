package app.data

import com.prirovan.core.data.CoreCoordinates
import com.prirovan.core.data.CorePickupPointType

/**
 * A pickup point's id, type and coordinates, as cached per pickup point type.
 */
interface PickupPointDetails {
    val id: String?
    val type: CorePickupPointType
    val coordinates: CoreCoordinates
}
