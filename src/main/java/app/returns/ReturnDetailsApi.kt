/*
 * Fetches one return by id and maps the response into core return details.
 */
package app.returns

import app.network3.StoreApi
import com.prirovan.core.data.mapToCoreReturnDetails

abstract class ReturnDetailsApi(private val api: StoreApi) {

    suspend fun getReturnDetails(id: String) = api.getReturnDetails(id)
        .mapToCoreReturnDetails()
}
