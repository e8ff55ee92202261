/*
 * Converts CoreCartProduct to and from a JSON object with Moshi, reading each of the 30 known keys
 * through an adapter looked up once in the constructor. fromJson gathers values into nullable
 * locals. It rejects explicit nulls and missing keys for non-null properties, and records in a bit
 * mask which of three optional properties appeared. When all three appeared it calls the primary
 * constructor directly. Otherwise it reflectively finds and caches the Kotlin default-arguments
 * constructor and passes the mask, so absent ones take their declared defaults. toJson writes
 * every property back under the same key names in a fixed order.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.time.LocalDateTime
import com.squareup.moshi.internal.Util

/**
 * Uses the Moshi instance only to look up child adapters; after construction its state is those
 * adapters plus the cached constructor, so one instance serves many reads and writes.
 */
class CoreCartProductJsonAdapter(moshi: Moshi) : JsonAdapter<CoreCartProduct>() {

    /**
     * Order matters: selectName returns the position of the matched key in this list, and the when
     * branches in fromJson are keyed by those positions, so inserting or reordering a name shifts
     * every branch after it.
     */
    private val options = JsonReader.Options.of(
        "productCartId",
        "simpleProductId",
        "productId",
        "name",
        "photos",
        "firstPhoto",
        "currency",
        "regularPrice",
        "finalPrice",
        "sku",
        "sticker",
        "colorOptions",
        "alternativePrices",
        "historicPrices",
        "minQty",
        "stickers",
        "mobileSpecialFromDate",
        "mobileSpecialToDate",
        "size",
        "color",
        "stock",
        "quantity",
        "discount",
        "unitDiscount",
        "unitRegularPrice",
        "unitFinalPrice",
        "lastItems",
        "quantityReturned",
        "state",
        "preFinalPrice",
    )

    /**
     * Shared by productCartId and productId because both are non-null Long; the last argument only
     * names the property in lookup error messages.
     */
    private val productCartIdAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "productCartId")
    private val simpleProductIdAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "simpleProductId")
    /**
     * One non-null String adapter serves name, currency, sku and size; each call site does its own
     * null check.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val photosAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "photos"
    )
    private val firstPhotoAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "firstPhoto")

    /**
     * Primitive double adapter shared by regularPrice, finalPrice and discount; the four optional
     * prices use the boxed nullableDoubleAdapter instead.
     */
    private val doubleAdapter = moshi.adapter<Double>(Double::class.javaPrimitiveType!!, emptySet(), "regularPrice")
    private val stickerAdapter = moshi.adapter<CoreProductSticker>(CoreProductSticker::class.java, emptySet(),"sticker")
    private val colorOptionsAdapter = moshi.adapter<List<CoreProductColorOption>>(
        Types.newParameterizedType(List::class.java, CoreProductColorOption::class.java), emptySet(), "colorOptions"
    )
    private val alternativePricesAdapter = moshi.adapter<CoreAlternativePrices>(CoreAlternativePrices::class.java, emptySet(), "alternativePrices")
    private val historicPricesAdapter = moshi.adapter<CoreProductHistoricPrices>(CoreProductHistoricPrices::class.java, emptySet(),"historicPrices")
    /**
     * Non-null Int for minQty and quantity, while stock and quantityReturned go through the boxed
     * integerAdapter.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "minQty")
    private val stickersAdapter = moshi.adapter<CoreCouponStickers>(CoreCouponStickers::class.java, emptySet(), "stickers")
    /**
     * Used for both mobileSpecial dates; all lookups run in the constructor, so a Moshi instance
     * with no LocalDateTime adapter makes construction fail rather than the first parse.
     */
    private val dateTimeAdapter = moshi.adapter<LocalDateTime>(LocalDateTime::class.java, emptySet(), "mobileSpecialFromDate")
    private val colorAdapter = moshi.adapter<CoreProductColor>(CoreProductColor::class.java, emptySet(), "color")
    private val integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "stock")
    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "unitDiscount")
    private val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "lastItems")
    private val stateAdapter = moshi.adapter<CoreReturnState?>(CoreReturnState::class.java, emptySet(), "state")

    @Volatile
    private var constructorCache: Constructor<CoreCartProduct>? = null

    override fun fromJson(reader: JsonReader): CoreCartProduct {
        // Starts with all 32 bits set. Reading alternativePrices, historicPrices or stickers
        // clears bit 12, 13 or 15, the positions of those parameters in the constructor. A bit
        // still set later tells the default-arguments constructor to use that parameter's default.
        var mask = -1

        // Each property is held as a nullable local so an absent key can be told apart after the
        // loop; a duplicate key simply overwrites the earlier value.
        var productCartId: Long? = null
        var simpleProductId: Long? = null
        var productId: Long? = null
        var name: String? = null
        var photos: List<String>? = null
        var firstPhoto: String? = null
        var currency: String? = null
        var regularPrice: Double? = null
        var finalPrice: Double? = null
        var sku: String? = null
        var sticker: CoreProductSticker? = null
        var colorOptions: List<CoreProductColorOption>? = null
        var alternativePrices: CoreAlternativePrices? = null
        var historicPrices: CoreProductHistoricPrices? = null
        var minQty: Int? = null
        var stickers: CoreCouponStickers? = null
        var mobileSpecialFromDate: LocalDateTime? = null
        var mobileSpecialToDate: LocalDateTime? = null
        var size: String? = null
        var color: CoreProductColor? = null
        var stock: Int? = null
        var quantity: Int? = null
        var discount: Double? = null
        var unitDiscount: Double? = null
        var unitRegularPrice: Double? = null
        var unitFinalPrice: Double? = null
        var lastItems: Boolean? = null
        var quantityReturned: Int? = null
        var state: CoreReturnState? = null
        var preFinalPrice: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, or -1 for a key not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    productCartId = productCartIdAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null property fails here with the reader's
                    // path; an absent key is caught only after the loop.
                    if (productCartId == null) {
                        throw Util.unexpectedNull("productCartId", "productCartId", reader)
                    }
                }
                // Optional properties keep whatever the adapter returns, null included, with no
                // check and no mask bit.
                1 -> simpleProductId = simpleProductIdAdapter.fromJson(reader)
                2 -> {
                    productId = productCartIdAdapter.fromJson(reader)
                    if (productId == null) {
                        throw Util.unexpectedNull("productId", "productId", reader)
                    }
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                4 -> {
                    photos = photosAdapter.fromJson(reader)
                    if (photos == null) {
                        throw Util.unexpectedNull("photos", "photos", reader)
                    }
                }
                5 -> firstPhoto = firstPhotoAdapter.fromJson(reader)
                6 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }
                }
                7 -> {
                    regularPrice = doubleAdapter.fromJson(reader)
                    if (regularPrice == null) {
                        throw Util.unexpectedNull("regularPrice", "regularPrice", reader)
                    }
                }
                8 -> {
                    finalPrice = doubleAdapter.fromJson(reader)
                    if (finalPrice == null) {
                        throw Util.unexpectedNull("finalPrice", "finalPrice", reader)
                    }
                }
                9 -> {
                    sku = stringAdapter.fromJson(reader)
                    if (sku == null) {
                        throw Util.unexpectedNull("sku", "sku", reader)
                    }
                }
                10 -> sticker = stickerAdapter.fromJson(reader)
                11 -> {
                    colorOptions = colorOptionsAdapter.fromJson(reader)
                    if (colorOptions == null) {
                        throw Util.unexpectedNull("colorOptions", "colorOptions", reader)
                    }
                }
                12 -> {
                    alternativePrices = alternativePricesAdapter.fromJson(reader)
                    // Clears bit 12 even when the value read is null, so an explicit null is
                    // passed through as null rather than replaced by the default; -1 and not
                    // 0x1000 gives 0xFFFFEFFF.
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    historicPrices = historicPricesAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    minQty = intAdapter.fromJson(reader)
                    if (minQty == null) {
                        throw Util.unexpectedNull("minQty", "minQty", reader)
                    }
                }
                15 -> {
                    stickers = stickersAdapter.fromJson(reader)
                    // Bit 15 marks stickers; bit 14 (minQty) is never cleared, which is why it
                    // stays set in the value compared after the loop.
                    mask = mask and 0x8000.inv()
                }
                // Both dates are stored as returned, with no null check.
                16 -> mobileSpecialFromDate = dateTimeAdapter.fromJson(reader)
                17 -> mobileSpecialToDate = dateTimeAdapter.fromJson(reader)
                18 -> {
                    size = stringAdapter.fromJson(reader)
                    if (size == null) {
                        throw Util.unexpectedNull("size", "size", reader)
                    }
                }
                19 -> {
                    color = colorAdapter.fromJson(reader)
                    if (color == null) {
                        throw Util.unexpectedNull("color", "color", reader)
                    }
                }
                20 -> stock = integerAdapter.fromJson(reader)
                21 -> {
                    quantity = intAdapter.fromJson(reader)
                    if (quantity == null) {
                        throw Util.unexpectedNull("quantity", "quantity", reader)
                    }
                }
                22 -> {
                    discount = doubleAdapter.fromJson(reader)
                    if (discount == null) {
                        throw Util.unexpectedNull("discount", "discount", reader)
                    }
                }
                23 -> unitDiscount = nullableDoubleAdapter.fromJson(reader)
                24 -> unitRegularPrice = nullableDoubleAdapter.fromJson(reader)
                25 -> unitFinalPrice = nullableDoubleAdapter.fromJson(reader)
                26 -> lastItems = booleanAdapter.fromJson(reader)
                27 -> quantityReturned = integerAdapter.fromJson(reader)
                28 -> state = stateAdapter.fromJson(reader)
                29 -> preFinalPrice = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name is left unread by selectName, so it is skipped before its
                    // value; unknown keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Missing required keys are checked only after the object is fully consumed.
        reader.endObject()

        // 0xFFFF4FFF is all bits set except 12, 13 and 15, so this branch runs only when all three
        // tracked keys were present. Example: JSON lacking only stickers leaves mask at
        // 0xFFFFCFFF, which fails the test and takes the reflective path.
        if (mask == 0xFFFF4FFF.toInt()) {
            // Explicit nulls were already rejected in the loop, so each elvis throw here fires
            // only for a required key that never appeared.
            return CoreCartProduct(
                productCartId = productCartId ?: throw Util.missingProperty("productCartId", "productCartId", reader),
                simpleProductId = simpleProductId,
                productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                photos = photos ?: throw Util.missingProperty("photos", "photos", reader),
                firstPhoto = firstPhoto,
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                regularPrice = regularPrice ?: throw Util.missingProperty("regularPrice", "regularPrice", reader),
                finalPrice = finalPrice ?: throw Util.missingProperty("finalPrice", "finalPrice", reader),
                sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
                sticker = sticker,
                colorOptions = colorOptions ?: throw Util.missingProperty("colorOptions", "colorOptions", reader),
                alternativePrices = alternativePrices,
                historicPrices = historicPrices,
                minQty = minQty ?: throw Util.missingProperty("minQty", "minQty", reader),
                stickers = stickers,
                mobileSpecialFromDate = mobileSpecialFromDate,
                mobileSpecialToDate = mobileSpecialToDate,
                size = size ?: throw Util.missingProperty("size", "size", reader),
                color = color ?: throw Util.missingProperty("color", "color", reader),
                stock = stock,
                quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
                discount = discount ?: throw Util.missingProperty("discount", "discount", reader),
                unitDiscount = unitDiscount,
                unitRegularPrice = unitRegularPrice,
                unitFinalPrice = unitFinalPrice,
                lastItems = lastItems,
                quantityReturned = quantityReturned,
                state = state,
                preFinalPrice = preFinalPrice
            )
        } else {
            // The parameter types mirror the constructor. Non-null numbers are primitives and
            // nullable ones boxed, followed by the Int mask and the DefaultConstructorMarker that
            // Kotlin appends to its default-arguments constructor. A mismatch makes
            // getDeclaredConstructor throw NoSuchMethodException.
            val constructor = constructorCache ?: CoreCartProduct::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Long::class.javaObjectType,
                Long::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                String::class.java,
                CoreProductSticker::class.java,
                List::class.java,
                CoreAlternativePrices::class.java,
                CoreProductHistoricPrices::class.java,
                Int::class.javaPrimitiveType,
                CoreCouponStickers::class.java,
                LocalDateTime::class.java,
                LocalDateTime::class.java,
                String::class.java,
                CoreProductColor::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                CoreReturnState::class.java,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }

            // 32 slots: the 30 properties in declaration order, the mask at index 30 and the
            // marker at 31, matching the types looked up above.
            val args = arrayOfNulls<Any?>(32)
            // Required keys are checked again here, so a missing one throws before the reflective
            // call.
            args[0] = productCartId ?: throw Util.missingProperty("productCartId", "productCartId", reader)
            args[1] = simpleProductId
            args[2] = productId ?: throw Util.missingProperty("productId", "productId", reader)
            args[3] = name ?: throw Util.missingProperty("name", "name", reader)
            args[4] = photos ?: throw Util.missingProperty("photos", "photos", reader)
            args[5] = firstPhoto
            args[6] = currency ?: throw Util.missingProperty("currency", "currency", reader)
            args[7] = regularPrice ?: throw Util.missingProperty("regularPrice", "regularPrice", reader)
            args[8] = finalPrice ?: throw Util.missingProperty("finalPrice", "finalPrice", reader)
            args[9] = sku ?: throw Util.missingProperty("sku", "sku", reader)
            args[10] = sticker
            args[11] = colorOptions ?: throw Util.missingProperty("colorOptions", "colorOptions", reader)
            // Null here with its mask bit still set means the key was absent; the constructor then
            // substitutes the declared default and ignores this slot.
            args[12] = alternativePrices
            args[13] = historicPrices
            args[14] = minQty ?: throw Util.missingProperty("minQty", "minQty", reader)
            args[15] = stickers
            args[16] = mobileSpecialFromDate
            args[17] = mobileSpecialToDate
            args[18] = size ?: throw Util.missingProperty("size", "size", reader)
            args[19] = color ?: throw Util.missingProperty("color", "color", reader)
            args[20] = stock
            args[21] = quantity ?: throw Util.missingProperty("quantity", "quantity", reader)
            args[22] = discount ?: throw Util.missingProperty("discount", "discount", reader)
            args[23] = unitDiscount
            args[24] = unitRegularPrice
            args[25] = unitFinalPrice
            args[26] = lastItems
            args[27] = quantityReturned
            args[28] = state
            args[29] = preFinalPrice
            args[30] = mask
            // The marker is passed as null; its type only distinguishes the synthetic
            // constructor's signature.
            args[31] = null

            // Primitive parameters are unboxed from the boxed values in args, and any exception
            // thrown inside the constructor surfaces wrapped in InvocationTargetException.
            return constructor.newInstance(*args)
        }
    }

    /**
     * Writes all 30 keys in the same order as options, using the same adapters that fromJson reads
     * with, including the shared ones.
     */
    override fun toJson(writer: JsonWriter, value: CoreCartProduct?) {
        // Rejects null instead of writing a JSON null; nullable handling has to come from a
        // wrapping adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("productCartId")
        productCartIdAdapter.toJson(writer, value.productCartId)

        writer.name("simpleProductId")
        // Nullable properties are handed straight to their adapters; this method has no null
        // branch of its own.
        simpleProductIdAdapter.toJson(writer, value.simpleProductId)

        writer.name("productId")
        productCartIdAdapter.toJson(writer, value.productId)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("photos")
        photosAdapter.toJson(writer, value.photos)

        writer.name("firstPhoto")
        firstPhotoAdapter.toJson(writer, value.firstPhoto)

        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)

        writer.name("regularPrice")
        doubleAdapter.toJson(writer, value.regularPrice)

        writer.name("finalPrice")
        doubleAdapter.toJson(writer, value.finalPrice)

        writer.name("sku")
        stringAdapter.toJson(writer, value.sku)

        writer.name("sticker")
        stickerAdapter.toJson(writer, value.sticker)

        writer.name("colorOptions")
        colorOptionsAdapter.toJson(writer, value.colorOptions)

        writer.name("alternativePrices")
        alternativePricesAdapter.toJson(writer, value.alternativePrices)

        writer.name("historicPrices")
        historicPricesAdapter.toJson(writer, value.historicPrices)

        writer.name("minQty")
        intAdapter.toJson(writer, value.minQty)

        writer.name("stickers")
        stickersAdapter.toJson(writer, value.stickers)

        writer.name("mobileSpecialFromDate")
        dateTimeAdapter.toJson(writer, value.mobileSpecialFromDate)

        writer.name("mobileSpecialToDate")
        dateTimeAdapter.toJson(writer, value.mobileSpecialToDate)

        writer.name("size")
        stringAdapter.toJson(writer, value.size)

        writer.name("color")
        colorAdapter.toJson(writer, value.color)

        writer.name("stock")
        integerAdapter.toJson(writer, value.stock)

        writer.name("quantity")
        intAdapter.toJson(writer, value.quantity)

        writer.name("discount")
        doubleAdapter.toJson(writer, value.discount)

        writer.name("unitDiscount")
        nullableDoubleAdapter.toJson(writer, value.unitDiscount)

        writer.name("unitRegularPrice")
        nullableDoubleAdapter.toJson(writer, value.unitRegularPrice)

        writer.name("unitFinalPrice")
        nullableDoubleAdapter.toJson(writer, value.unitFinalPrice)

        writer.name("lastItems")
        booleanAdapter.toJson(writer, value.lastItems)

        writer.name("quantityReturned")
        integerAdapter.toJson(writer, value.quantityReturned)

        writer.name("state")
        stateAdapter.toJson(writer, value.state)

        writer.name("preFinalPrice")
        nullableDoubleAdapter.toJson(writer, value.preFinalPrice)

        writer.endObject()
    }

    /**
     * Fixed label returned when the adapter is printed or logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(CoreCartProduct)"
    }
}
