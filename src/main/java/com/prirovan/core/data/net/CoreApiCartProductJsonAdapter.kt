/*
 * Converts JSON objects to and from CoreApiCartProduct for Moshi. The constructor takes one
 * delegate adapter per value type from the given Moshi. fromJson reads the object's keys, maps
 * each to an index through the options table, and stores the values in locals; it fails when a
 * required key is missing or null. The two date keys also clear bits in a mask: if both were read,
 * the primary constructor is called directly; otherwise the Kotlin defaults constructor is looked
 * up by reflection, cached, and called with the mask. toJson writes all 28 keys in a fixed order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as PaymentType
import java.lang.reflect.Constructor
import java.time.LocalDateTime

/**
 * One instance handles both directions and is meant to be reused: the delegate adapters are
 * resolved once here, and the reflective constructor is found on first need and then kept.
 */
@Suppress("DEPRECATION")
internal class CoreApiCartProductJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiCartProduct>() {

    /**
     * The position of each name is the index that selectName returns, and the when branches in
     * fromJson depend on it. If you add, remove or reorder a name, renumber those branches and the
     * mask bits to match (indexes 26 and 27 are the date bits).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "productId",
        "simpleProductId",
        "sku",
        "parentSku",
        "name",
        "size",
        "color",
        "img",
        "photosQty",
        "firstPhoto",
        "stock",
        "qty",
        "discount",
        "regularPrice",
        "finalPrice",
        "mobileFinalPrice",
        "currency",
        "unitDiscount",
        "unitRegularPrice",
        "unitFinalPrice",
        "unitMobileFinalPrice",
        "lastItems",
        "qtyReturned",
        "alternativePrices",
        "minQty",
        "mobileSpecialFromDate",
        "mobileSpecialToDate"
    )

    /**
     * The third argument is the field name Moshi uses in error messages. Each adapter is shared by
     * every field of its type; stringAdapter, for example, serves sku, parentSku, name, size, img
     * and currency.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * The boxed class gives an adapter that accepts JSON null, so this field, and the other
     * nullable ones, can hold null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "simpleProductId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sku")
    private val colorAdapter: JsonAdapter<CoreApiProductColor> =
        moshi.adapter(CoreApiProductColor::class.java, emptySet(), "color")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "photosQty")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstPhoto")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "qty")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "discount")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "mobileFinalPrice")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "lastItems")
    private val alternativePricesAdapter: JsonAdapter<CoreApiAlternativePrices?> =
        moshi.adapter(CoreApiAlternativePrices::class.java, emptySet(), "alternativePrices")
    /**
     * Moshi's built-in adapters do not cover java.time, so the Moshi passed in must be able to
     * supply a LocalDateTime adapter. If it cannot, this line fails while the adapter is being
     * created.
     */
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime?> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "mobileSpecialFromDate")

    /**
     * Holds the reflective defaults constructor after the first lookup. Volatile makes a stored
     * value visible to other threads. Two threads that miss at the same moment may each do the
     * lookup and use their own result.
     */
    @Volatile
    private var cachedConstructor: Constructor<CoreApiCartProduct>? = null

    override fun fromJson(reader: JsonReader): CoreApiCartProduct {
        // A local that is still null after the loop means the key was absent or, for nullable
        // fields, explicitly null. The later checks cannot tell those two cases apart.
        var id: Long? = null
        var productId: Long? = null
        var simpleProductId: Long? = null
        var sku: String? = null
        var parentSku: String? = null
        var name: String? = null
        var size: String? = null
        var color: CoreApiProductColor? = null
        var img: String? = null
        var photosQty: Int? = null
        var firstPhoto: String? = null
        var stock: Int? = null
        var qty: Int? = null
        var discount: Double? = null
        var regularPrice: Double? = null
        var finalPrice: Double? = null
        var mobileFinalPrice: Double? = null
        var currency: String? = null
        var unitDiscount: Double? = null
        var unitRegularPrice: Double? = null
        var unitFinalPrice: Double? = null
        var unitMobileFinalPrice: Double? = null
        var lastItems: Boolean? = null
        var qtyReturned: Int? = null
        var alternativePrices: CoreApiAlternativePrices? = null
        var minQty: Int? = null
        var mobileSpecialFromDate: LocalDateTime? = null
        var mobileSpecialToDate: LocalDateTime? = null
        // Bits of parameters with defaults; a cleared bit marks a value read from JSON.
        var mask = -1
        // The block returns localMask, so mask ends up with exactly the bits the loop cleared. It
        // stays -1 if neither date key appeared.
        mask = reader.let {
            it.beginObject()
            var localMask = mask
            while (it.hasNext()) {
                // If a key appears twice, the later value overwrites the earlier one, because each
                // branch simply assigns its local.
                when (it.selectName(options)) {
                    // A required key that holds JSON null fails right here. A required key that
                    // never appears is only reported after the loop, by missingProperty.
                    0 -> id = longAdapter.fromJson(it) ?: throw PaymentType.unexpectedNull("id", "id", it)
                    1 -> productId = longAdapter.fromJson(it)
                        ?: throw PaymentType.unexpectedNull("productId", "productId", it)

                    // Optional fields accept null and need no mask bit, because passing null to
                    // them is the same as leaving them out.
                    2 -> simpleProductId = nullableLongAdapter.fromJson(it)

                    3 -> sku = stringAdapter.fromJson(it) ?: throw PaymentType.unexpectedNull("sku", "sku", it)
                    4 -> parentSku = stringAdapter.fromJson(it) ?: throw PaymentType.unexpectedNull("parentSku", "parentSku", it)
                    5 -> name = stringAdapter.fromJson(it) ?: throw PaymentType.unexpectedNull("name", "name", it)
                    6 -> size = stringAdapter.fromJson(it) ?: throw PaymentType.unexpectedNull("size", "size", it)
                    7 -> color = colorAdapter.fromJson(it) ?: throw PaymentType.unexpectedNull("color", "color", it)
                    8 -> img = stringAdapter.fromJson(it) ?: throw PaymentType.unexpectedNull("img", "img", it)
                    9 -> photosQty = nullableIntAdapter.fromJson(it)
                    10 -> firstPhoto = nullableStringAdapter.fromJson(it)
                    11 -> stock = nullableIntAdapter.fromJson(it)
                    12 -> qty = intAdapter.fromJson(it) ?: throw PaymentType.unexpectedNull("qty", "qty", it)

                    13 -> discount = doubleAdapter.fromJson(it) ?: throw PaymentType.unexpectedNull("discount", "discount", it)

                    14 -> regularPrice = doubleAdapter.fromJson(it)
                        ?: throw PaymentType.unexpectedNull("regularPrice", "regularPrice", it)

                    15 -> finalPrice = doubleAdapter.fromJson(it)
                        ?: throw PaymentType.unexpectedNull("finalPrice", "finalPrice", it)

                    16 -> mobileFinalPrice = nullableDoubleAdapter.fromJson(it)

                    17 -> currency = stringAdapter.fromJson(it) ?: throw PaymentType.unexpectedNull("currency", "currency", it)

                    18 -> unitDiscount = nullableDoubleAdapter.fromJson(it)

                    19 -> unitRegularPrice = nullableDoubleAdapter.fromJson(it)

                    20 -> unitFinalPrice = nullableDoubleAdapter.fromJson(it)

                    21 -> unitMobileFinalPrice = nullableDoubleAdapter.fromJson(it)

                    22 -> lastItems = nullableBooleanAdapter.fromJson(it)

                    23 -> qtyReturned = nullableIntAdapter.fromJson(it)
                    24 -> alternativePrices = alternativePricesAdapter.fromJson(it)
                    25 -> minQty = nullableIntAdapter.fromJson(it)
                    26 -> {
                        mobileSpecialFromDate = localDateTimeAdapter.fromJson(it)
                        // Clears bit 26 (-67108865 is the complement of 1 shl 26). The bit is
                        // cleared even when the JSON value is null, so an explicit null is passed
                        // to the constructor instead of the parameter's default.
                        localMask = localMask and -67108865
                    }

                    27 -> {
                        mobileSpecialToDate = localDateTimeAdapter.fromJson(it)
                        // Clears bit 27 (the complement of 1 shl 27) in the same way as for the
                        // start date.
                        localMask = localMask and -134217729
                    }

                    -1 -> {
                        // A key not in options is skipped together with its value, so unknown keys
                        // are ignored.
                        it.skipName()
                        it.skipValue()
                    }
                }
            }
            it.endObject()
            localMask
        }
        // -201326593 is the complement of (1 shl 26) or (1 shl 27), so it matches only when both
        // date keys were read. With only mobileSpecialFromDate present, the mask is -67108865 and
        // the reflective path is taken.
        if (mask == -201326593) {
            return CoreApiCartProduct(
                id = id ?: throw PaymentType.missingProperty("id", "id", reader),
                productId = productId ?: throw PaymentType.missingProperty("productId", "productId", reader),
                simpleProductId = simpleProductId,
                sku = sku ?: throw PaymentType.missingProperty("sku", "sku", reader),
                parentSku = parentSku ?: throw PaymentType.missingProperty("parentSku", "parentSku", reader),
                name = name ?: throw PaymentType.missingProperty("name", "name", reader),
                size = size ?: throw PaymentType.missingProperty("size", "size", reader),
                color = color ?: throw PaymentType.missingProperty("color", "color", reader),
                img = img ?: throw PaymentType.missingProperty("img", "img", reader),
                photosQty = photosQty,
                firstPhoto = firstPhoto,
                stock = stock,
                qty = qty ?: throw PaymentType.missingProperty("qty", "qty", reader),
                discount = discount ?: throw PaymentType.missingProperty("discount", "discount", reader),
                regularPrice = regularPrice ?: throw PaymentType.missingProperty("regularPrice", "regularPrice", reader),
                finalPrice = finalPrice ?: throw PaymentType.missingProperty("finalPrice", "finalPrice", reader),
                mobileFinalPrice = mobileFinalPrice,
                currency = currency ?: throw PaymentType.missingProperty("currency", "currency", reader),
                unitDiscount = unitDiscount,
                unitRegularPrice = unitRegularPrice,
                unitFinalPrice = unitFinalPrice,
                unitMobileFinalPrice = unitMobileFinalPrice,
                lastItems = lastItems,
                qtyReturned = qtyReturned,
                alternativePrices = alternativePrices,
                minQty = minQty,
                mobileSpecialFromDate = mobileSpecialFromDate,
                mobileSpecialToDate = mobileSpecialToDate,
            )
        } else {
            // Some defaulted values are missing: go through the synthetic defaults constructor.
            var constructor = cachedConstructor
            // The parameter types must match the class's constructor exactly: primitive versus
            // boxed types, in declared order, followed by the int mask and the marker. Any
            // mismatch makes getDeclaredConstructor throw NoSuchMethodException.
            if (constructor == null) {
                constructor = CoreApiCartProduct::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    CoreApiProductColor::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaObjectType,
                    String::class.java,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    CoreApiAlternativePrices::class.java,
                    Int::class.javaObjectType,
                    LocalDateTime::class.java,
                    LocalDateTime::class.java,
                    Integer.TYPE,
                    PaymentType.DEFAULT_CONSTRUCTOR_MARKER
                ).also { cachedConstructor = it }
            }
            // There are 30 slots: the 28 constructor parameters in declaration order, then the
            // mask, then the marker.
            val args = arrayOfNulls<Any>(30).apply {
                this[0] = id ?: throw PaymentType.missingProperty("id", "id", reader)
                this[1] = productId ?: throw PaymentType.missingProperty("productId", "productId", reader)
                this[2] = simpleProductId
                this[3] = sku ?: throw PaymentType.missingProperty("sku", "sku", reader)
                this[4] = parentSku ?: throw PaymentType.missingProperty("parentSku", "parentSku", reader)
                this[5] = name ?: throw PaymentType.missingProperty("name", "name", reader)
                this[6] = size ?: throw PaymentType.missingProperty("size", "size", reader)
                this[7] = color ?: throw PaymentType.missingProperty("color", "color", reader)
                this[8] = img ?: throw PaymentType.missingProperty("img", "img", reader)
                this[9] = photosQty
                this[10] = firstPhoto
                this[11] = stock
                this[12] = qty ?: throw PaymentType.missingProperty("qty", "qty", reader)
                this[13] = discount ?: throw PaymentType.missingProperty("discount", "discount", reader)
                this[14] = regularPrice ?: throw PaymentType.missingProperty("regularPrice", "regularPrice", reader)
                this[15] = finalPrice ?: throw PaymentType.missingProperty("finalPrice", "finalPrice", reader)
                this[16] = mobileFinalPrice
                this[17] = currency ?: throw PaymentType.missingProperty("currency", "currency", reader)
                this[18] = unitDiscount
                this[19] = unitRegularPrice
                this[20] = unitFinalPrice
                this[21] = unitMobileFinalPrice
                this[22] = lastItems
                this[23] = qtyReturned
                this[24] = alternativePrices
                this[25] = minQty
                this[26] = mobileSpecialFromDate
                this[27] = mobileSpecialToDate
                // In the Kotlin defaults constructor, a set bit i means parameter i takes its
                // default value. Bits 26 and 27 were cleared only for the dates that were read, so
                // only the missing dates get their defaults.
                this[28] = mask
                // This slot is for the marker type that sets the synthetic constructor apart from
                // the primary one; null is passed for it.
                this[29] = null
            }
            // Reflection errors from newInstance, including exceptions thrown inside the
            // constructor, propagate to the caller.
            return constructor.newInstance(*args)
        }
    }

    /**
     * Writes every property with the same adapter fromJson uses, so output read back through
     * fromJson goes through the direct-constructor path, because both date keys are present.
     */
    override fun toJson(writer: JsonWriter, value: CoreApiCartProduct?) {
        if (value == null) {
            // A null root value is rejected here; a caller that needs null must use the nullSafe
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("productId")
        longAdapter.toJson(writer, value.productId)
        writer.name("simpleProductId")
        // Null values are handed to the writer, and the writer's null-serialization setting
        // decides whether the key appears in the output.
        nullableLongAdapter.toJson(writer, value.simpleProductId)
        writer.name("sku")
        stringAdapter.toJson(writer, value.sku)
        writer.name("parentSku")
        stringAdapter.toJson(writer, value.parentSku)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("size")
        stringAdapter.toJson(writer, value.size)
        writer.name("color")
        colorAdapter.toJson(writer, value.color)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.name("photosQty")
        nullableIntAdapter.toJson(writer, value.photosQty)
        writer.name("firstPhoto")
        nullableStringAdapter.toJson(writer, value.firstPhoto)
        writer.name("stock")
        nullableIntAdapter.toJson(writer, value.stock)
        writer.name("qty")
        intAdapter.toJson(writer, value.qty)
        writer.name("discount")
        doubleAdapter.toJson(writer, value.discount)
        writer.name("regularPrice")
        doubleAdapter.toJson(writer, value.regularPrice)
        writer.name("finalPrice")
        doubleAdapter.toJson(writer, value.finalPrice)
        writer.name("mobileFinalPrice")
        nullableDoubleAdapter.toJson(writer, value.mobileFinalPrice)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("unitDiscount")
        nullableDoubleAdapter.toJson(writer, value.unitDiscount)
        writer.name("unitRegularPrice")
        nullableDoubleAdapter.toJson(writer, value.unitRegularPrice)
        writer.name("unitFinalPrice")
        nullableDoubleAdapter.toJson(writer, value.unitFinalPrice)
        writer.name("unitMobileFinalPrice")
        nullableDoubleAdapter.toJson(writer, value.unitMobileFinalPrice)
        writer.name("lastItems")
        nullableBooleanAdapter.toJson(writer, value.lastItems)
        writer.name("qtyReturned")
        nullableIntAdapter.toJson(writer, value.qtyReturned)
        writer.name("alternativePrices")
        alternativePricesAdapter.toJson(writer, value.alternativePrices)
        writer.name("minQty")
        nullableIntAdapter.toJson(writer, value.minQty)
        writer.name("mobileSpecialFromDate")
        localDateTimeAdapter.toJson(writer, value.mobileSpecialFromDate)
        writer.name("mobileSpecialToDate")
        localDateTimeAdapter.toJson(writer, value.mobileSpecialToDate)
        writer.endObject()
    }

    /**
     * The initial capacity of 40 covers the fixed label of 31 characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CoreApiCartProduct").append(')')
    }
}
