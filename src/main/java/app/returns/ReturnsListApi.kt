package app.returns

import app.network3.StoreApi
import com.prirovan.core.data.CoreReturnsResponse
import com.prirovan.core.data.toReturnsResponse

abstract class ReturnsListApi(private val api: StoreApi) {

    /**
     * Paging values pass through unchanged, and the response is mapped to the core type.
     */
    suspend fun getReturns(page: Int, pageSize: Int): CoreReturnsResponse {
        val returnsListResponse = api.getReturns(page, pageSize)
        return returnsListResponse.toReturnsResponse()
    }
}
