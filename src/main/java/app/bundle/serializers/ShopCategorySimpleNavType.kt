/*
 * Converts an optional CoreShopCategorySimple for navigation, as a Parcelable in a Bundle or as a
 * serializer-produced string that serializeAsValue URL-encodes and parseValue reads back.
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.UrlCodec
import com.prirovan.core.data.CoreShopCategorySimple
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer

internal class ShopCategorySimpleNavType(
    private val stringSerializer: NavTypeSerializer,
) : BundleNavType<CoreShopCategorySimple?>() {
    override fun put(bundle: Bundle, key: String, value: CoreShopCategorySimple?) =
        bundle.putParcelable(key, value)

    override fun get(bundle: Bundle, key: String): CoreShopCategorySimple? =
        bundle.getParcelable(key)

    override fun parseValue(value: String): CoreShopCategorySimple? =
        if (value != "\u0002null\u0003") stringSerializer.deserialize(value) as CoreShopCategorySimple else null

    /**
     * A non-null category is serialized first and then encoded as one URL component; null becomes
     * the encoded marker.
     */
    override fun serializeAsValue(value: CoreShopCategorySimple?): String =
        value?.let { UrlCodec.encodeUrlComponent(stringSerializer.serialize(it)) } ?: "%02null%03"
}
