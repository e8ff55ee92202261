/*
 * Moves a list of CoreDeliveryMethod between a Bundle, where it is stored as a Parcelable array
 * list, and a bracketed string. In that string each element is written by the injected serializer
 * and the elements are joined with the literal "%2C". parseValue undoes exactly this layout, so
 * the brackets and separator must stay the same in both methods.
 */
package app.bundle.serializers

import android.os.Bundle
import com.prirovan.core.data.CoreDeliveryMethod
import app.encoding.UrlCodec
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer

class DeliveryMethodListNavType(
    private val serializer: NavTypeSerializer
) : BundleNavType<ArrayList<CoreDeliveryMethod>>() {

    override fun put(
        bundle: Bundle,
        key: String,
        value: ArrayList<CoreDeliveryMethod>?
    ) = bundle.putDeliveryMethodList(key, value)

    override fun get(
        bundle: Bundle,
        key: String
    ): ArrayList<CoreDeliveryMethod>? =
        bundle.getParcelableArrayList(key)

    /**
     * Worked case: "[a%2Cb]" loses its first and last characters to become "a%2Cb", the split
     * gives "a" and "b", and each is deserialized and cast, throwing if the serializer returns
     * another type.
     */
    override fun parseValue(value: String): ArrayList<CoreDeliveryMethod>? = when {
        value == "\u0002null\u0003" -> null
        // Without this branch, stripping the brackets from "[]" leaves "", and splitting "" yields
        // one empty element that would reach deserialize.
        value == "[]" -> arrayListOf()
        else -> value
            .substring(1, value.length - 1)
            .split("%2C")
            .map { serializer.deserialize(it) as CoreDeliveryMethod }
            .toMutableList() as ArrayList<CoreDeliveryMethod>
    }

    fun Bundle.putDeliveryMethodList(
        key: String,
        value: ArrayList<CoreDeliveryMethod>?
    ) = putParcelableArrayList(key, value)

    /**
     * The whole bracketed text is passed to encodeUrlComponent once, after the elements are
     * joined.
     */
    override fun serializeValue(value: ArrayList<CoreDeliveryMethod>?): String =
        value?.let { UrlCodec.encodeUrlComponent("[${it.joinToString("%2C") { it.serializeDeliveryMethod() }}]") } ?: "%02null%03"

    private fun CoreDeliveryMethod.serializeDeliveryMethod() = serializer.serialize(this)
}
