/*
 * Reads and writes CoreApiReturnsCancelRequest as a JSON object with the required string keys name
 * and surname, both handled by a single shared String adapter. fromJson collects each value in any
 * key order, skips unknown keys and builds the object once the object closes; toJson forwards to
 * writeCancelRequest.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreApiReturnsCancelRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiReturnsCancelRequest>() {
    private val options = JsonReader.Options.of(
        "name", "surname")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): CoreApiReturnsCancelRequest {
        var name: String? = null
        var surname: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails immediately, while a missing key is reported only after
                // endObject by missingProperty.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> surname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surname", "surname", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Construction waits until the whole object is read, so the two keys may arrive in either
        // order.
        return CoreApiReturnsCancelRequest(
            name ?: throw Util.missingProperty("name", "name", reader),
            surname ?: throw Util.missingProperty("surname", "surname", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CoreApiReturnsCancelRequest?) {
        writer.run { writeCancelRequest(this, value_) }
    }

    fun writeCancelRequest(writer: JsonWriter, value_: CoreApiReturnsCancelRequest?) {
        // Refuses a null request rather than writing JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("surname")
        stringAdapter.toJson(writer, value_.surname)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CoreApiReturnsCancelRequest)"
}
