/*
 * Converts a list of CoreOrderReturnMethod between a Parcelable array list in a Bundle and a
 * bracketed string whose elements are serialized separately and joined with the literal "%2C".
 * serializeValue and parseValue rely on the same brackets and separator.
 */
package app.bundle.serializers

import android.os.Bundle
import com.prirovan.core.data.CoreOrderReturnMethod
import app.encoding.UrlCodec
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer

class OrderReturnMethodListNavType(
    private val serializer: NavTypeSerializer
) : BundleNavType<ArrayList<CoreOrderReturnMethod>>() {

    override fun put(
        bundle: Bundle,
        key: String,
        value: ArrayList<CoreOrderReturnMethod>?
    ) = bundle.putOrderReturnMethodList(key, value)

    override fun get(
        bundle: Bundle,
        key: String
    ): ArrayList<CoreOrderReturnMethod>? =
        bundle.getParcelableArrayList(key)

    /**
     * Example: "[m1%2Cm2]" is trimmed to "m1%2Cm2", which splits into "m1" and "m2". Each part is
     * deserialized and cast to CoreOrderReturnMethod, and the result is collected into an
     * ArrayList.
     */
    override fun parseValue(value: String): ArrayList<CoreOrderReturnMethod>? = when {
        value == "\u0002null\u0003" -> null
        // The empty list is matched before the general path because trimming "[]" leaves "", and
        // splitting "" gives one blank element.
        value == "[]" -> arrayListOf()
        else -> value
            .substring(1, value.length - 1)
            .split("%2C")
            .map { serializer.deserialize(it) as CoreOrderReturnMethod }
            .toMutableList() as ArrayList<CoreOrderReturnMethod>
    }

    fun Bundle.putOrderReturnMethodList(
        key: String,
        value: ArrayList<CoreOrderReturnMethod>?
    ) = putParcelableArrayList(key, value)

    /**
     * The elements are joined first and only the complete bracketed string is URL-encoded; null
     * becomes the fixed marker instead.
     */
    override fun serializeValue(value: ArrayList<CoreOrderReturnMethod>?): String =
        value?.let { UrlCodec.encodeUrlComponent("[${it.joinToString("%2C") { it.serializeOrderReturnMethod() }}]") } ?: "%02null%03"

    private fun CoreOrderReturnMethod.serializeOrderReturnMethod() = serializer.serialize(this)
}
