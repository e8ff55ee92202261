package app.returns

import app.network3.StoreApi
import com.prirovan.core.data.CoreOrderSource
import com.prirovan.core.data.CoreOrderTeaser
import com.prirovan.core.data.toCoreOrderTeaser

abstract class OrderListApi(private val api: StoreApi) {

    suspend fun getOrderTeasers(
        orderIds: List<String> = emptyList(),
        orderStatuses: List<CoreOrderSource> = emptyList(),
    ): List<CoreOrderTeaser> {
        // All orders are fetched every time; filtering happens afterwards on the client. An empty
        // source list (the ALL filter) keeps every source.
        val mappedList = api.getOrders().map { it.toCoreOrderTeaser() }
            .filter { orderStatuses.isEmpty() || it.source in orderStatuses }

        // An empty id list returns everything; otherwise ids are matched against
        // transactionNumber.
        return if (orderIds.isEmpty()) {
            mappedList
        } else {
            mappedList.filter { orderIds.contains(it.transactionNumber) }
        }
    }
}
