/*
 * Carries an optional CoreShopProduct as a navigation argument, using a Bundle Parcelable entry in
 * put and get and the injected serializer for the string form, with a marker string for null.
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.UrlCodec
import com.prirovan.core.data.CoreShopProduct
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer

internal class ShopProductNavType(
    private val stringSerializer: NavTypeSerializer,
) : BundleNavType<CoreShopProduct?>() {
    override fun put(bundle: Bundle, key: String, value: CoreShopProduct?) =
        bundle.putParcelable(key, value)

    override fun get(bundle: Bundle, key: String): CoreShopProduct? =
        bundle.getParcelable(key)

    /**
     * Throws on the cast if deserialization yields another type.
     */
    override fun parseValue(value: String): CoreShopProduct? =
        if (value != "\u0002null\u0003") stringSerializer.deserialize(value) as CoreShopProduct else null

    override fun serializeAsValue(value: CoreShopProduct?): String =
        value?.let { UrlCodec.encodeUrlComponent(stringSerializer.serialize(it)) } ?: "%02null%03"
}
