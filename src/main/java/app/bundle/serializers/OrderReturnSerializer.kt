/*
 * Carries a nullable CoreOrderReturn as a navigation argument. The Bundle path stores it as a
 * Parcelable through putValue, and the string path round-trips it as URL-encoded text made by the
 * injected NavTypeSerializer.
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.encodeUrlComponent
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer
import com.prirovan.core.data.CoreOrderReturn

class OrderReturnSerializer(
    private val stringSerializer: NavTypeSerializer
) : BundleNavType<CoreOrderReturn?>() {

    override fun put(bundle: Bundle, key: String, value: CoreOrderReturn?) {
        putValue(bundle, key, value)
    }

    override fun get(bundle: Bundle, key: String) = bundle.getParcelable<CoreOrderReturn>(key)

    override fun parseValue(value: String): CoreOrderReturn? = when (value) {
        "\u0002null\u0003" -> null
        else -> stringSerializer.deserialize(value) as CoreOrderReturn
    }

    fun putValue(bundle: Bundle, key: String, cor: CoreOrderReturn?) {
        bundle.putParcelable(key, cor)
    }

    /**
     * Null becomes the percent-encoded form of the control-character marker that parseValue
     * recognises, and any other value is serialized before encoding.
     */
    override fun serializeValue(cor: CoreOrderReturn?): String = cor?.let {
        stringSerializer.serialize(it)
            .encodeUrlComponent()
    } ?: "%02null%03"
}
