/*
 * Exposes HelpDeskArgs as a nullable navigation argument, kept as a Parcelable in a Bundle or
 * turned into a URL-encoded string by the injected serializer, with a fixed marker for null.
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.UrlCodec
import com.prirovan.app.presentation.dashboard.account.helpdesk.HelpDeskArgs
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer

class HelpDeskArgsNavType(
    private val stringSerializer: NavTypeSerializer,
) : BundleNavType<HelpDeskArgs?>() {
    override fun put(bundle: Bundle, key: String, value: HelpDeskArgs?) =
        bundle.putParcelable(key, value)

    override fun get(bundle: Bundle, key: String): HelpDeskArgs? =
        bundle.getParcelable(key)

    /**
     * The cast throws if the serializer returns something other than HelpDeskArgs.
     */
    override fun parseValue(value: String): HelpDeskArgs? =
        if (value != "\u0002null\u0003") stringSerializer.deserialize(value) as HelpDeskArgs else null

    override fun serializeAsValue(value: HelpDeskArgs?): String =
        value?.let { UrlCodec.encodeUrlComponent(stringSerializer.serialize(it)) } ?: "%02null%03"
}
