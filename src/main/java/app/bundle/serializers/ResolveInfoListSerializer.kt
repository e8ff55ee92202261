/*
 * Carries a nullable list of ResolveInfo as a navigation argument. put and get keep it as a
 * Parcelable list in a Bundle. serializeValue joins the items, each serialized by the injected
 * NavTypeSerializer, into bracketed "%2C"-separated text, and parseValue splits that text back
 * into a list.
 */
package app.bundle.serializers

import android.content.pm.ResolveInfo
import android.os.Bundle
import app.encoding.encodeUrlComponent
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer

class ResolveInfoListSerializer(
    private val serializer: NavTypeSerializer
) : BundleNavType<ArrayList<ResolveInfo>?>() {

    override fun put(
        bundle: Bundle,
        key: String,
        value: ArrayList<ResolveInfo>?
    ) {
        putList(bundle, key, value)
    }

    override fun get(
        bundle: Bundle,
        key: String
    ): ArrayList<ResolveInfo>? = bundle.getParcelableArrayList(key)

    /**
     * Other than the null marker and "[]", input must be at least two characters with the outer
     * pair dropped. For example, "[a%2Cb]" becomes "a" and "b", and each is cast to ResolveInfo
     * after deserializing.
     */
    override fun parseValue(
        value: String
    ): ArrayList<ResolveInfo>? = when (value) {
        "\u0002null\u0003" -> null
        "[]" -> arrayListOf()
        else -> arrayListOf<ResolveInfo>().also {
            // Items sit between the enclosing brackets
            value.subSequence(1, value.length - 1)
                .split("%2C")
                .map { serializer.deserialize(it) as ResolveInfo }
                .let(it::addAll)
        }
    }

    fun putList(
        bundle: Bundle,
        key: String,
        value: ArrayList<ResolveInfo>?
    ) {
        bundle.putParcelableArrayList(key, value)
    }

    /**
     * The bracketed, joined text is URL-encoded as one string, and null falls back to the encoded
     * null marker.
     */
    override fun serializeValue(value: ArrayList<ResolveInfo>?): String = value?.let {
        it.joinToString(
            prefix = "[",
            postfix = "]",
            separator = "%2C",
            transform = { resolveInfo -> serializer.serialize(resolveInfo) }
        ).encodeUrlComponent()
    } ?: "%02null%03"
}
