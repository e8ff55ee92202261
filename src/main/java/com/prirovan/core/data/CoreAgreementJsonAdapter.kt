/*
 * Reads and writes CoreAgreement as a JSON object with the keys name, version and content. Field
 * adapters come from the supplied Moshi instance. fromJson keeps each field as nullable while it
 * scans the keys, then builds the object only after every field has been seen. toJson writes the
 * three keys in a fixed order.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class CoreAgreementJsonAdapter(moshi: Moshi) : JsonAdapter<CoreAgreement>() {
    /**
     * The key order here sets the indexes 0, 1 and 2 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "version", "content")

    private val nameAdapter: JsonAdapter<CoreAgreementType> =
        moshi.adapter(CoreAgreementType::class.java, emptySet(), "name")

    private val versionAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "version")

    private val contentAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "content")

    override fun fromJson(reader: JsonReader): CoreAgreement {
        reader.beginObject()

        var name: CoreAgreementType? = null
        var version: Int? = null
        var content: String? = null

        while (reader.hasNext()) {
            // selectName gives the key's index in options or -1 for any other key; if a key
            // appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, while an absent key
                    // fails later with missingProperty.
                    name = nameAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull(
                            "name",
                            "name",
                            reader
                        )
                }

                1 -> {
                    version = versionAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull(
                            "version",
                            "version",
                            reader
                        )
                }

                2 -> {
                    content = contentAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull(
                            "content",
                            "content",
                            reader
                        )
                }

                -1 -> {
                    // selectName does not consume a name it cannot match, so the name and then its
                    // value are skipped to move on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs after endObject, so a missing key is reported only once the whole object has been
        // read.
        return CoreAgreement(
            name = name ?: throw JsonErrors.missingProperty("name", "name", reader),
            version = version
                ?: throw JsonErrors.missingProperty("version", "version", reader),
            content = content
                ?: throw JsonErrors.missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CoreAgreement?) {
        // Null is rejected; nullable values must be written through the adapter's nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("version")
        versionAdapter.toJson(writer, value_.version)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    /**
     * The capacity of 35 is exactly the length of "GeneratedJsonAdapter(CoreAgreement)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CoreAgreement").append(')')
    }

}
