/*
 * Fetches the return methods for an order and removes unsupported ones. It calls StoreApi, maps
 * the response with mapToCoreOrderReturnData, then filters it by isSupported. It has the same
 * structure as OrderComplaintMethods.
 */
package app.ui.state

import app.network3.StoreApi
import com.prirovan.core.data.CoreOrderReturnData
import com.prirovan.core.data.CoreOrderReturnProduct
import com.prirovan.core.data.joinReturnProductLabels
import com.prirovan.core.data.mapToCoreOrderReturnData

class OrderReturnMethods(private val api: StoreApi) {
    suspend fun getReturnMethods(
        orderId: String,
        products: List<CoreOrderReturnProduct>? = null
    ): CoreOrderReturnData {
        // A null products list stays null and is passed to the API as no product labels.
        val productList = products?.joinReturnProductLabels()
        return filterAvailableMethods(api.getReturnMethods(orderId, productList).mapToCoreOrderReturnData())
    }

    /**
     * The filter removes UNKNOWN types only; all other fields of the mapped data are copied
     * unchanged.
     */
    private fun filterAvailableMethods(coreOrderReturnData: CoreOrderReturnData): CoreOrderReturnData {
        return coreOrderReturnData.copy(
            returnMethods = coreOrderReturnData.returnMethods.filter { it.isSupported }
        )
    }
}
