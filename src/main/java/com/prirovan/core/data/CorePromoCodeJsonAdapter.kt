/*
 * Converts CorePromoCode to and from a JSON object with seven keys, passing each value to a Moshi
 * adapter that is looked up once in the constructor. fromJson gathers values into nullable locals
 * while it scans keys, then checks the required ones and builds the object. mask0 records whether
 * the extendedDescription key appeared, and that picks between the plain constructor and Kotlin's
 * default-argument constructor. The default-argument constructor is found by reflection the first
 * time it is needed and cached in constructorRef. toJson writes the same keys in a fixed order.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDateTime

class CorePromoCodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CorePromoCode>() {

    /**
     * The order of these keys fixes the indexes that selectName returns, so the branches of the
     * when in fromJson must follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code", "name", "description", "discountFormatted", "extendedDescription",
        "available", "expirationDate"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "code")
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(),
        "extendedDescription"
    )
    private val availableAdapter = moshi.adapter<List<CorePromoCodeAvailable>>(
        Types.newParameterizedType(
            List::class.java,
            CorePromoCodeAvailable::class.java
        ), emptySet(), "available"
    )
    private val expirationDateAdapter = moshi.adapter<LocalDateTime?>(
        LocalDateTime::class.java,
        emptySet(), "expirationDate"
    )

    @Volatile
    private var constructorRef: Constructor<CorePromoCode>? = null

    override fun fromJson(reader: JsonReader): CorePromoCode {
        var code: String? = null
        var name: String? = null
        var description: String? = null
        var discountFormatted: String? = null
        var extendedDescription: String? = null
        var available: List<CorePromoCodeAvailable>? = null
        var expirationDate: LocalDateTime? = null
        // Holds one bit per constructor parameter, and all bits start set. Bit 4 (value 16)
        // belongs to extendedDescription, the fifth parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    // A key that is present with a JSON null fails here with unexpectedNull. A key
                    // that never appears is caught after the loop with missingProperty.
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                3 -> {
                    discountFormatted = stringAdapter.fromJson(reader)
                    if (discountFormatted == null) {
                        throw Util.unexpectedNull(
                            "discountFormatted",
                            "discountFormatted", reader
                        )
                    }
                }
                4 -> {
                    extendedDescription = nullableStringAdapter.fromJson(reader)
                    // Clears bit 4: -1 and -17 gives -17. This marks extendedDescription as
                    // supplied even when its JSON value is null.
                    mask0 = mask0 and -17
                }
                5 -> {
                    available = availableAdapter.fromJson(reader)
                    if (available == null) {
                        throw Util.unexpectedNull("available", "available", reader)
                    }
                }
                6 -> {
                    // expirationDate has no mask bit and no null check, so both a JSON null and an
                    // absent key leave it null.
                    expirationDate = expirationDateAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its whole value are skipped before the next key is read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 equals -17 only when the extendedDescription key was seen. For example,
        // {"extendedDescription": null, ...} comes here and passes null straight to the
        // constructor.
        if (mask0 == -17) {
            if (code == null) {
                throw Util.missingProperty("code", "code", reader)
            }
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }
            if (description == null) {
                throw Util.missingProperty("description", "description", reader)
            }

            if (discountFormatted == null) {
                throw Util.missingProperty("discountFormatted", "discountFormatted", reader)
            }
            if (available == null) {
                throw Util.missingProperty("available", "available", reader)
            }
            return CorePromoCode(
                code, name, description, discountFormatted,
                extendedDescription, available, expirationDate
            )
        } else {
            // Reached when extendedDescription was absent and mask0 is still -1. Kotlin's
            // default-argument constructor then uses the declared default for each parameter whose
            // bit is set and that has a default.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The signature is the seven field types, then the Int mask, then the marker type.
                // The call below passes null as the marker.
                localConstructor = CorePromoCode::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    LocalDateTime::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                code ?: throw Util.missingProperty("code", "code", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                description ?: throw Util.missingProperty(
                    "description",
                    "description", reader
                ),
                discountFormatted ?: throw Util.missingProperty(
                    "discountFormatted",
                    "discountFormatted", reader
                ),
                extendedDescription,
                available ?: throw Util.missingProperty("available", "available", reader),
                expirationDate, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CorePromoCode?) {
        if (value == null) {
            // Nullable values must be wrapped with nullSafe(), which handles null before it
            // reaches this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every call writes all seven names in the same order as options. The optional fields go
        // to their adapters even when they are null.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("discountFormatted")
        stringAdapter.toJson(writer, value.discountFormatted)
        writer.name("extendedDescription")
        nullableStringAdapter.toJson(writer, value.extendedDescription)
        writer.name("available")
        availableAdapter.toJson(writer, value.available)
        writer.name("expirationDate")
        expirationDateAdapter.toJson(writer, value.expirationDate)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CorePromoCode").append(')')
    }
}
