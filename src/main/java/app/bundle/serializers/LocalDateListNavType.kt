/*
 * Converts a list of LocalDate between a Bundle and a string form. In the Bundle the ArrayList is
 * stored with putSerializable, which works because ArrayList and LocalDate are both Serializable.
 * In the string form the list is bracketed and its elements, each written by the injected
 * serializer, are joined with "%2C".
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.UrlCodec
import java.time.LocalDate
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer

class LocalDateListNavType(
    private val serializer: NavTypeSerializer,
) : BundleNavType<ArrayList<LocalDate>>() {

    override fun put(
        bundle: Bundle,
        key: String,
        value: ArrayList<LocalDate>?,
    ) = bundle.putDateList(key, value)

    /**
     * getSerializable returns an untyped value, so it is cast back to the list; a missing key
     * yields null, which the nullable cast passes through.
     */
    override fun get(
        bundle: Bundle,
        key: String,
    ): ArrayList<LocalDate>? = bundle.getSerializable(key) as ArrayList<LocalDate>?

    override fun parseValue(value: String): ArrayList<LocalDate>? = when {
        // Null and the empty list get different strings, the marker versus "[]", so the two stay
        // distinct after a round trip.
        value == "\u0002null\u0003" -> null
        value == "[]" -> arrayListOf()
        else -> value
            .substring(1, value.length - 1)
            .split("%2C")
            .map { serializer.deserialize(it) as LocalDate }
            .toMutableList() as ArrayList<LocalDate>
    }

    fun Bundle.putDateList(
        key: String,
        value: ArrayList<LocalDate>?,
    ) = putSerializable(key, value)

    /**
     * Each date goes through serializeDate, and the joined result is URL-encoded as one unit.
     */
    override fun serializeValue(value: ArrayList<LocalDate>?): String =
        value?.let { UrlCodec.encodeUrlComponent("[${it.joinToString("%2C") { it.serializeDate() }}]") } ?: "%02null%03"

    private fun LocalDate.serializeDate() = serializer.serialize(this)
}
