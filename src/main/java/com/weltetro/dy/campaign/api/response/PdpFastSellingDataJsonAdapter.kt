/*
 * Converts PdpFastSellingData to and from a JSON object with five keys. icon and text are required
 * strings and go through one shared string adapter. The three colour fields are optional and go
 * through a second adapter, whose results are stored without a null check. fromJson collects each
 * matched key into a local, skips unknown keys, and builds the object once the JSON object closes.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PdpFastSellingDataJsonAdapter(moshi: Moshi) : JsonAdapter<PdpFastSellingData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "text", "backgroundColor", "gradientColor", "textColor")

    /**
     * Shared by icon and text; a JSON null for either field throws unexpectedNull at once.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "icon")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "backgroundColor")

    override fun fromJson(reader: JsonReader): PdpFastSellingData {
        reader.beginObject()
        var icon: String? = null
        var text: String? = null
        var backgroundColor: String? = null
        var gradientColor: String? = null
        var textColor: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
                }
                1 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                }
                2 -> {
                    // A JSON null or an absent key leaves the colour null, and the constructor
                    // accepts that.
                    backgroundColor = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    gradientColor = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    textColor = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Only icon and text are checked here. For example, {"icon":"a","text":"b"} builds with
        // all three colours null, while {"text":"b"} throws missingProperty for icon.
        return PdpFastSellingData(icon ?: throw Util.missingProperty("icon", "icon", reader), text ?: throw Util.missingProperty("text", "text", reader), backgroundColor, gradientColor, textColor)
    }

    override fun toJson(writer: JsonWriter, value: PdpFastSellingData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        // Nullable fields are always given a name here; whether a null value is then emitted or
        // dropped depends on the writer's serializeNulls setting.
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value.backgroundColor)
        writer.name("gradientColor")
        nullableStringAdapter.toJson(writer, value.gradientColor)
        writer.name("textColor")
        nullableStringAdapter.toJson(writer, value.textColor)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("PdpFastSellingData").append(')') }
}
