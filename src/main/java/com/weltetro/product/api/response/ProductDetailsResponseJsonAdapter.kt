/*
 * Converts ProductDetailsResponse to and from a JSON object with thirty-four named properties,
 * using Moshi. The constructor looks up one delegate adapter per distinct value type from the
 * supplied Moshi instance, and several properties share a delegate, for example the six required
 * strings. fromJson walks the object key by key and matches each name against the options table by
 * position. It collects the values in local variables and builds the response only after the whole
 * object has been read, rejecting any required property that is missing or null. toJson writes the
 * properties in the same order as the options table.
 */
package com.weltetro.product.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.LocalDateTime
import kotlin.collections.emptySet
import com.squareup.moshi.internal.Util

/**
 * Every delegate is looked up eagerly in the constructor, so a Moshi instance with no adapter for
 * any of the referenced types fails when this adapter is created rather than on the first parse.
 */
internal class ProductDetailsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductDetailsResponse>() {
    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * are keyed by those indexes, so inserting or reordering a name here shifts every later
     * branch; "productId" is 0 and "mobileFinalPriceType" is 33.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "productId",
        "sku",
        "name",
        "productDescription",
        "regularPrice",
        "finalPrice",
        "mobileFinalPrice",
        "currency",
        "alternativePrices",
        "photos",
        "firstPhoto",
        "sizes",
        "color",
        "colorOptions",
        "sticker",
        "wclInstruction",
        "wclFabricComposition",
        "returnsDescription",
        "shippingDescription",
        "sizeTable",
        "recommended",
        "shopByLook",
        "brand",
        "isOnlineExclusive",
        "loyaltyPoints",
        "version",
        "strictOmnibusPrices",
        "minQty",
        "stickers",
        "unitPrices",
        "video",
        "mobileSpecialFromDate",
        "mobileSpecialToDate",
        "mobileFinalPriceType",
    )

    /**
     * The third argument of each lookup is the property name Moshi puts in its error message if no
     * adapter is found; it does not bind the adapter to that property, which is why several
     * adapters below also serve other keys.
     */
    private val productIdAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "productId",
    )

    /**
     * Shared by sku, name, productDescription, currency, returnsDescription and
     * shippingDescription; the callers turn a null result into an error, which is what makes these
     * six properties required.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "sku",
    )

    /**
     * Double::class.java is the primitive double class, for which Moshi's built-in adapter rejects
     * a JSON null; regularPrice and finalPrice both read through it.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "regularPrice",
    )

    /**
     * javaObjectType selects the boxed java.lang.Double, whose built-in adapter accepts JSON null
     * and returns null, so mobileFinalPrice may be absent or null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "mobileFinalPrice",
    )

    /**
     * Optional; a null result is kept and passed straight to the constructor.
     */
    private val alternativePricesAdapter: JsonAdapter<AlternativePricesResponse?> = moshi.adapter(
        AlternativePricesResponse::class.java,
        emptySet(),
        "alternativePrices",
    )

    /**
     * Types.newParameterizedType supplies the element type, so Moshi resolves an adapter for a
     * list of ProductPhotoResponse rather than a raw list; sizes, colorOptions,
     * wclFabricComposition, recommended and video are built the same way.
     */
    private val photosAdapter: JsonAdapter<List<ProductPhotoResponse>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ProductPhotoResponse::class.java,
        ),
        emptySet(),
        "photos",
    )

    /**
     * Resolves the same String type as stringAdapter; the difference is only in how callers treat
     * null, and firstPhoto, brand and mobileFinalPriceType keep a null result instead of rejecting
     * it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "firstPhoto",
    )

    private val sizesAdapter: JsonAdapter<List<ProductSizeResponse>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ProductSizeResponse::class.java,
        ),
        emptySet(),
        "sizes",
    )

    private val colorAdapter: JsonAdapter<ProductColorResponse> = moshi.adapter(
        ProductColorResponse::class.java,
        emptySet(),
        "color",
    )

    private val colorOptionsAdapter: JsonAdapter<List<ProductColorOptionResponse>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ProductColorOptionResponse::class.java,
        ),
        emptySet(),
        "colorOptions",
    )

    private val stickerAdapter: JsonAdapter<ProductStickerResponse?> = moshi.adapter(
        ProductStickerResponse::class.java,
        emptySet(),
        "sticker",
    )

    private val wclInstructionAdapter: JsonAdapter<ProductInstructionsResponse?> = moshi.adapter(
        ProductInstructionsResponse::class.java,
        emptySet(),
        "wclInstruction",
    )

    private val wclFabricCompositionAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ),
        emptySet(),
        "wclFabricComposition",
    )

    private val sizeTableAdapter: JsonAdapter<ProductSizeTableResponse?> = moshi.adapter(
        ProductSizeTableResponse::class.java,
        emptySet(),
        "sizeTable",
    )

    /**
     * Also reads and writes shopByLook, because both properties are lists of ShopProductResponse.
     */
    private val recommendedAdapter: JsonAdapter<List<ShopProductResponse>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ShopProductResponse::class.java,
        ),
        emptySet(),
        "recommended",
    )

    /**
     * Boolean::class.java is the primitive boolean, used only for the required isOnlineExclusive
     * flag.
     */
    private val isOnlineExclusiveAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isOnlineExclusive",
    )

    /**
     * Shared by loyaltyPoints and minQty; the boxed Integer class lets both accept JSON null.
     */
    private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "loyaltyPoints",
    )

    /**
     * Primitive int, used only for the required version number.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "version",
    )

    /**
     * Declared non-null, and fromJson rejects both a null value and an absent key for
     * strictOmnibusPrices.
     */
    private val strictOmnibusPricesAdapter: JsonAdapter<ProductHistoricPricesResponse> =
        moshi.adapter(
            ProductHistoricPricesResponse::class.java,
            emptySet(),
            "strictOmnibusPrices",
        )

    private val stickersAdapter: JsonAdapter<CouponStickersResponse?> = moshi.adapter(
        CouponStickersResponse::class.java,
        emptySet(),
        "stickers",
    )

    private val unitPricesAdapter: JsonAdapter<ProductUnitPrices> = moshi.adapter(
        ProductUnitPrices::class.java,
        emptySet(),
        "unitPrices",
    )

    private val videoAdapter: JsonAdapter<List<VideoResponse>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            VideoResponse::class.java,
        ),
        emptySet(),
        "video",
    )

    /**
     * Moshi has no built-in LocalDateTime adapter, so the supplied Moshi instance must have one
     * registered or construction fails; this one adapter serves both mobileSpecialFromDate and
     * mobileSpecialToDate.
     */
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(
        LocalDateTime::class.java,
        emptySet(),
        "mobileSpecialFromDate",
    )

    /**
     * Reads one JSON object into a ProductDetailsResponse; the keys may arrive in any order.
     */
    override fun fromJson(reader: JsonReader): ProductDetailsResponse {
        // Every slot starts as null, and a slot still null after the loop means its key never
        // appeared; for optional properties an absent key and an explicit null therefore end as
        // the same value. If a key repeats, the later value overwrites the earlier one.
        var productId: Long? = null
        var sku: String? = null
        var name: String? = null
        var productDescription: String? = null
        var regularPrice: Double? = null
        var finalPrice: Double? = null
        var mobileFinalPrice: Double? = null
        var currency: String? = null
        var alternativePrices: AlternativePricesResponse? = null
        var photos: List<ProductPhotoResponse>? = null
        var firstPhoto: String? = null
        var sizes: List<ProductSizeResponse>? = null
        var color: ProductColorResponse? = null
        var colorOptions: List<ProductColorOptionResponse>? = null
        var sticker: ProductStickerResponse? = null
        var wclInstruction: ProductInstructionsResponse? = null
        var wclFabricComposition: List<String>? = null
        var returnsDescription: String? = null
        var shippingDescription: String? = null
        var sizeTable: ProductSizeTableResponse? = null
        var recommended: List<ShopProductResponse>? = null
        var shopByLook: List<ShopProductResponse>? = null
        var brand: String? = null
        var isOnlineExclusive: Boolean? = null
        var loyaltyPoints: Int? = null
        var version: Int? = null
        var strictOmnibusPrices: ProductHistoricPricesResponse? = null
        var minQty: Int? = null
        var stickers: CouponStickersResponse? = null
        var unitPrices: ProductUnitPrices? = null
        var video: List<VideoResponse>? = null
        var mobileSpecialFromDate: LocalDateTime? = null
        var mobileSpecialToDate: LocalDateTime? = null
        var mobileFinalPriceType: String? = null
        // Fails if the next token does not start an object, so a top-level JSON null or array is
        // rejected here.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any name not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed; skipping only the name would
                    // leave the value to be read as the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required property is rejected here through
                    // unexpectedNull, which reports the reader's path; a key that is missing
                    // entirely is caught later by missingProperty.
                    productId = productIdAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("productId", "productId", reader)
                }
                1 -> {
                    sku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sku",
                        "sku",
                        reader,
                    )
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader,
                    )
                }
                3 -> {
                    productDescription = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("productDescription", "productDescription", reader)
                }
                4 -> {
                    regularPrice = doubleAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("regularPrice", "regularPrice", reader)
                }
                5 -> {
                    finalPrice = doubleAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("finalPrice", "finalPrice", reader)
                }
                6 -> {
                    // Optional: a null result is stored as-is and later passed straight into the
                    // constructor.
                    mobileFinalPrice = nullableDoubleAdapter.fromJson(reader)
                }
                7 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("currency", "currency", reader)
                }
                8 -> {
                    alternativePrices = alternativePricesAdapter.fromJson(reader)
                }
                9 -> {
                    // An empty array is accepted, because only a null result triggers the error.
                    photos = photosAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("photos", "photos", reader)
                }
                10 -> {
                    firstPhoto = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    sizes = sizesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sizes",
                        "sizes",
                        reader,
                    )
                }
                12 -> {
                    color = colorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "color",
                        "color",
                        reader,
                    )
                }
                13 -> {
                    colorOptions = colorOptionsAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("colorOptions", "colorOptions", reader)
                }
                14 -> {
                    sticker = stickerAdapter.fromJson(reader)
                }
                15 -> {
                    wclInstruction = wclInstructionAdapter.fromJson(reader)
                }
                16 -> {
                    wclFabricComposition = wclFabricCompositionAdapter.fromJson(reader)
                }
                17 -> {
                    returnsDescription = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull(
                                "returnsDescription",
                                "returnsDescription",
                                reader,
                            )
                }
                18 -> {
                    shippingDescription = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull(
                                "shippingDescription",
                                "shippingDescription",
                                reader,
                            )
                }
                19 -> {
                    sizeTable = sizeTableAdapter.fromJson(reader)
                }
                20 -> {
                    recommended = recommendedAdapter.fromJson(reader)
                }
                21 -> {
                    // Uses recommendedAdapter because shopByLook has the same list element type.
                    shopByLook = recommendedAdapter.fromJson(reader)
                }
                22 -> {
                    brand = nullableStringAdapter.fromJson(reader)
                }
                23 -> {
                    isOnlineExclusive = isOnlineExclusiveAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull(
                                "isOnlineExclusive",
                                "isOnlineExclusive",
                                reader,
                            )
                }
                24 -> {
                    loyaltyPoints = nullableIntegerAdapter.fromJson(reader)
                }
                25 -> {
                    version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "version",
                        "version",
                        reader,
                    )
                }
                26 -> {
                    strictOmnibusPrices = strictOmnibusPricesAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull(
                                "strictOmnibusPrices",
                                "strictOmnibusPrices",
                                reader,
                            )
                }
                27 -> {
                    minQty = nullableIntegerAdapter.fromJson(reader)
                }
                28 -> {
                    stickers = stickersAdapter.fromJson(reader)
                }
                29 -> {
                    unitPrices = unitPricesAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("unitPrices", "unitPrices", reader)
                }
                30 -> {
                    video = videoAdapter.fromJson(reader)
                }
                31 -> {
                    // Each date is read on its own, so either one may be null while the other
                    // holds a value.
                    mobileSpecialFromDate = localDateTimeAdapter.fromJson(reader)
                }
                32 -> {
                    mobileSpecialToDate = localDateTimeAdapter.fromJson(reader)
                }
                33 -> {
                    mobileFinalPriceType = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        // Consumes the closing brace, so the reader is already past this object before any
        // missing-property error is raised.
        reader.endObject()
        // Required properties are checked in argument order, so only the first missing one is
        // reported: if sku and color are both absent, the error names sku.
        return ProductDetailsResponse(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            productDescription = productDescription ?: throw Util.missingProperty(
                "productDescription",
                "productDescription",
                reader,
            ),
            regularPrice = regularPrice ?: throw Util.missingProperty(
                "regularPrice",
                "regularPrice",
                reader,
            ),
            finalPrice = finalPrice ?: throw Util.missingProperty(
                "finalPrice",
                "finalPrice",
                reader,
            ),
            mobileFinalPrice = mobileFinalPrice,
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            alternativePrices = alternativePrices,
            photos = photos ?: throw Util.missingProperty("photos", "photos", reader),
            firstPhoto = firstPhoto,
            sizes = sizes ?: throw Util.missingProperty("sizes", "sizes", reader),
            color = color ?: throw Util.missingProperty("color", "color", reader),
            colorOptions = colorOptions ?: throw Util.missingProperty(
                "colorOptions",
                "colorOptions",
                reader,
            ),
            sticker = sticker,
            wclInstruction = wclInstruction,
            wclFabricComposition = wclFabricComposition,
            returnsDescription = returnsDescription ?: throw Util.missingProperty(
                "returnsDescription",
                "returnsDescription",
                reader,
            ),
            shippingDescription = shippingDescription ?: throw Util.missingProperty(
                "shippingDescription",
                "shippingDescription",
                reader,
            ),
            sizeTable = sizeTable,
            recommended = recommended,
            shopByLook = shopByLook,
            brand = brand,
            isOnlineExclusive = isOnlineExclusive ?: throw Util.missingProperty(
                "isOnlineExclusive",
                "isOnlineExclusive",
                reader,
            ),
            loyaltyPoints = loyaltyPoints,
            version = version ?: throw Util.missingProperty("version", "version", reader),
            strictOmnibusPrices = strictOmnibusPrices ?: throw Util.missingProperty(
                "strictOmnibusPrices",
                "strictOmnibusPrices",
                reader,
            ),
            minQty = minQty,
            stickers = stickers,
            unitPrices = unitPrices ?: throw Util.missingProperty(
                "unitPrices",
                "unitPrices",
                reader,
            ),
            video = video,
            mobileSpecialFromDate = mobileSpecialFromDate,
            mobileSpecialToDate = mobileSpecialToDate,
            mobileFinalPriceType = mobileFinalPriceType,
        )
    }

    /**
     * Writes every property, including optional ones that are null; whether a null entry actually
     * appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ProductDetailsResponse?) {
        // Null input is refused here; the message points to nullSafe, which wraps this adapter so
        // that it writes a JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Properties are written in the same order as the options table, and every key written
        // here has a matching branch in fromJson.
        writer.beginObject()
        writer.name("productId")
        productIdAdapter.toJson(writer, value_.productId)
        writer.name("sku")
        stringAdapter.toJson(writer, value_.sku)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("productDescription")
        stringAdapter.toJson(writer, value_.productDescription)
        writer.name("regularPrice")
        doubleAdapter.toJson(writer, value_.regularPrice)
        writer.name("finalPrice")
        doubleAdapter.toJson(writer, value_.finalPrice)
        writer.name("mobileFinalPrice")
        nullableDoubleAdapter.toJson(writer, value_.mobileFinalPrice)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("alternativePrices")
        alternativePricesAdapter.toJson(writer, value_.alternativePrices)
        writer.name("photos")
        photosAdapter.toJson(writer, value_.photos)
        writer.name("firstPhoto")
        nullableStringAdapter.toJson(writer, value_.firstPhoto)
        writer.name("sizes")
        sizesAdapter.toJson(writer, value_.sizes)
        writer.name("color")
        colorAdapter.toJson(writer, value_.color)
        writer.name("colorOptions")
        colorOptionsAdapter.toJson(writer, value_.colorOptions)
        writer.name("sticker")
        stickerAdapter.toJson(writer, value_.sticker)
        writer.name("wclInstruction")
        wclInstructionAdapter.toJson(writer, value_.wclInstruction)
        writer.name("wclFabricComposition")
        wclFabricCompositionAdapter.toJson(writer, value_.wclFabricComposition)
        writer.name("returnsDescription")
        stringAdapter.toJson(writer, value_.returnsDescription)
        writer.name("shippingDescription")
        stringAdapter.toJson(writer, value_.shippingDescription)
        writer.name("sizeTable")
        sizeTableAdapter.toJson(writer, value_.sizeTable)
        writer.name("recommended")
        recommendedAdapter.toJson(writer, value_.recommended)
        writer.name("shopByLook")
        // Same shared adapter as recommended, matching the read side.
        recommendedAdapter.toJson(writer, value_.shopByLook)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value_.brand)
        writer.name("isOnlineExclusive")
        isOnlineExclusiveAdapter.toJson(writer, value_.isOnlineExclusive)
        writer.name("loyaltyPoints")
        nullableIntegerAdapter.toJson(writer, value_.loyaltyPoints)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("strictOmnibusPrices")
        strictOmnibusPricesAdapter.toJson(writer, value_.strictOmnibusPrices)
        writer.name("minQty")
        nullableIntegerAdapter.toJson(writer, value_.minQty)
        writer.name("stickers")
        stickersAdapter.toJson(writer, value_.stickers)
        writer.name("unitPrices")
        unitPricesAdapter.toJson(writer, value_.unitPrices)
        writer.name("video")
        videoAdapter.toJson(writer, value_.video)
        writer.name("mobileSpecialFromDate")
        // Both dates go through the single LocalDateTime adapter, so their text format is whatever
        // that registered adapter produces.
        localDateTimeAdapter.toJson(writer, value_.mobileSpecialFromDate)
        writer.name("mobileSpecialToDate")
        localDateTimeAdapter.toJson(writer, value_.mobileSpecialToDate)
        writer.name("mobileFinalPriceType")
        nullableStringAdapter.toJson(writer, value_.mobileFinalPriceType)
        writer.endObject()
    }

    /**
     * The capacity 44 is the exact length of the result: 21 characters for the prefix, 22 for
     * ProductDetailsResponse and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("ProductDetailsResponse")
                .append(')')
        }
}
