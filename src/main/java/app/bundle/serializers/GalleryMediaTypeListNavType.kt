/*
 * Moves an optional list of the type imported as GalleryMediaType through navigation, as a
 * Parcelable ArrayList in a Bundle or as a bracketed string of items each produced by the injected
 * serializer and separated by "%2C".
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.UrlCodec
import app.media.UrlTarget as GalleryMediaType
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer

internal class GalleryMediaTypeListNavType(
    private val serializer: NavTypeSerializer,
) : BundleNavType<ArrayList<GalleryMediaType>?>() {
    override fun put(bundle: Bundle, key: String, value: ArrayList<GalleryMediaType>?) =
        bundle.putParcelableArrayList(key, value)

    override fun get(bundle: Bundle, key: String): ArrayList<GalleryMediaType>? =
        bundle.getParcelableArrayList<GalleryMediaType>(key)

    /**
     * Item strings must not themselves contain "%2C", since that sequence is the only separator
     * the split uses.
     */
    override fun parseValue(value: String): ArrayList<GalleryMediaType>? =
        if (value != "\u0002null\u0003") {
            // Special-cased because "" split on "%2C" yields [""], which would be handed to the
            // serializer.
            if (value == "[]") {
                ArrayList()
            } else {
                // Strip the enclosing brackets before splitting into items
                value.subSequence(1, value.length - 1).split("%2C")
                    .mapTo(ArrayList()) { serializer.deserialize(it) as GalleryMediaType }
            }
        } else {
            null
        }

    override fun serializeAsValue(value: ArrayList<GalleryMediaType>?): String =
        value?.let { UrlCodec.encodeUrlComponent("[${it.joinToString(separator = "%2C") { item -> serializer.serialize(item) }}]") } ?: "%02null%03"
}
