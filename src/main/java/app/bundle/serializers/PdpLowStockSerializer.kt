/*
 * Carries a nullable CorePdpLowStock as a navigation argument. It is kept as a Parcelable in a
 * Bundle by put and get, and it is turned into URL-encoded text and back by serializeValue and
 * parseValue via the injected NavTypeSerializer.
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.encodeUrlComponent
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer
import com.prirovan.core.data.CorePdpLowStock

class PdpLowStockSerializer(
    private val stringSerializer: NavTypeSerializer
) : BundleNavType<CorePdpLowStock?>() {

    override fun put(bundle: Bundle, key: String, value: CorePdpLowStock?) {
        putValue(bundle, key, value)
    }

    override fun get(bundle: Bundle, key: String) = bundle.getParcelable<CorePdpLowStock>(key)

    override fun parseValue(value: String): CorePdpLowStock? = when (value) {
        "\u0002null\u0003" -> null
        else -> stringSerializer.deserialize(value) as CorePdpLowStock
    }

    fun putValue(bundle: Bundle, key: String, stock: CorePdpLowStock?) {
        bundle.putParcelable(key, stock)
    }

    /**
     * Null is written as the encoded form of the marker that parseValue turns back into null.
     */
    override fun serializeValue(stock: CorePdpLowStock?): String = stock?.let {
        stringSerializer.serialize(it)
            .encodeUrlComponent()
    } ?: "%02null%03"
}
