package app.deeplink

import app.components.toHelpDeskArgs
import app.core.DeepLinkHandler.Destination
import com.prirovan.app.presentation.dashboard.account.helpdesk.HelpDeskArgs

/**
 * Turns a resolved deep-link destination into the event the dashboard's nav host handles.
 */
object DeepLinkManager {

    sealed class DeepLinkEvent {
        data object Dashboard : DeepLinkEvent()
        data object Account : DeepLinkEvent()
        data object Cart : DeepLinkEvent()
        data object Wishlist : DeepLinkEvent()
        data object AccountOrders : DeepLinkEvent()
        data object AccountWithRefresh : DeepLinkEvent()
        data class Product(val sku: String, val productId: Long) : DeepLinkEvent()
        data class Search(val query: String) : DeepLinkEvent()
        data class Shop(val categoryName: String, val categoryId: String) : DeepLinkEvent()
        data class OrderDetails(val orderNumber: String) : DeepLinkEvent()
        data class Url(val url: String) : DeepLinkEvent()
        data class Brand(val brand: String) : DeepLinkEvent()
        data class Help(val args: HelpDeskArgs) : DeepLinkEvent()
        data class SetPassword(val resetToken: String, val customerId: Long) : DeepLinkEvent()
    }

    /**
     * A product link carries only the SKU, so its product id is 0. Links without a screen of
     * their own open the nearest one: consents the account, returns the orders, new arrivals and
     * online links the dashboard; a token link (a reset e-mail's: its token and customer id) the
     * new-password form.
     */
    fun toEvent(destination: Destination): DeepLinkEvent =
        when (destination) {
            Destination.Account, Destination.Consents -> DeepLinkEvent.Account
            is Destination.ProductDestination -> DeepLinkEvent.Product(destination.productSku, 0L)
            is Destination.TokenDestination -> DeepLinkEvent.SetPassword(destination.token, destination.id)
            is Destination.TopicRowDestination -> DeepLinkEvent.Help(destination.toHelpDeskArgs())
            is Destination.SearchDestination -> DeepLinkEvent.Search(destination.query)
            Destination.Dashboard, Destination.Latest, Destination.OnlineLink -> DeepLinkEvent.Dashboard
            is Destination.CategoryDestination ->
                DeepLinkEvent.Shop(destination.categoryName, destination.categoryId)
            is Destination.OrderDestination -> DeepLinkEvent.OrderDetails(destination.orderId)
            Destination.Orders, Destination.Returns -> DeepLinkEvent.AccountOrders
            Destination.Wishlist -> DeepLinkEvent.Wishlist
            Destination.Cart -> DeepLinkEvent.Cart
            is Destination.UriDestination -> DeepLinkEvent.Url(destination.uri)
        }
}
