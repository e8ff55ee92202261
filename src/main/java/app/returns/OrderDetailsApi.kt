/*
 * Fetches one order by id from the store API and maps it into core order details.
 */
package app.returns

import app.network3.StoreApi
import com.prirovan.core.data.CoreDeliveryMethodType
import com.prirovan.core.data.CoreOrderDetails
import com.prirovan.core.data.toCoreOrderDetails

abstract class OrderDetailsApi(private val api: StoreApi) {

    suspend fun getOrderDetails(orderId: String): CoreOrderDetails {
        val orderDetailsData = api.getOrderDetails(orderId)
        return with(orderDetailsData) {
            toCoreOrderDetails(
                getOrderExtras()
            )
        }
    }

    /**
     * Queried on every getOrderDetails call and passed to the mapper, keyed by delivery method
     * type.
     */
    abstract fun getOrderExtras(): Map<CoreDeliveryMethodType, List<String>>
}
