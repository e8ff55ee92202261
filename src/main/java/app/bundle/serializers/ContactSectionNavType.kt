/*
 * Converts an optional CoreContactSection for navigation: Bundle storage as a Parcelable through
 * put and get, and a string form through serializeAsValue and parseValue that share the injected
 * serializer.
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.UrlCodec
import com.prirovan.core.data.CoreContactSection
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer

internal class ContactSectionNavType(
    private val stringSerializer: NavTypeSerializer,
) : BundleNavType<CoreContactSection?>() {
    override fun put(bundle: Bundle, key: String, value: CoreContactSection?) =
        bundle.putParcelable(key, value)

    override fun get(bundle: Bundle, key: String): CoreContactSection? =
        bundle.getParcelable(key)

    override fun parseValue(value: String): CoreContactSection? =
        if (value != "\u0002null\u0003") stringSerializer.deserialize(value) as CoreContactSection else null

    /**
     * Null becomes "%02null%03", the percent-encoded form of the marker parseValue checks for.
     */
    override fun serializeAsValue(value: CoreContactSection?): String =
        value?.let { UrlCodec.encodeUrlComponent(stringSerializer.serialize(it)) } ?: "%02null%03"
}
