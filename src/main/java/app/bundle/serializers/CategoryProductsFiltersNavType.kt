/*
 * Passes an optional CoreCategoryProductsFilters between destinations, stored in a Bundle as a
 * Parcelable or written as a URL-encoded string by the injected serializer, with a fixed marker
 * standing for null.
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.UrlCodec
import com.prirovan.core.data.CoreCategoryProductsFilters
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer

internal class CategoryProductsFiltersNavType(
    private val stringSerializer: NavTypeSerializer,
) : BundleNavType<CoreCategoryProductsFilters?>() {
    override fun put(bundle: Bundle, key: String, value: CoreCategoryProductsFilters?) =
        bundle.putParcelable(key, value)

    override fun get(bundle: Bundle, key: String): CoreCategoryProductsFilters? =
        bundle.getParcelable(key)

    /**
     * Any string other than the decoded null marker goes to the serializer, and the cast throws if
     * the result is not a CoreCategoryProductsFilters.
     */
    override fun parseValue(value: String): CoreCategoryProductsFilters? =
        if (value != "\u0002null\u0003") stringSerializer.deserialize(value) as CoreCategoryProductsFilters else null

    override fun serializeAsValue(value: CoreCategoryProductsFilters?): String =
        value?.let { UrlCodec.encodeUrlComponent(stringSerializer.serialize(it)) } ?: "%02null%03"
}
