/*
 * Reads and writes CoreApiPromoCode JSON with Moshi. fromJson matches each key against options,
 * stores its value in a nullable local and builds the promo code after the object closes. code,
 * name, description and discountFormatted must be present and non-null, while the other three may
 * be absent or null. Unknown keys are skipped, so extra fields in the input do not break parsing.
 * toJson writes all seven names in a fixed order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

class CoreApiPromoCodeJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiPromoCode>() {

    /**
     * Position in this list is the index selectName returns, which ties each name to one branch of
     * the when in fromJson; for example, discountFormatted is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code", "name", "description", "discountFormatted", "extendedDescription",
        "availableUsagePlaces", "expirationDate"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "code"
    )

    /**
     * A separate nullable adapter, so extendedDescription accepts JSON null without the
     * unexpectedNull check that the required strings get.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(),
        "extendedDescription"
    )

    private val availableUsagePlacesAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, String::class.java
        ), emptySet(), "availableUsagePlaces"
    )

    /**
     * Moshi has no built-in LocalDateTime adapter, so the Moshi passed in must supply one. That
     * adapter's format decides how expirationDate is read and written.
     */
    private val expirationDateAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(
        LocalDateTime::class.java, emptySet(), "expirationDate"
    )

    override fun toString(): String = "GeneratedJsonAdapter(CoreApiPromoCode)"

    override fun fromJson(reader: JsonReader): CoreApiPromoCode {
        reader.beginObject()
        var code: String? = null
        var name: String? = null
        var description: String? = null
        var discountFormatted: String? = null
        var extendedDescription: String? = null
        var availableUsagePlaces: List<String>? = null
        var expirationDate: LocalDateTime? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a null value fails here, with the field name in the
                // error. A key that is absent altogether is caught later by missingProperty.
                0 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                3 -> discountFormatted = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("discountFormatted", "discountFormatted", reader)
                4 -> extendedDescription = nullableStringAdapter.fromJson(reader)

                5 -> availableUsagePlaces = availableUsagePlacesAdapter.fromJson(reader)

                // As with the other optional fields, an absent key and an explicit null both give
                // null.
                6 -> expirationDate = expirationDateAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"code":"A1","name":"N","description":"D","discountFormatted":"10%"} builds a
        // promo code whose last three fields are null. Dropping code from that input throws
        // instead.
        return CoreApiPromoCode(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description ?: throw Util.missingProperty(
                "description", "description",
                reader
            ),
            discountFormatted = discountFormatted ?: throw Util.missingProperty(
                "discountFormatted",
                "discountFormatted", reader
            ),
            extendedDescription = extendedDescription,
            availableUsagePlaces = availableUsagePlaces,
            expirationDate = expirationDate
        )
    }

    override fun toJson(writer: JsonWriter, value_: CoreApiPromoCode?) {
        // Null input is rejected rather than written; wrapping the adapter with nullSafe lets a
        // null promo code become JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("discountFormatted")
        stringAdapter.toJson(writer, value_.discountFormatted)
        // Null optional values still go through their adapters, which write JSON null. The writer
        // drops the name as well when it does not serialize nulls.
        writer.name("extendedDescription")
        nullableStringAdapter.toJson(writer, value_.extendedDescription)
        writer.name("availableUsagePlaces")
        availableUsagePlacesAdapter.toJson(writer, value_.availableUsagePlaces)
        writer.name("expirationDate")
        expirationDateAdapter.toJson(writer, value_.expirationDate)
        writer.endObject()
    }
}
