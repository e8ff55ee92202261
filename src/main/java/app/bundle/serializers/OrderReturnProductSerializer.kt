/*
 * Carries a nullable CoreOrderReturnProduct as a navigation argument, stored as a Parcelable by
 * put and get. It is converted to and from URL-encoded text by serializeValue and parseValue using
 * the injected NavTypeSerializer.
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.encodeUrlComponent
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer
import com.prirovan.core.data.CoreOrderReturnProduct

class OrderReturnProductSerializer(
    private val stringSerializer: NavTypeSerializer
) : BundleNavType<CoreOrderReturnProduct?>() {

    override fun put(bundle: Bundle, key: String, value: CoreOrderReturnProduct?) {
        putValue(bundle, key, value)
    }

    override fun get(bundle: Bundle, key: String) = bundle.getParcelable<CoreOrderReturnProduct>(key)

    /**
     * Any text other than the null marker is deserialized and then cast, so text produced for
     * another type throws ClassCastException here.
     */
    override fun parseValue(value: String): CoreOrderReturnProduct? = when (value) {
        "\u0002null\u0003" -> null
        else -> stringSerializer.deserialize(value) as CoreOrderReturnProduct
    }

    fun putValue(bundle: Bundle, key: String, product: CoreOrderReturnProduct?) {
        bundle.putParcelable(key, product)
    }

    override fun serializeValue(product: CoreOrderReturnProduct?): String = product?.let {
        stringSerializer.serialize(it)
            .encodeUrlComponent()
    } ?: "%02null%03"
}
