package resources

import com.prirovan.app.R

/**
 * String resources that IntentUtils shows when a link or file has no app to open it, and the path
 * patterns (regular expressions) that DeepLinkHandler matches links against.
 */
object DeepLinkPatternRes {
    val noPdfAppFound: Int = R.string.noPdfAppFound
    val deeplinkScheme: Int = R.string.deeplink_scheme
    val topicRowPath: Int = R.string.deeplink_topic_row_path
    val accountPath: Int = R.string.deeplink_account_path
    val wishlistPath: Int = R.string.deeplink_wishlist_path
    val returnsPath: Int = R.string.deeplink_returns_path
    val cartPath: Int = R.string.deeplink_cart_path
    val consentsPath: Int = R.string.deeplink_consents_path
    val ordersPath: Int = R.string.deeplink_orders_path
    val orderPath: Int = R.string.deeplink_order_path
    val orderAltPath: Int = R.string.deeplink_order_alt_path
    val orderDetailPath: Int = R.string.deeplink_order_detail_path
    val tokenLinkPath: Int = R.string.deeplink_token_link_path
    val dashboardPath: Int = R.string.deeplink_dashboard_path
    val categoryPath: Int = R.string.deeplink_category_path
}
