/*
 * Converts CoreApiReturnProduct to and from JSON with Moshi. Object keys are matched by index
 * against a fixed Options table, and all fourteen properties are written back in that same order.
 * Delegate adapters are built once in the constructor, and fields of the same type share one.
 * fromJson collects values into nullable locals and tracks in a bit mask whether the defaulted
 * minQty key appeared. It then builds the object either through the primary constructor or through
 * a reflected defaults constructor cached in constructorRef. A required key holding null fails
 * while reading; a required key that is absent fails after the object ends.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CoreApiReturnProductJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoreApiReturnProduct>() {
    /**
     * The order of these names fixes the indices selectName returns (0 is id, 13 is minQty). The
     * when branches in fromJson depend on this order, so inserting a name shifts every later
     * branch.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "orderItemId",
            "productDescription", "productSku", "qtyRequested", "qtyApproved", "qtyByStatus", "resolution",
            "status", "size", "firstPhoto", "refund", "color", "minQty")

    /**
     * Shared by every non-null Int field, so orderItemId and the three quantities also use this
     * adapter even though it was requested under the name id.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "id")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "productDescription")

    /**
     * Same String type as stringAdapter but declared nullable, so an explicit JSON null for
     * resolution is kept instead of rejected.
     */
    val resolutionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "resolution")

    val refundAdapter: JsonAdapter<CoreApiReturnItemRefund> =
            moshi.adapter(CoreApiReturnItemRefund::class.java, emptySet(), "refund")

    val colorAdapter: JsonAdapter<CoreApiProductColor> = moshi.adapter(CoreApiProductColor::class.java,
            emptySet(), "color")

    /**
     * Uses the boxed Integer class because minQty is nullable; the reflected constructor below
     * expects the same boxed type at that position.
     */
    val minQtyAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "minQty")

    /**
     * Caches the reflected defaults constructor after the first lookup. Volatile makes a stored
     * reference visible to other threads. If two threads race, each looks it up and stores an
     * equivalent constructor.
     */
    @Volatile
    var constructorRef: Constructor<CoreApiReturnProduct>? = null

    override fun fromJson(reader: JsonReader): CoreApiReturnProduct {
        // All 32 bits start set. A set bit tells Kotlin's synthetic defaults constructor to
        // substitute the declared default at that parameter position. Only minQty, at position 13,
        // ever clears its bit here.
        var mask0 = -1
        // A null local means the key was absent; required keys are checked only after the whole
        // object has been read.
        var id: Int? = null
        var orderItemId: Int? = null
        var productDescription: String? = null
        var productSku: String? = null
        var qtyRequested: Int? = null
        var qtyApproved: Int? = null
        var qtyByStatus: Int? = null
        var resolution: String? = null
        var status: String? = null
        var size: String? = null
        var firstPhoto: String? = null
        var refund: CoreApiReturnItemRefund? = null
        var color: CoreApiProductColor? = null
        var minQty: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys are skipped together with their values, so extra fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for a required field throws here, naming the field and reader
                // path, before the object ends.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> orderItemId = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("orderItemId", "orderItemId", reader)
                2 -> productDescription = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("productDescription", "productDescription", reader)
                3 -> productSku = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("productSku", "productSku", reader)
                4 -> qtyRequested = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("qtyRequested", "qtyRequested", reader)
                5 -> qtyApproved = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("qtyApproved", "qtyApproved", reader)
                6 -> qtyByStatus = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("qtyByStatus", "qtyByStatus", reader)
                // resolution has no mask bit. Absent and null both leave it null, and it is passed
                // to the constructor unchanged.
                7 -> resolution = resolutionAdapter.fromJson(reader)
                8 -> status = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("status", "status", reader)
                9 -> size = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("size", "size", reader)
                10 -> firstPhoto = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("firstPhoto", "firstPhoto", reader)
                11 -> refund = refundAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("refund", "refund", reader)
                12 -> color = colorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
                        "color", reader)
                13 -> {
                    minQty = minQtyAdapter.fromJson(reader)
                    // Clears bit 13 (0x2000 = 8192), so mask0 becomes -8193. This happens whenever
                    // the key is present, even with a null value: {"minQty":null} yields null,
                    // while a missing key keeps the bit set and gets the declared default.
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was present: call the primary constructor directly.
        if (mask0 == 0xffffdfff.toInt()) {
            // Reached only when minQty was present. Any required key still null throws
            // missingProperty here, after endObject.
            return CoreApiReturnProduct(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    orderItemId = orderItemId ?: throw
                    Util.missingProperty("orderItemId", "orderItemId", reader),
                    productDescription = productDescription ?: throw
                    Util.missingProperty("productDescription", "productDescription", reader),
                    productSku = productSku ?: throw
                    Util.missingProperty("productSku", "productSku", reader),
                    qtyRequested = qtyRequested ?: throw
                    Util.missingProperty("qtyRequested", "qtyRequested", reader),
                    qtyApproved = qtyApproved ?: throw
                    Util.missingProperty("qtyApproved", "qtyApproved", reader),
                    qtyByStatus = qtyByStatus ?: throw
                    Util.missingProperty("qtyByStatus", "qtyByStatus", reader),
                    resolution = resolution,
                    status = status ?: throw Util.missingProperty("status", "status", reader),
                    size = size ?: throw Util.missingProperty("size", "size", reader),
                    firstPhoto = firstPhoto ?: throw
                    Util.missingProperty("firstPhoto", "firstPhoto", reader),
                    refund = refund ?: throw Util.missingProperty("refund", "refund", reader),
                    color = color ?: throw Util.missingProperty("color", "color", reader),
                    minQty = minQty)
        } else {
            // Some defaulted property was absent: use the synthetic defaults constructor with the mask.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CoreApiReturnProduct> =
                    this.constructorRef ?: CoreApiReturnProduct::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    CoreApiReturnItemRefund::class.java, CoreApiProductColor::class.java,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments must match the reflected signature position by position: fourteen property
            // values, then mask0 as a primitive int, then null for the DEFAULT_CONSTRUCTOR_MARKER
            // slot. Example: with no minQty key, mask0 stays -1, bit 13 is set, and minQty's
            // declared default replaces the null passed here.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    orderItemId ?: throw Util.missingProperty("orderItemId", "orderItemId",
                            reader),
                    productDescription ?: throw
                            Util.missingProperty("productDescription", "productDescription", reader),
                    productSku ?: throw Util.missingProperty("productSku", "productSku", reader),
                    qtyRequested ?: throw
                            Util.missingProperty("qtyRequested", "qtyRequested", reader),
                    qtyApproved ?: throw Util.missingProperty("qtyApproved", "qtyApproved",
                            reader),
                    qtyByStatus ?: throw Util.missingProperty("qtyByStatus", "qtyByStatus",
                            reader),
                    resolution,
                    status ?: throw Util.missingProperty("status", "status", reader),
                    size ?: throw Util.missingProperty("size", "size", reader),
                    firstPhoto ?: throw Util.missingProperty("firstPhoto", "firstPhoto", reader),
                    refund ?: throw Util.missingProperty("refund", "refund", reader),
                    color ?: throw Util.missingProperty("color", "color", reader),
                    minQty,
                    mask0,
                    null)
        }
    }

    /**
     * Throws for a null object instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CoreApiReturnProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("orderItemId")
        intAdapter.toJson(writer, value_.orderItemId)
        writer.name("productDescription")
        stringAdapter.toJson(writer, value_.productDescription)
        writer.name("productSku")
        stringAdapter.toJson(writer, value_.productSku)
        writer.name("qtyRequested")
        intAdapter.toJson(writer, value_.qtyRequested)
        writer.name("qtyApproved")
        intAdapter.toJson(writer, value_.qtyApproved)
        writer.name("qtyByStatus")
        intAdapter.toJson(writer, value_.qtyByStatus)
        // resolution and minQty may be null; whether the name is then written with null or dropped
        // follows the writer's serializeNulls setting.
        writer.name("resolution")
        resolutionAdapter.toJson(writer, value_.resolution)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("size")
        stringAdapter.toJson(writer, value_.size)
        writer.name("firstPhoto")
        stringAdapter.toJson(writer, value_.firstPhoto)
        writer.name("refund")
        refundAdapter.toJson(writer, value_.refund)
        writer.name("color")
        colorAdapter.toJson(writer, value_.color)
        writer.name("minQty")
        minQtyAdapter.toJson(writer, value_.minQty)
        writer.endObject()
    }

    /**
     * The capacity 42 equals the output length: 21 characters for GeneratedJsonAdapter( plus 20
     * for the class name plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("CoreApiReturnProduct").append(')')
        }
}
