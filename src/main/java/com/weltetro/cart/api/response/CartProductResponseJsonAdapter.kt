/*
 * Converts cart product JSON objects to CartProductResponse values and back with Moshi. Each field
 * resolves its per-type delegate adapter once, from the Moshi instance passed to the constructor.
 * fromJson matches names against one fixed options table, collects each value into a nullable
 * local, and checks required ones only after the object closes. It then builds the result in one
 * of two ways: a direct constructor call, or a cached reflective constructor driven by a bit mask.
 * writeProduct, reached through toJson, writes all 32 properties in the same order as the options
 * table.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDateTime

/**
 * Holds no per-call state except constructorCache, so one instance can serve many reads and
 * writes.
 */
class CartProductResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartProductResponse>() {


    /**
     * The position of each name is the index that selectName returns and that the when in fromJson
     * matches on. Reordering this list shifts every branch, and it also shifts the stickers bit
     * (29) that the mask logic tests.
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
        "strictOmnibusPrices",
        "minQty",
        "promoPrice",
        "hasCouponApplied",
        "stickers",
        "mobileSpecialToDate",
        "mobileSpecialFromDate",
    )

    /**
     * Reused for both id and productId; the name argument records only the first property that
     * uses it.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * The boxed Long type lets simpleProductId carry JSON null, unlike longAdapter, which reads
     * the primitive type.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "simpleProductId"
    )
    /**
     * Shared by sku, parentSku, name, size, img and currency. A JSON null read through it still
     * comes back as null, which fromJson turns into an unexpectedNull failure.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "sku")
    /**
     * Delegates the nested color object to whatever adapter Moshi has for ProductColorResponse.
     */
    private val colorAdapter: JsonAdapter<ProductColorResponse> = moshi.adapter(
        ProductColorResponse::class.java,
        emptySet(), "color"
    )
    /**
     * Shared by photosQty, stock, qtyReturned and minQty, all of which accept null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "photosQty"
    )
    private val firstPhotoAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "firstPhoto"
    )
    /**
     * Primitive Int type, used only for qty, which must be present and non-null.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "qty")
    /**
     * Used for discount, regularPrice and finalPrice, which are required.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(), "discount"
    )
    /**
     * Shared by mobileFinalPrice, the four unit prices and promoPrice, all optional.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(), "mobileFinalPrice"
    )
    /**
     * Shared by lastItems and hasCouponApplied.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "lastItems"
    )
    private val alternativePricesAdapter: JsonAdapter<AlternativePricesResponse> = moshi.adapter(
        AlternativePricesResponse::class.java, emptySet(), "alternativePrices"
    )
    private val strictOmnibusPricesAdapter: JsonAdapter<HistoricPricesResponse> = moshi.adapter(
        HistoricPricesResponse::class.java,
        emptySet(),
        "strictOmnibusPrices"
    )
    private val stickersAdapter: JsonAdapter<CouponStickersResponse> = moshi.adapter(
        CouponStickersResponse::class.java,
        emptySet(), "stickers"
    )
    /**
     * Used for both date fields. It is resolved while this adapter is built, so a Moshi instance
     * that cannot supply a LocalDateTime adapter fails here rather than during parsing.
     */
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(
        LocalDateTime::class.java,
        emptySet(), "mobileSpecialToDate"
    )

    /**
     * Filled lazily on the first read that needs the default-arguments constructor. Two threads
     * arriving together may each look it up, and whichever stores last wins; both hold the same
     * constructor.
     */
    @Volatile
    private var constructorCache: Constructor<CartProductResponse>? = null

    /**
     * Reads one JSON object into locals, then builds the result. An unknown name is skipped. A
     * repeated name overwrites the earlier value. A JSON null for a required field fails
     * immediately with unexpectedNull, while an absent required field fails after endObject with
     * missingProperty.
     */
    @Suppress("LongMethod", "ComplexMethod", "NestedBlockDepth")
    override fun fromJson(reader: JsonReader): CartProductResponse {
        // Every local starts as null, so "never seen" and "seen as null" look the same afterwards.
        // Required fields therefore rely on the elvis throws during reading to reject explicit
        // nulls.
        var idValue: Long? = null
        var productIdValue: Long? = null
        var simpleProductIdValue: Long? = null
        var qtyValue: Int? = null
        var discountValue: Double? = null
        var regularPriceValue: Double? = null
        var finalPriceValue: Double? = null
        var skuValue: String? = null
        var parentSkuValue: String? = null
        var nameValue: String? = null
        var sizeValue: String? = null
        var colorValue: ProductColorResponse? = null
        var imgValue: String? = null
        var photosQtyValue: Int? = null
        var firstPhotoValue: String? = null
        var stockValue: Int? = null
        var mobileFinalPriceValue: Double? = null
        var currencyValue: String? = null
        var unitDiscountValue: Double? = null
        var unitRegularPriceValue: Double? = null
        var unitFinalPriceValue: Double? = null
        var unitMobileFinalPriceValue: Double? = null
        var lastItemsValue: Boolean? = null
        var minQtyValue: Int? = null
        var alternativePricesValue: AlternativePricesResponse? = null
        var strictOmnibusPricesValue: HistoricPricesResponse? = null
        var qtyReturnedValue: Int? = null
        var promoPriceValue: Double? = null
        var hasCouponApplied: Boolean? = null
        var stickersValue: CouponStickersResponse? = null
        var mobileSpecialToDateValue: LocalDateTime? = null
        var mobileSpecialFromDateValue: LocalDateTime? = null

        // All 32 bits start set. Only the stickers branch clears one, bit 29, so the mask records
        // only whether stickers was read.
        var mask = -1
        // Fails if the next token is not an object start, before any field is touched.
        reader.beginObject()

        while (reader.hasNext()) {
            // Returns the index of the name in options, or -1 when the name is not in the table;
            // for -1 the name is left unconsumed.
            when (reader.selectName(options)) {
                0 -> idValue = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> productIdValue = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productId", "productId", reader)

                // Optional field: a JSON null and a missing key both leave the local at null.
                2 -> simpleProductIdValue = nullableLongAdapter.fromJson(reader)
                3 -> skuValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sku", "sku", reader)

                4 -> parentSkuValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("parentSku", "parentSku", reader)

                5 -> nameValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                6 -> sizeValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("size", "size", reader)

                7 -> colorValue = colorAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("color", "color", reader)

                8 -> imgValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("img", "img", reader)

                9 -> photosQtyValue = nullableIntAdapter.fromJson(reader)
                10 -> firstPhotoValue = firstPhotoAdapter.fromJson(reader)
                11 -> stockValue = nullableIntAdapter.fromJson(reader)

                12 -> qtyValue = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("qty", "qty", reader)

                13 -> discountValue = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("discount", "discount", reader)

                14 -> regularPriceValue = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("regularPrice", "regularPrice", reader)

                15 -> finalPriceValue = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("finalPrice", "finalPrice", reader)

                16 -> mobileFinalPriceValue = nullableDoubleAdapter.fromJson(reader)

                17 -> currencyValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currency", "currency", reader)

                18 -> unitDiscountValue = nullableDoubleAdapter.fromJson(reader)
                19 -> unitRegularPriceValue = nullableDoubleAdapter.fromJson(reader)
                20 -> unitFinalPriceValue = nullableDoubleAdapter.fromJson(reader)
                21 -> unitMobileFinalPriceValue = nullableDoubleAdapter.fromJson(reader)
                22 -> lastItemsValue = nullableBooleanAdapter.fromJson(reader)
                23 -> qtyReturnedValue = nullableIntAdapter.fromJson(reader)
                24 -> alternativePricesValue = alternativePricesAdapter.fromJson(reader)
                25 -> strictOmnibusPricesValue = strictOmnibusPricesAdapter.fromJson(reader)
                26 -> minQtyValue = nullableIntAdapter.fromJson(reader)
                27 -> promoPriceValue = nullableDoubleAdapter.fromJson(reader)
                28 -> hasCouponApplied = nullableBooleanAdapter.fromJson(reader)
                29 -> {
                    stickersValue = stickersAdapter.fromJson(reader)
                    mask = mask and 0x20000000.inv()
                }

                // Both dates stay null when absent; the shared adapter decides which JSON forms
                // are accepted.
                30 -> mobileSpecialToDateValue =
                    localDateTimeAdapter.fromJson(reader)

                31 -> mobileSpecialFromDateValue =
                    localDateTimeAdapter.fromJson(reader)

                -1 -> {
                    // With -1 the name is still pending, so it must be skipped before its value.
                    // Skipping only the value would leave the reader misaligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader ends positioned after this object for a caller
        // parsing an enclosing array or object.
        reader.endObject()

        // True only when stickers appeared in the input, in which case every argument is known and
        // the plain constructor is called. For example, input without a stickers key leaves mask
        // at -1 and takes the reflective path.
        if (mask == 0x20000000.inv()) {
            // Named arguments, so the order here need not match the declaration. Required values
            // are checked again and raise missingProperty naming the property.
            return CartProductResponse(
                id = idValue ?: throw Util.missingProperty("id", "id", reader),
                productId = productIdValue ?: throw Util.missingProperty(
                    "productId",
                    "productId",
                    reader
                ),
                simpleProductId = simpleProductIdValue,
                sku = skuValue ?: throw Util.missingProperty("sku", "sku", reader),
                parentSku = parentSkuValue ?: throw Util.missingProperty(
                    "parentSku",
                    "parentSku",
                    reader
                ),
                name = nameValue ?: throw Util.missingProperty("name", "name", reader),
                size = sizeValue ?: throw Util.missingProperty("size", "size", reader),
                color = colorValue ?: throw Util.missingProperty("color", "color", reader),
                img = imgValue ?: throw Util.missingProperty("img", "img", reader),
                photosQty = photosQtyValue,
                firstPhoto = firstPhotoValue,
                stock = stockValue,
                qty = qtyValue ?: throw Util.missingProperty("qty", "qty", reader),
                discount = discountValue ?: throw Util.missingProperty(
                    "discount",
                    "discount",
                    reader
                ),
                regularPrice = regularPriceValue ?: throw Util.missingProperty(
                    "regularPrice",
                    "regularPrice",
                    reader
                ),
                finalPrice = finalPriceValue ?: throw Util.missingProperty(
                    "finalPrice",
                    "finalPrice",
                    reader
                ),
                mobileFinalPrice = mobileFinalPriceValue,
                currency = currencyValue ?: throw Util.missingProperty(
                    "currency",
                    "currency",
                    reader
                ),
                unitDiscount = unitDiscountValue,
                unitRegularPrice = unitRegularPriceValue,
                unitFinalPrice = unitFinalPriceValue,
                unitMobileFinalPrice = unitMobileFinalPriceValue,
                lastItems = lastItemsValue,
                minQty = minQtyValue,
                alternativePrices = alternativePricesValue,
                strictOmnibusPrices = strictOmnibusPricesValue,
                qtyReturned = qtyReturnedValue,
                promoPrice = promoPriceValue,
                hasCouponApplied = hasCouponApplied,
                stickers = stickersValue,
                mobileSpecialToDate = mobileSpecialToDateValue,
                mobileSpecialFromDate = mobileSpecialFromDateValue
            )
        } else {
            // The parameter list must match the constructor's declared order: 32 properties, then
            // an Int mask, then the marker type. Primitive types are used for id, productId, qty
            // and the three required doubles; boxed types are used for the nullable ones.
            val localConstructor = this.constructorCache
                ?: CartProductResponse::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ProductColorResponse::class.java,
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
                    AlternativePricesResponse::class.java,
                    HistoricPricesResponse::class.java,
                    Int::class.javaObjectType,
                    Double::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    CouponStickersResponse::class.java,
                    LocalDateTime::class.java,
                    LocalDateTime::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorCache = it }

            // Arguments are positional, so each one must sit at the index noted in its inline
            // comment. The mask's set bits tell the Kotlin default-arguments constructor to use
            // the declared default for any parameter that has one. With mask -1 that applies to
            // every such parameter, and null fills the marker slot.
            return localConstructor.newInstance(
                /*0*/idValue ?: throw Util.missingProperty("id", "id", reader),
                /*1*/productIdValue ?: throw Util.missingProperty("productId", "productId", reader),
                /*2*/simpleProductIdValue,
                /*3*/skuValue ?: throw Util.missingProperty("sku", "sku", reader),
                /*4*/parentSkuValue ?: throw Util.missingProperty("parentSku", "parentSku", reader),
                /*5*/nameValue ?: throw Util.missingProperty("name", "name", reader),
                /*6*/sizeValue ?: throw Util.missingProperty("size", "size", reader),
                /*7*/colorValue ?: throw Util.missingProperty("color", "color", reader),
                /*8*/imgValue ?: throw Util.missingProperty("img", "img", reader),
                /*9*/photosQtyValue,
                /*10*/firstPhotoValue,
                /*11*/stockValue,
                /*12*/qtyValue ?: throw Util.missingProperty("qty", "qty", reader),
                /*13*/discountValue ?: throw Util.missingProperty("discount", "discount", reader),
                /*14*/regularPriceValue ?: throw Util.missingProperty(
                    "regularPrice",
                    "regularPrice",
                    reader
                ),
                /*15*/finalPriceValue ?: throw Util.missingProperty(
                    "finalPrice",
                    "finalPrice",
                    reader
                ),
                /*16*/mobileFinalPriceValue,
                /*17*/currencyValue ?: throw Util.missingProperty("currency", "currency", reader),
                /*18*/unitDiscountValue,
                /*19*/unitRegularPriceValue,
                /*20*/unitFinalPriceValue,
                /*21*/unitMobileFinalPriceValue,
                /*22*/lastItemsValue,
                /*23*/qtyReturnedValue,
                /*24*/alternativePricesValue,
                /*25*/strictOmnibusPricesValue,
                /*26*/minQtyValue,
                /*27*/promoPriceValue,
                /*28*/hasCouponApplied,
                /*29*/stickersValue,
                /*30*/mobileSpecialToDateValue,
                /*31*/mobileSpecialFromDateValue,
                /*32*/mask,
                /*33*/null
            )
        }
    }

    /**
     * Writes every property as a name/value pair in the options order, so output read back by
     * fromJson lands on the same indices.
     */
    @Suppress("LongMethod")
    fun writeProduct(writer: JsonWriter, value_: CartProductResponse?) {
        // Rejects a null product outright; writing a nullable CartProductResponse needs a nullSafe
        // wrapper around this adapter.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // The object is opened before any name, and each name call must be followed by exactly one
        // value, or the writer throws on the next name.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("productId")
        longAdapter.toJson(writer, value_.productId)

        // A null here is handed to the nullable adapter. Moshi's JsonWriter drops the whole pair
        // unless serializeNulls is enabled.
        writer.name("simpleProductId")
        nullableLongAdapter.toJson(writer, value_.simpleProductId)

        writer.name("sku")
        stringAdapter.toJson(writer, value_.sku)

        writer.name("parentSku")
        stringAdapter.toJson(writer, value_.parentSku)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("size")
        stringAdapter.toJson(writer, value_.size)

        writer.name("color")
        colorAdapter.toJson(writer, value_.color)

        writer.name("img")
        stringAdapter.toJson(writer, value_.img)

        writer.name("photosQty")
        nullableIntAdapter.toJson(writer, value_.photosQty)

        writer.name("firstPhoto")
        firstPhotoAdapter.toJson(writer, value_.firstPhoto)

        writer.name("stock")
        nullableIntAdapter.toJson(writer, value_.stock)

        writer.name("qty")
        intAdapter.toJson(writer, value_.qty)

        writer.name("discount")
        doubleAdapter.toJson(writer, value_.discount)

        writer.name("regularPrice")
        doubleAdapter.toJson(writer, value_.regularPrice)

        writer.name("finalPrice")
        doubleAdapter.toJson(writer, value_.finalPrice)

        writer.name("mobileFinalPrice")
        nullableDoubleAdapter.toJson(writer, value_.mobileFinalPrice)

        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)

        writer.name("unitDiscount")
        nullableDoubleAdapter.toJson(writer, value_.unitDiscount)

        writer.name("unitRegularPrice")
        nullableDoubleAdapter.toJson(writer, value_.unitRegularPrice)

        writer.name("unitFinalPrice")
        nullableDoubleAdapter.toJson(writer, value_.unitFinalPrice)

        writer.name("unitMobileFinalPrice")
        nullableDoubleAdapter.toJson(writer, value_.unitMobileFinalPrice)

        writer.name("lastItems")
        nullableBooleanAdapter.toJson(writer, value_.lastItems)

        writer.name("qtyReturned")
        nullableIntAdapter.toJson(writer, value_.qtyReturned)

        writer.name("alternativePrices")
        alternativePricesAdapter.toJson(writer, value_.alternativePrices)

        writer.name("strictOmnibusPrices")
        strictOmnibusPricesAdapter.toJson(writer, value_.strictOmnibusPrices)

        writer.name("minQty")
        nullableIntAdapter.toJson(writer, value_.minQty)

        writer.name("promoPrice")
        nullableDoubleAdapter.toJson(writer, value_.promoPrice)

        writer.name("hasCouponApplied")
        nullableBooleanAdapter.toJson(writer, value_.hasCouponApplied)

        // Written even when null, on the same terms as the other nullable fields; reading that
        // output back without a stickers key sends fromJson down the reflective path.
        writer.name("stickers")
        stickersAdapter.toJson(writer, value_.stickers)

        writer.name("mobileSpecialToDate")
        localDateTimeAdapter.toJson(writer, value_.mobileSpecialToDate)

        writer.name("mobileSpecialFromDate")
        localDateTimeAdapter.toJson(writer, value_.mobileSpecialFromDate)

        // Closes the object so that the writer's nesting is balanced for any enclosing array or
        // object.
        writer.endObject()
    }

    /**
     * Delegates to writeProduct, which carries the null check.
     */
    override fun toJson(writer: JsonWriter, value: CartProductResponse?) {
        writeProduct(writer, value)
    }

    /**
     * 41 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 19 for
     * "CartProductResponse", and 1 for ")".
     */
    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("CartProductResponse").append(')')
        }


}
