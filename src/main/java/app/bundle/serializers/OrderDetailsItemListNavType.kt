/*
 * Converts a list of CoreOrderDetailsItem between a Parcelable array list in a Bundle and a
 * bracketed string whose items are serialized one by one and joined with "%2C". parseValue splits
 * that string back apart, while put and get bypass strings entirely.
 */
package app.bundle.serializers

import android.os.Bundle
import com.prirovan.core.data.CoreOrderDetailsItem
import app.encoding.UrlCodec
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer

class OrderDetailsItemListNavType(
    private val serializer: NavTypeSerializer
) : BundleNavType<ArrayList<CoreOrderDetailsItem>>() {

    override fun put(
        bundle: Bundle,
        key: String,
        value: ArrayList<CoreOrderDetailsItem>?
    ) = bundle.putOrderDetailsItemList(key, value)

    override fun get(
        bundle: Bundle,
        key: String
    ): ArrayList<CoreOrderDetailsItem>? =
        bundle.getParcelableArrayList(key)

    /**
     * The first and last characters are assumed to be brackets. For "[x%2Cy%2Cz]", the text
     * between them splits into three parts, each deserialized and cast to CoreOrderDetailsItem.
     */
    override fun parseValue(value: String): ArrayList<CoreOrderDetailsItem>? = when {
        value == "\u0002null\u0003" -> null
        // This branch returns a fresh empty list, because the generic path would pass a single
        // empty string to deserialize.
        value == "[]" -> arrayListOf()
        else -> value
            .substring(1, value.length - 1)
            .split("%2C")
            .map { serializer.deserialize(it) as CoreOrderDetailsItem }
            .toMutableList() as ArrayList<CoreOrderDetailsItem>
    }

    fun Bundle.putOrderDetailsItemList(
        key: String,
        value: ArrayList<CoreOrderDetailsItem>?
    ) = putParcelableArrayList(key, value)

    /**
     * A null list falls through to the "%02null%03" marker, while an empty list produces "[]"
     * before encoding.
     */
    override fun serializeValue(value: ArrayList<CoreOrderDetailsItem>?): String =
        value?.let { UrlCodec.encodeUrlComponent("[${it.joinToString("%2C") { it.serializeOrderDetailsItem() }}]") }
            ?: "%02null%03"

    private fun CoreOrderDetailsItem.serializeOrderDetailsItem() = serializer.serialize(this)
}
