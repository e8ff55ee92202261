/*
 * Converts LatestDepartmentCategoryResponse to and from JSON with Moshi, handing each field to an
 * adapter that the Moshi instance supplies when this adapter is built. fromJson reads the object
 * once, keeps each recognized value in a local and skips unknown keys. It then builds the result
 * with the plain constructor when distinctName was read. Otherwise it uses a defaults constructor,
 * found by reflection and cached in constructorRef. toJson writes the four keys in a fixed order.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class LatestDepartmentCategoryResponseJsonAdapter
public constructor(moshi: Moshi) :
    JsonAdapter<LatestDepartmentCategoryResponse>() {
    // Index order here is what selectName returns: 0 is name, 1 is distinctName, 2 is categoryId
    // and 3 is subcategories. Reordering these strings would put them out of step with the when
    // branches in fromJson.
    private val options: JsonReader.Options = JsonReader.Options.of("name",
        "distinctName", "categoryId", "subcategories")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val distinctNameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "distinctName")

    private val categoryIdAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "categoryId")

    // Built from a parameterized List<SubcategoryResponse> type so that Moshi decodes each element
    // as SubcategoryResponse.
    private val subcategoriesAdapter: JsonAdapter<List<SubcategoryResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            SubcategoryResponse::class.java), emptySet(), "subcategories")

    // Caches the defaults constructor after its first lookup. @Volatile makes a stored reference
    // visible to other threads, and two threads racing here just perform the same lookup twice.
    @Volatile
    private var constructorRef: Constructor<LatestDepartmentCategoryResponse>? = null

    // Capacity 54 is the exact output length: 21 characters of prefix, 32 of the class name and 1
    // for the closing parenthesis.
    public override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("LatestDepartmentCategoryResponse").append(')') }

    override fun fromJson(reader: JsonReader): LatestDepartmentCategoryResponse {
        // Bit 1 is cleared when distinctName is present; otherwise its default value is used.
        var mask0 = -1
        // Locals start as null, so after the loop null means the key never appeared.
        var name: String? = null
        var distinctName: String? = null
        var categoryId: Long? = null
        var subcategories: List<SubcategoryResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the key against options and returns its index, or -1 for a key
            // not in the list.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here with unexpectedNull. An
                // absent key is caught later with missingProperty.
                0 -> name = nameAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)
                1 -> {
                    distinctName = distinctNameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> categoryId = categoryIdAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("categoryId", "categoryId", reader)
                // subcategories is nullable, so an explicit null and an absent key both leave it
                // null without error.
                3 -> subcategories = subcategoriesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed, name then value, so the reader stays positioned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 1 can ever be cleared, so this equals 0xfffffffd exactly when distinctName was
        // read. Every parameter then has a value, and the ordinary constructor is enough with no
        // reflection.
        if (mask0 == 0xfffffffd.toInt()) {
            return LatestDepartmentCategoryResponse(
                name = name ?: throw Util.missingProperty("name",
                    "name", reader),
                distinctName = distinctName,
                categoryId = categoryId ?: throw
                        Util.missingProperty("categoryId", "categoryId", reader),
                subcategories = subcategories,
            )
        }
        // Reached when distinctName was absent and mask0 is still -1. It looks up the constructor
        // that takes the four fields plus an Int mask and a marker, which Kotlin generates for
        // classes with default parameters.
        val localConstructor: Constructor<LatestDepartmentCategoryResponse> = this.constructorRef
            ?: LatestDepartmentCategoryResponse::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Long::class.javaPrimitiveType, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The set bit 1 in mask0 tells that constructor to apply distinctName's default, so the
        // null passed for distinctName is ignored. The final null fills the marker slot.
        return localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            distinctName,
            categoryId ?: throw Util.missingProperty("categoryId", "categoryId", reader),
            subcategories,
            mask0,
            null,
        )
    }

    // Passes every property to its adapter, including a null distinctName or subcategories.
    // Whether a null is actually emitted depends on the writer's serializeNulls setting.
    override fun toJson(writer: JsonWriter, value_: LatestDepartmentCategoryResponse?): Unit {
        if (value_ == null) {
            // A nullSafe() wrapper would handle null before this method is reached, so a null
            // arriving here is rejected.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("distinctName")
        distinctNameAdapter.toJson(writer, value_.distinctName)
        writer.name("categoryId")
        categoryIdAdapter.toJson(writer, value_.categoryId)
        writer.name("subcategories")
        subcategoriesAdapter.toJson(writer, value_.subcategories)
        writer.endObject()
    }
}
