package app.storage

import com.prirovan.core.data.CoreProduct
import java.time.LocalDateTime

/**
 * Volatile storage: values held in memory for the life of the process and dropped on sign-out.
 * Holds the expiry date of the cached app settings that CacheControlInterceptor reads from the
 * settings response, and the product being shared (with the cart size at that moment) until
 * ShareBroadcastReceiver logs the share.
 */
class AppStorage {

    var expiryDate: LocalDateTime? = null
        private set

    fun updateExpiryDate(dateTime: LocalDateTime) {
        expiryDate = dateTime
    }

    private var sharedProduct: CoreProduct? = null

    private var sharedCartSize: Int? = null

    fun saveProduct(product: CoreProduct) {
        sharedProduct = product
    }

    fun saveCartSize(cartSize: Int?) {
        sharedCartSize = cartSize
    }

    fun getSharedProduct(): CoreProduct? = sharedProduct

    fun clearSharedProduct() {
        sharedProduct = null
    }

    fun clear() {
        expiryDate = null
        sharedProduct = null
        sharedCartSize = null
    }
}
