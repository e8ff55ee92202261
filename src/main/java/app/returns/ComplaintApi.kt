/*
 * Sends an order complaint to the store API and converts the response into an order return code.
 */
package app.returns

import app.network3.StoreApi
import app.data.CoreOrderReturnCode
import com.prirovan.core.data.net.CoreApiOrderComplaintRequest
import com.prirovan.core.data.toOrderReturnResponse

abstract class ComplaintApi(private val api: StoreApi) {

    suspend fun submitComplaint(request: CoreApiOrderComplaintRequest): CoreOrderReturnCode =
        api.createComplaint(request).toOrderReturnResponse()
}
