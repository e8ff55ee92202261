/*
 * Reads and writes LatestDepartmentResponse as JSON, using the same scheme as the category adapter
 * but with three fields. Its items adapter decodes elements as LatestDepartmentCategoryResponse,
 * so decoding a department also decodes each nested category through the adapter Moshi supplies.
 * The object is built directly when distinctName is present. Otherwise a cached reflective
 * constructor applies the defaults.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class LatestDepartmentResponseJsonAdapter
public constructor(moshi: Moshi) :
    JsonAdapter<LatestDepartmentResponse>() {
    // Positions give the selectName results: name is 0, distinctName is 1 and items is 2.
    private val options: JsonReader.Options = JsonReader.Options.of("name",
        "distinctName", "items")

    private val nameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val distinctNameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "distinctName")

    // Parameterized as List<LatestDepartmentCategoryResponse> so that each element goes through
    // the adapter Moshi provides for that type.
    private val itemsAdapter: JsonAdapter<List<LatestDepartmentCategoryResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LatestDepartmentCategoryResponse::class.java), emptySet(), "items")

    @Volatile
    private var constructorRef: Constructor<LatestDepartmentResponse>? = null

    // 46 is the exact length of the result: a 21-character prefix, a 24-character class name and
    // the closing parenthesis.
    public override fun toString(): String =
        buildString(46) { append("GeneratedJsonAdapter(").append("LatestDepartmentResponse").append(')') }

    override fun fromJson(reader: JsonReader): LatestDepartmentResponse {
        // Bit 1 is cleared when distinctName is present; otherwise its default value is used.
        var mask0 = -1
        var name: String? = null
        var distinctName: String? = null
        var items: List<LatestDepartmentCategoryResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for name throws at once, while an absent name is only caught after
                // the loop.
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> {
                    distinctName = distinctNameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // items is nullable and has no default, so both a null value and an absent key
                // leave it null.
                2 -> items = itemsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: for {"name":"A","distinctName":"B"} mask0 ends as 0xfffffffd and this branch
        // builds the object directly. For {"name":"A"} mask0 stays -1 and control falls through to
        // the reflective path.
        if (mask0 == 0xfffffffd.toInt()) {
            return LatestDepartmentResponse(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                distinctName = distinctName,
                items = items,
            )
        }
        // The defaults constructor takes the three property types followed by an Int mask and a
        // marker type. It is found once and then kept in constructorRef.
        val localConstructor: Constructor<LatestDepartmentResponse> = this.constructorRef
            ?: LatestDepartmentResponse::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Passing mask0 with bit 1 set makes distinctName take its declared default of null. name
        // is still checked for absence before the call.
        return localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            distinctName,
            items,
            mask0,
            null,
        )
    }

    // Key order in the output is always name, distinctName, items, whatever order the input used.
    override fun toJson(writer: JsonWriter, value_: LatestDepartmentResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("distinctName")
        distinctNameAdapter.toJson(writer, value_.distinctName)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
