/*
 * Carries a nullable CoreProductSize as a navigation argument. The Bundle path stores a Parcelable
 * through putValue, and the string path round-trips URL-encoded text made by the injected
 * NavTypeSerializer.
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.encodeUrlComponent
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer
import com.prirovan.core.data.CoreProductSize

class ProductSizeSerializer(
    private val stringSerializer: NavTypeSerializer
) : BundleNavType<CoreProductSize?>() {

    override fun put(bundle: Bundle, key: String, value: CoreProductSize?) {
        putValue(bundle, key, value)
    }

    override fun get(bundle: Bundle, key: String) = bundle.getParcelable<CoreProductSize>(key)

    override fun parseValue(value: String): CoreProductSize? = when (value) {
        "\u0002null\u0003" -> null
        else -> stringSerializer.deserialize(value) as CoreProductSize
    }

    fun putValue(bundle: Bundle, key: String, size: CoreProductSize?) {
        bundle.putParcelable(key, size)
    }

    /**
     * Null becomes the encoded form of the marker that parseValue maps back to null.
     */
    override fun serializeValue(size: CoreProductSize?): String = size?.let {
        stringSerializer.serialize(it)
            .encodeUrlComponent()
    } ?: "%02null%03"
}
