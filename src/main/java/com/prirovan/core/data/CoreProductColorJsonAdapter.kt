package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import wk.c_2

/**
 * Every field is required and non-null. There are no defaults, so a partial object always fails.
 */
class CoreProductColorJsonAdapter(moshi: Moshi) : JsonAdapter<CoreProductColor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "photo", "cssName")

    /**
     * One String adapter is shared by name, photo and cssName.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    public override fun fromJson(reader: JsonReader): CoreProductColor {
        var name: String? = null
        var photo: String? = null
        var cssName: String? = null
        reader.j()
        while (reader.hasNext()) {
            when (reader.q1(options)) {
                // An explicit null throws at that key, before the remaining keys are read.
                0 -> name = stringAdapter.fromJson(reader) ?: throw c_2
                    .w("name", "name", reader)
                1 -> photo = stringAdapter.fromJson(reader) ?: throw c_2
                    .w("photo", "photo", reader)
                2 -> cssName = stringAdapter.fromJson(reader) ?: throw c_2
                    .w("cssName", "cssName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.u1()
                    reader.skipValue()
                }
            }
        }
        reader.q()
        // Any field still null here was absent from the input. The checks run as name, photo, then
        // cssName, so only the first missing one is reported.
        return CoreProductColor(
            name = name ?: throw c_2.o("name", "name", reader),
            photo = photo ?: throw c_2.o("photo", "photo", reader),
            cssName = cssName ?: throw c_2.o("cssName", "cssName", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CoreProductColor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.l()
        writer.n1("name")
        stringAdapter.toJson(writer, value_.name)
        writer.n1("photo")
        stringAdapter.toJson(writer, value_.photo)
        writer.n1("cssName")
        stringAdapter.toJson(writer, value_.cssName)
        writer.F()
    }

    /**
     * The capacity is 21 for the prefix, plus 16 for "CoreProductColor", plus 1, which gives 38.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CoreProductColor").append(')')
    }
}
