/*
 * Passes ZalroRiaArgs as a nullable navigation argument, stored in a Bundle as a Parcelable or
 * sent as a URL-encoded string made by the injected serializer, with a fixed marker for null.
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.UrlCodec
import com.prirovan.app.presentation.dashboard.start.agreements.base.ZalroRiaArgs
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer

internal class ZalroRiaArgsNavType(
    private val stringSerializer: NavTypeSerializer,
) : BundleNavType<ZalroRiaArgs?>() {
    override fun put(bundle: Bundle, key: String, value: ZalroRiaArgs?) =
        bundle.putParcelable(key, value)

    override fun get(bundle: Bundle, key: String): ZalroRiaArgs? =
        bundle.getParcelable(key)

    /**
     * Deserializes every string except the decoded null marker and casts the result, throwing on a
     * mismatched type.
     */
    override fun parseValue(value: String): ZalroRiaArgs? =
        if (value != "\u0002null\u0003") stringSerializer.deserialize(value) as ZalroRiaArgs else null

    override fun serializeAsValue(value: ZalroRiaArgs?): String =
        value?.let { UrlCodec.encodeUrlComponent(stringSerializer.serialize(it)) } ?: "%02null%03"
}
