/*
 * Picks the return or complaint flow for an order and returns its filtered methods as a
 * CoreOrderReturn. Because both branches return this type, CoreOrderReturnData and
 * CoreOrderComplaintData must both be CoreOrderReturn subtypes.
 */
package app.ui.state

import com.prirovan.core.data.CoreOrderReturn
import com.prirovan.core.data.CoreOrderReturnProduct
import com.prirovan.core.data.OrderReturnFlow

class OrderReturnDispatcher(
    private val getOrderReturnMethodsUseCase: OrderReturnMethods,
    private val getOrderComplaintMethodsUseCase: OrderComplaintMethods
) {
    suspend fun getOrderMethods(
        flow: OrderReturnFlow,
        orderId: String,
        products: List<CoreOrderReturnProduct>?
    ): com.prirovan.core.data.CoreOrderReturn {
        // The when covers both OrderReturnFlow values with no else, so adding a flow value makes
        // this stop compiling until it is handled here.
        return when (flow) {
            OrderReturnFlow.RETURN -> getOrderReturnMethodsUseCase.getReturnMethods(orderId, products)
            OrderReturnFlow.COMPLAINT -> getOrderComplaintMethodsUseCase.getComplaintMethods(orderId, products)
        }
    }
}
