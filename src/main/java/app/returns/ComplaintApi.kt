package app.returns

import app.network3.StoreApi
import com.prirovan.core.data.CoreOrderReturnResponse
import com.prirovan.core.data.net.CoreApiOrderComplaintRequest
import com.prirovan.core.data.toOrderReturnResponse

abstract class ComplaintApi(private val api: StoreApi) {

    /**
     * A complaint is mapped to the same return response type as a return request.
     */
    suspend fun submitComplaint(request: CoreApiOrderComplaintRequest): CoreOrderReturnResponse =
        api.createComplaint(request).toOrderReturnResponse()
}
