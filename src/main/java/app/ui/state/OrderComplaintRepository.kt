/*
 * Builds a CoreApiOrderComplaintRequest from the user's chosen method, products and refund
 * details. It sends the request through the submitComplaint inherited from ComplaintApi. Courier
 * pickup data is attached only for courier methods and needs the customer's email from
 * CustomerAttributeProvider and the store country from ConfigCache.
 */
package app.ui.state

import account.user.CustomerAttributeProvider
import app.market.config.ConfigCache
import app.network3.StoreApi
import app.returns.ComplaintApi
import com.prirovan.app.data.OrderReturnCourierData
import com.prirovan.core.data.CoreOrderReturnMethod
import com.prirovan.core.data.CoreOrderReturnMethodType
import com.prirovan.core.data.CoreOrderReturnProduct
import com.prirovan.core.data.net.CoreApiOrderComplaintRequest
import com.prirovan.core.data.toOrderComplaintRequestItem
import com.prirovan.core.data.toOrderReturnRequestCourier

class OrderComplaintRepository(
    api: StoreApi,
    private val getUserEmailUseCase: CustomerAttributeProvider,
    private val marketCacheStore: ConfigCache
) : ComplaintApi(api) {
    /**
     * The body resolves to the inherited single-argument submitComplaint, so this overload's
     * return type is whatever that call returns.
     */
    suspend fun submitComplaint(
        orderId: String,
        method: CoreOrderReturnMethod,
        products: List<CoreOrderReturnProduct>,
        bankAccount: String?,
        bankOwner: String?,
        data: OrderReturnCourierData?
    ) = submitComplaint(
        CoreApiOrderComplaintRequest(
            returnMethodId = method.id,
            orderId = orderId,
            comment = null,
            bankAccount = bankAccount,
            bankOwner = bankOwner,
            courier = if (method.type == CoreOrderReturnMethodType.COURIER && data != null) {
                // If no email attribute is available, courier stays null and the complaint is
                // still submitted without pickup details.
                getUserEmailUseCase.getAttribute()?.let { email ->
                    data.address.toOrderReturnRequestCourier(
                        email = email,
                        courierDate = data.courierDate,
                        storeCountry = marketCacheStore.countryCode
                    )
                }
            } else {
                // Non-courier methods, and courier methods without data, always send a null
                // courier. The comment field is always sent as null.
                null
            },
            items = products.map { it.toOrderComplaintRequestItem() }
        )
    )
}
