/*
 * Passes an optional CustomerShippingShortAddress between destinations: put and get use a Bundle
 * Parcelable entry, while serializeAsValue and parseValue convert through the injected serializer
 * and a null marker.
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.UrlCodec
import com.prirovan.app.data.CustomerShippingShortAddress
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer

internal class ShippingShortAddressNavType(
    private val stringSerializer: NavTypeSerializer,
) : BundleNavType<CustomerShippingShortAddress?>() {
    override fun put(bundle: Bundle, key: String, value: CustomerShippingShortAddress?) {
        bundle.putParcelable(key, value)
    }

    override fun get(bundle: Bundle, key: String): CustomerShippingShortAddress? =
        bundle.getParcelable(key)

    /**
     * Only the exact decoded marker maps to null; any other text, including an empty string, goes
     * to the serializer.
     */
    override fun parseValue(value: String): CustomerShippingShortAddress? =
        if (value != "\u0002null\u0003") stringSerializer.deserialize(value) as CustomerShippingShortAddress else null

    override fun serializeAsValue(value: CustomerShippingShortAddress?): String =
        value?.let { UrlCodec.encodeUrlComponent(stringSerializer.serialize(it)) } ?: "%02null%03"
}
