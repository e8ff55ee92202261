/*
 * Carries a nullable list of CoreProductSizeTableSection as a navigation argument. put and get
 * keep it as a Parcelable list under a Bundle key. serializeValue writes the sections, each
 * serialized by the injected NavTypeSerializer, as bracketed text joined by "%2C", and parseValue
 * rebuilds the list from it.
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.encodeUrlComponent
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer
import com.prirovan.core.data.CoreProductSizeTableSection

class ProductSizeTableSectionListSerializer(
    private val serializer: NavTypeSerializer
) : BundleNavType<ArrayList<CoreProductSizeTableSection>?>() {

    override fun put(
        bundle: Bundle,
        key: String,
        value: ArrayList<CoreProductSizeTableSection>?
    ) {
        putList(bundle, key, value)
    }

    override fun get(
        bundle: Bundle,
        key: String
    ): ArrayList<CoreProductSizeTableSection>? = bundle.getParcelableArrayList(key)

    /**
     * Besides the null marker and "[]", input needs at least two characters. For example,
     * "[x%2Cy%2Cz]" loses its outer characters and splits into three sections. No section's own
     * serialized text may contain "%2C", because it would be split as a separator.
     */
    override fun parseValue(
        value: String
    ): ArrayList<CoreProductSizeTableSection>? = when (value) {
        "\u0002null\u0003" -> null
        "[]" -> arrayListOf()
        else -> arrayListOf<CoreProductSizeTableSection>().also {
            // Items sit between the enclosing brackets
            value.subSequence(1, value.length - 1)
                .split("%2C")
                .map { serializer.deserialize(it) as CoreProductSizeTableSection }
                .let(it::addAll)
        }
    }

    fun putList(
        bundle: Bundle,
        key: String,
        value: ArrayList<CoreProductSizeTableSection>?
    ) {
        bundle.putParcelableArrayList(key, value)
    }

    /**
     * The brackets and separators are URL-encoded together with the items, and an empty list
     * produces "[]" before encoding.
     */
    override fun serializeValue(value: ArrayList<CoreProductSizeTableSection>?): String = value?.let {
        it.joinToString(
            prefix = "[",
            postfix = "]",
            separator = "%2C",
            transform = { section -> serializer.serialize(section) }
        ).encodeUrlComponent()
    } ?: "%02null%03"
}
