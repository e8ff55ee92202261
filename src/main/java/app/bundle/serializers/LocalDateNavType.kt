/*
 * Converts a single LocalDate between a Bundle entry, stored with putSerializable, and a string
 * that the injected serializer builds and UrlCodec encodes. parseValue hands the string back to
 * the serializer unless it equals the null marker.
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.UrlCodec
import java.time.LocalDate
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer

class LocalDateNavType(
    private val stringSerializer: NavTypeSerializer,
) : BundleNavType<LocalDate>() {

    override fun put(
        bundle: Bundle,
        key: String,
        value: LocalDate?,
    ) = bundle.putDate(key, value)

    /**
     * The value stored by putDate is read back untyped and cast to LocalDate; an absent key gives
     * null.
     */
    override fun get(
        bundle: Bundle,
        key: String,
    ): LocalDate? = bundle.getSerializable(key) as LocalDate?

    override fun parseValue(value: String): LocalDate? =
        if (value == "\u0002null\u0003") null else (stringSerializer.deserialize(value) as LocalDate)

    fun Bundle.putDate(key: String, value: LocalDate?) =
        putSerializable(key, value)

    /**
     * A null date is written as "%02null%03", which is the percent-encoded form of the marker that
     * parseValue tests for.
     */
    override fun serializeValue(value: LocalDate?): String =
        value?.let { UrlCodec.encodeUrlComponent(stringSerializer.serialize(it)) } ?: "%02null%03"
}
