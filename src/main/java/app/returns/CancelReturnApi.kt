/*
 * Cancels a return by id, sending the given name and surname in the cancel request.
 */
package app.returns

import app.network3.StoreApi
import com.prirovan.core.data.net.CoreApiReturnsCancelRequest

abstract class CancelReturnApi(private val api: StoreApi) {

    suspend fun cancelReturn(returnId: String, name: String, surname: String) =
        api.cancelReturn(returnId, CoreApiReturnsCancelRequest(name, surname))
}
