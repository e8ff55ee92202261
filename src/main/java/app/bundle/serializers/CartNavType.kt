/*
 * Moves an optional CoreCart through navigation, as a Parcelable in a Bundle via put and get, or
 * as a URL string via the injected serializer in serializeAsValue and parseValue.
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.UrlCodec
import com.prirovan.core.data.CoreCart
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer

internal class CartNavType(
    private val stringSerializer: NavTypeSerializer,
) : BundleNavType<CoreCart?>() {
    override fun put(bundle: Bundle, key: String, value: CoreCart?) =
        bundle.putParcelable(key, value)

    override fun get(bundle: Bundle, key: String): CoreCart? =
        bundle.getParcelable(key)

    /**
     * Matches the decoded form of the "%02null%03" marker, so only that exact string yields null.
     */
    override fun parseValue(value: String): CoreCart? =
        if (value != "\u0002null\u0003") stringSerializer.deserialize(value) as CoreCart else null

    override fun serializeAsValue(value: CoreCart?): String =
        value?.let { UrlCodec.encodeUrlComponent(stringSerializer.serialize(it)) } ?: "%02null%03"
}
