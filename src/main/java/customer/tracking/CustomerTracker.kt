/*
 * Sends the default store id, app version name and the customer's email through an SdkConfig
 * builder, using an empty string when the customer or email is null.
 */
package customer.tracking

import app.core.VersionName
import app.market.config.ConfigCache
import bo.SdkConfig
import com.prirovan.core.data.CoreCustomer

class CustomerTracker(
    private val marketCacheStore: ConfigCache,
    private val versionName: VersionName
) {
    fun trackCustomer(customer: CoreCustomer?) {
        SdkConfig.Builder()
            .put("storeId", marketCacheStore.defaultStoreId)
            .putExtra("versionName", versionName.value())
            .setPrefix("")
            .setValue(customer?.email ?: "")
            .send()
    }
}
