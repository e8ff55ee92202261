/*
 * Fetches the complaint methods for an order and drops any method the app cannot handle. The
 * method calls StoreApi, maps the response with mapToCoreOrderComplaintData, then filters it by
 * the isSupported extension. It mirrors OrderReturnMethods, which does the same for returns.
 */
package app.ui.state

import app.network3.StoreApi
import com.prirovan.core.data.CoreOrderComplaintData
import com.prirovan.core.data.CoreOrderReturnProduct
import com.prirovan.core.data.joinReturnProductLabels
import com.prirovan.core.data.mapToCoreOrderComplaintData

class OrderComplaintMethods(private val api: StoreApi) {
    suspend fun getComplaintMethods(
        orderId: String,
        products: List<CoreOrderReturnProduct>? = null
    ): CoreOrderComplaintData {
        // A null products list stays null, so the API receives no product labels rather than an
        // empty value.
        val productList = products?.joinReturnProductLabels()
        return filterAvailableMethods(api.getComplaintMethods(orderId, productList).mapToCoreOrderComplaintData())
    }

    /**
     * Only returnMethods changes in the copy; every other field is kept as mapped. For example,
     * [STORE, UNKNOWN, COURIER] becomes [STORE, COURIER].
     */
    private fun filterAvailableMethods(coreOrderReturnData: CoreOrderComplaintData): CoreOrderComplaintData {
        return coreOrderReturnData.copy(
            returnMethods = coreOrderReturnData.returnMethods.filter { it.isSupported }
        )
    }
}
