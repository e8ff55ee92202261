/*
 * Carries a nullable CoreOrderReturnMethod as a navigation argument. put and get keep it as a
 * Parcelable under a Bundle key, while serializeValue and parseValue convert it to and from
 * URL-encoded text through the injected NavTypeSerializer.
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.encodeUrlComponent
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer
import com.prirovan.core.data.CoreOrderReturnMethod

class OrderReturnMethodSerializer(
    private val stringSerializer: NavTypeSerializer
) : BundleNavType<CoreOrderReturnMethod?>() {

    override fun put(bundle: Bundle, key: String, value: CoreOrderReturnMethod?) {
        putValue(bundle, key, value)
    }

    override fun get(bundle: Bundle, key: String) = bundle.getParcelable<CoreOrderReturnMethod>(key)

    override fun parseValue(value: String): CoreOrderReturnMethod? = when (value) {
        "\u0002null\u0003" -> null
        else -> stringSerializer.deserialize(value) as CoreOrderReturnMethod
    }

    fun putValue(bundle: Bundle, key: String, method: CoreOrderReturnMethod?) {
        bundle.putParcelable(key, method)
    }

    /**
     * Null is written as the percent-encoded form of the marker that parseValue maps back to null,
     * so the two match only once the text is decoded.
     */
    override fun serializeValue(method: CoreOrderReturnMethod?): String = method?.let {
        stringSerializer.serialize(it)
            .encodeUrlComponent()
    } ?: "%02null%03"
}
