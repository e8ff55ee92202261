/*
 * Deletes a return by id through the store API's order-cancel call.
 */
package app.returns

import app.network3.StoreApi

abstract class ReturnDeleteApi(private val api: StoreApi) {

    suspend fun deleteReturn(id: String) {
        api.cancelOrder(id)
    }
}
