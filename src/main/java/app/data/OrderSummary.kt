package app.data

import com.prirovan.core.data.CoreOrderSource
import com.prirovan.core.data.CoreOrderStatus
import java.time.LocalDateTime

/**
 * What an order teaser and the order details have in common.
 */
interface OrderSummary {
    val orderId: String
    val status: CoreOrderStatus
    val source: CoreOrderSource
    val transactionNumber: String?
    val createdAt: LocalDateTime
}
