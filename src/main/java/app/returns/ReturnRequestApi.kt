/*
 * Submits a return request to the store API and converts the response into an order return code.
 */
package app.returns

import app.network3.StoreApi
import app.data.CoreOrderReturnCode
import com.prirovan.core.data.net.CoreApiOrderReturnRequest
import com.prirovan.core.data.toOrderReturnResponse

abstract class ReturnRequestApi(private val api: StoreApi) {

    suspend fun submitReturn(request: CoreApiOrderReturnRequest): CoreOrderReturnCode =
        api.createReturn(request).toOrderReturnResponse()
}
