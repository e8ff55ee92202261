/*
 * Maps a CoreApiMarket to and from a JSON object with five keys. Int, String and Boolean delegate
 * adapters come from Moshi, and the String one serves lang, country and label. fromJson matches
 * each key against the options table and stores the value in a nullable local. After endObject it
 * checks every local and constructs the market. toJson writes all five fields back under the same
 * key names.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreApiMarketJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoreApiMarket>() {
    /**
     * These indices drive the when branches in fromJson: storeId is 0 through enabled at 4, and
     * unlisted keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("storeId", "lang", "country", "label",
            "enabled")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "storeId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "lang")

    /**
     * Reads through JsonReader.nextBoolean, so only JSON true or false is accepted; a quoted
     * "true" fails.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "enabled")

    override fun fromJson(reader: JsonReader): CoreApiMarket {
        var storeId: Int? = null
        var lang: String? = null
        var country: String? = null
        var label: String? = null
        var enabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here instead of leaving the local null, so a null value and a
                // missing key raise different errors.
                0 -> storeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId", "storeId",
                        reader)
                1 -> lang = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lang", "lang", reader)
                2 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country",
                        reader)
                3 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
                        reader)
                4 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
                        "enabled", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // enabled has no default, so an object without that key throws rather than yielding false.
        return CoreApiMarket(
                storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
                lang = lang ?: throw Util.missingProperty("lang", "lang", reader),
                country = country ?: throw Util.missingProperty("country", "country", reader),
                label = label ?: throw Util.missingProperty("label", "label", reader),
                enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreApiMarket?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key order is always storeId, lang, country, label, enabled, whatever order the input
        // used.
        writer.beginObject()
        writer.name("storeId")
        intAdapter.toJson(writer, value.storeId)
        writer.name("lang")
        stringAdapter.toJson(writer, value.lang)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }

    /**
     * Capacity 35 matches the length of "GeneratedJsonAdapter(CoreApiMarket)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CoreApiMarket").append(')')
    }
}
