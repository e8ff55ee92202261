/*
 * Converts an OrderReturnable between a Bundle entry, stored as a Parcelable, and a URL-encoded
 * string built by the injected serializer. parseValue maps the control-character marker back to
 * null and hands every other string to the serializer.
 */
package app.bundle.serializers

import android.os.Bundle
import com.prirovan.app.data.OrderReturnable
import app.encoding.UrlCodec
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer

class OrderReturnableNavType(
    private val stringSerializer: NavTypeSerializer,
): BundleNavType<OrderReturnable>() {

    override fun put(
        bundle: Bundle,
        key: String,
        value: OrderReturnable?,
    ) = bundle.putReturnable(key, value)

    override fun get(bundle: Bundle, key: String): OrderReturnable? =
        bundle.getParcelable(key)

    /**
     * The cast throws if the serializer yields something that is not an OrderReturnable.
     */
    override fun parseValue(value: String): OrderReturnable? =
        if (value == "\u0002null\u0003") null else stringSerializer.deserialize(value) as OrderReturnable

    fun Bundle.putReturnable(key: String, returnable: OrderReturnable?) =
        putParcelable(key, returnable)

    override fun serializeValue(value: OrderReturnable?): String =
        value?.let { UrlCodec.encodeUrlComponent(stringSerializer.serialize(it)) } ?: "%02null%03"
}
