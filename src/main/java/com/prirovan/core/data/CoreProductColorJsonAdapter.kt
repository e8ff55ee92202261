/*
 * Reads and writes CoreProductColor as a JSON object with name, photo and cssName, all required
 * strings. fromJson collects each known name into a local, skips unknown ones, and constructs the
 * color only after the closing brace. toJson writes the three names in the same order.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreProductColorJsonAdapter(moshi: Moshi) : JsonAdapter<CoreProductColor>() {
    /**
     * Indices 0 to 2 here match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "photo", "cssName")

    /**
     * One non-null String adapter serves all three fields; a JSON null in any of them fails
     * immediately with that field's path.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    public override fun fromJson(reader: JsonReader): CoreProductColor {
        var name: String? = null
        var photo: String? = null
        var cssName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("name", "name", reader)
                1 -> photo = stringAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("photo", "photo", reader)
                2 -> cssName = stringAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("cssName", "cssName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field never seen in the object throws missingProperty, checked in the order name, then
        // photo, then cssName.
        return CoreProductColor(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            photo = photo ?: throw Util.missingProperty("photo", "photo", reader),
            cssName = cssName ?: throw Util.missingProperty("cssName", "cssName", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CoreProductColor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("photo")
        stringAdapter.toJson(writer, value_.photo)
        writer.name("cssName")
        stringAdapter.toJson(writer, value_.cssName)
        writer.endObject()
    }

    /**
     * 38 is the exact result length: 21 for the prefix, 16 for CoreProductColor and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CoreProductColor").append(')')
    }
}
