/*
 * Handles an optional CoreContactSubject list for navigation, keeping it as a Parcelable ArrayList
 * in a Bundle or encoding it as "[item%2Citem]" with each item written by the injected serializer.
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.UrlCodec
import com.prirovan.core.data.CoreContactSubject
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer

internal class ContactSubjectListNavType(
    private val serializer: NavTypeSerializer,
) : BundleNavType<ArrayList<CoreContactSubject>?>() {
    override fun put(bundle: Bundle, key: String, value: ArrayList<CoreContactSubject>?) =
        bundle.putParcelableArrayList(key, value)

    override fun get(bundle: Bundle, key: String): ArrayList<CoreContactSubject>? =
        bundle.getParcelableArrayList<CoreContactSubject>(key)

    /**
     * Assumes non-null input is wrapped in one character on each side; for "[x]" the substring is
     * "x", giving a one-item list.
     */
    override fun parseValue(value: String): ArrayList<CoreContactSubject>? =
        if (value != "\u0002null\u0003") {
            if (value == "[]") {
                ArrayList()
            } else {
                // Strip the enclosing brackets before splitting into items
                value.subSequence(1, value.length - 1).split("%2C")
                    .mapTo(ArrayList()) { serializer.deserialize(it) as CoreContactSubject }
            }
        } else {
            null
        }

    /**
     * An empty list serializes to "[]", which parseValue maps straight back to an empty ArrayList.
     */
    override fun serializeAsValue(value: ArrayList<CoreContactSubject>?): String =
        value?.let { UrlCodec.encodeUrlComponent("[${it.joinToString(separator = "%2C") { item -> serializer.serialize(item) }}]") } ?: "%02null%03"
}
