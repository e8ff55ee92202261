/*
 * Fetches one page of returns for the given page number and size, and maps it into a core return
 * page.
 */
package app.returns

import app.network3.StoreApi
import app.data.CoreReturnPage
import com.prirovan.core.data.mapToCoreReturnPage

abstract class ReturnsListApi(private val api: StoreApi) {

    suspend fun getReturns(page: Int, pageSize: Int): CoreReturnPage {
        val returnsListResponse = api.getReturns(page, pageSize)
        return returnsListResponse.mapToCoreReturnPage()
    }
}
