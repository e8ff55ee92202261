/*
 * Builds a CoreApiOrderReturnRequest from the chosen method, products and refund details. It
 * submits the request through the submitReturn inherited from ReturnRequestApi. Courier data is
 * included only for courier methods and uses the customer's email and the cached store country.
 */
package app.ui.state

import account.user.CustomerAttributeProvider
import app.market.config.ConfigCache
import app.network3.StoreApi
import app.returns.ReturnRequestApi
import com.prirovan.app.data.OrderReturnCourierData
import com.prirovan.core.data.CoreOrderReturnMethod
import com.prirovan.core.data.CoreOrderReturnMethodType
import com.prirovan.core.data.CoreOrderReturnProduct
import com.prirovan.core.data.net.CoreApiOrderReturnRequest
import com.prirovan.core.data.toOrderReturnRequestCourier
import com.prirovan.core.data.toOrderReturnRequestItem

class ReturnRepository(
    api: StoreApi,
    private val getUserEmailUseCase: CustomerAttributeProvider,
    private val marketCacheStore: ConfigCache
) : ReturnRequestApi(api) {
    /**
     * The body resolves to the inherited single-argument submitReturn, whose result becomes this
     * function's return value.
     */
    suspend fun submitReturn(
        orderId: String,
        method: CoreOrderReturnMethod,
        products: List<CoreOrderReturnProduct>,
        bankAccount: String?,
        bankOwner: String?,
        data: OrderReturnCourierData?
    ) = submitReturn(
        CoreApiOrderReturnRequest(
            returnMethodId = method.id,
            orderId = orderId,
            comment = null,
            bankAccount = bankAccount,
            bankOwner = bankOwner,
            courier = if (method.type == CoreOrderReturnMethodType.COURIER && data != null) {
                // A missing email leaves courier null, and the return is submitted without pickup
                // details.
                getUserEmailUseCase.getAttribute()?.let { email -> 
                    data.address.toOrderReturnRequestCourier(
                        email,
                        data.courierDate,
                        marketCacheStore.countryCode
                    )
                }
            } else {
                // Every other method type, or a courier method with null data, sends no courier.
                // The comment field is always null.
                null
            },
            items = products.map { it.toOrderReturnRequestItem() }
        )
    )
}
