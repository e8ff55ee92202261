/*
 * Carries a nullable list of CoreOrderReturnProduct as a navigation argument. put and get keep it
 * as a Parcelable list under a Bundle key. serializeValue writes the items, each serialized by the
 * injected NavTypeSerializer, as bracketed text joined by "%2C", and parseValue splits such text
 * back into a list.
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.encodeUrlComponent
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer
import com.prirovan.core.data.CoreOrderReturnProduct

class OrderReturnProductListSerializer(
    private val serializer: NavTypeSerializer
) : BundleNavType<ArrayList<CoreOrderReturnProduct>?>() {

    override fun put(
        bundle: Bundle,
        key: String,
        value: ArrayList<CoreOrderReturnProduct>?
    ) {
        putList(bundle, key, value)
    }

    override fun get(
        bundle: Bundle,
        key: String
    ): ArrayList<CoreOrderReturnProduct>? = bundle.getParcelableArrayList(key)

    /**
     * Apart from the null marker and "[]", input must be at least two characters, with the first
     * and last dropped. For example, "[a%2Cb]" becomes "a%2Cb" and then the items "a" and "b". The
     * split cannot tell a separator from "%2C" inside an item's own text.
     */
    override fun parseValue(
        value: String
    ): ArrayList<CoreOrderReturnProduct>? = when (value) {
        "\u0002null\u0003" -> null
        "[]" -> arrayListOf()
        else -> arrayListOf<CoreOrderReturnProduct>().also {
            // Items sit between the enclosing brackets
            value.subSequence(1, value.length - 1)
                .split("%2C")
                .map { serializer.deserialize(it) as CoreOrderReturnProduct }
                .let(it::addAll)
        }
    }

    fun putList(
        bundle: Bundle,
        key: String,
        value: ArrayList<CoreOrderReturnProduct>?
    ) {
        bundle.putParcelableArrayList(key, value)
    }

    /**
     * The whole joined text, including brackets and separators, is URL-encoded in one pass, and an
     * empty list joins to "[]".
     */
    override fun serializeValue(value: ArrayList<CoreOrderReturnProduct>?): String = value?.let {
        it.joinToString(
            prefix = "[",
            postfix = "]",
            separator = "%2C",
            transform = { returnProduct -> serializer.serialize(returnProduct) }
        ).encodeUrlComponent()
    } ?: "%02null%03"
}
