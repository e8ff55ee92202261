/*
 * Handles an optional CoreShopProductsFiltersItem list for navigation, storing it as a Parcelable
 * ArrayList in a Bundle or writing it as "[...]" with serializer-produced items joined by "%2C",
 * which parseValue strips and splits to rebuild the list.
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.UrlCodec
import com.prirovan.core.data.CoreShopProductsFiltersItem
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer

internal class ShopProductsFiltersItemListNavType(
    private val serializer: NavTypeSerializer,
) : BundleNavType<ArrayList<CoreShopProductsFiltersItem>?>() {

    override fun put(bundle: Bundle, key: String, value: ArrayList<CoreShopProductsFiltersItem>?) =
        bundle.putParcelableArrayList(key, value)

    override fun get(bundle: Bundle, key: String): ArrayList<CoreShopProductsFiltersItem>? =
        bundle.getParcelableArrayList<CoreShopProductsFiltersItem>(key)

    /**
     * Example: "[p%2Cq%2Cr]" becomes "p%2Cq%2Cr", splits into three strings and yields a
     * three-item ArrayList in the same order.
     */
    override fun parseValue(value: String): ArrayList<CoreShopProductsFiltersItem>? =
        if (value != "\u0002null\u0003") {
            // Needed because the general path would turn "[]" into one empty item instead of an
            // empty list.
            if (value == "[]") {
                ArrayList()
            } else {
                // Strip the enclosing brackets before splitting into items
                value.subSequence(1, value.length - 1).split("%2C")
                    .mapTo(ArrayList()) { serializer.deserialize(it) as CoreShopProductsFiltersItem }
            }
        } else {
            null
        }

    override fun serializeAsValue(value: ArrayList<CoreShopProductsFiltersItem>?): String =
        value?.let { UrlCodec.encodeUrlComponent("[${it.joinToString(separator = "%2C") { item -> serializer.serialize(item) }}]") } ?: "%02null%03"
}
