package resources

import com.prirovan.app.R

/** The orders sheet's title and its empty state's texts (as the orders screen's empty state). */
object Strings {
    val ordersSheetTitle: Int = R.string.my_orders_label
    val noOrdersTitle: Int = R.string.empty_state_title
    val noOrdersDescription: Int = R.string.no_orders
}
