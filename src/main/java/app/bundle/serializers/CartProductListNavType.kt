/*
 * Carries an optional CoreCartProduct list as a navigation argument, either as a Parcelable
 * ArrayList in a Bundle or as a bracketed string of serializer-written items joined by "%2C".
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.UrlCodec
import com.prirovan.core.data.CoreCartProduct
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer

internal class CartProductListNavType(
    private val serializer: NavTypeSerializer,
) : BundleNavType<ArrayList<CoreCartProduct>?>() {
    override fun put(bundle: Bundle, key: String, value: ArrayList<CoreCartProduct>?) =
        bundle.putParcelableArrayList(key, value)

    override fun get(bundle: Bundle, key: String): ArrayList<CoreCartProduct>? =
        bundle.getParcelableArrayList<CoreCartProduct>(key)

    /**
     * Example: "[a%2Cb]" drops its brackets to "a%2Cb", splits into "a" and "b", and each is
     * deserialized and cast, throwing if a result is not a CoreCartProduct.
     */
    override fun parseValue(value: String): ArrayList<CoreCartProduct>? =
        if (value != "\u0002null\u0003") {
            // Kept apart because splitting an empty string gives one empty item rather than none.
            if (value == "[]") {
                ArrayList()
            } else {
                // Strip the enclosing brackets before splitting into items
                value.subSequence(1, value.length - 1).split("%2C")
                    .mapTo(ArrayList()) { serializer.deserialize(it) as CoreCartProduct }
            }
        } else {
            null
        }

    override fun serializeAsValue(value: ArrayList<CoreCartProduct>?): String =
        value?.let { UrlCodec.encodeUrlComponent("[${it.joinToString(separator = "%2C") { item -> serializer.serialize(item) }}]") } ?: "%02null%03"
}
