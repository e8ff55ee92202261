/*
 * Converts between JSON objects and WishlistProductResponse using Moshi's streaming reader and
 * writer. fromJson reads keys in any order into nullable locals, then builds the object. Keys that
 * are not recognised are skipped. When all three of color, sticker and strictOmnibusPrices were
 * read, it calls the constructor directly. Otherwise it calls a reflective constructor that takes
 * an extra bit mask, which it looks up on first use and caches in constructorRef. toJson writes
 * every property back under the same keys, including key photo for the photos list.
 */
package com.weltetro.wishlist.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress(
    "DEPRECATION", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName",
    "UnusedImport"
)
public class WishlistProductResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WishlistProductResponse>() {
    /**
     * The position of each key here is the index that selectName returns in fromJson, so the order
     * must match the when branches, from 0 for productId to 14 for strictOmnibusPrices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "sku",
        "photo", "firstPhoto", "name", "currency", "regularPrice", "finalPrice", "mobileFinalPrice",
        "isSaleable", "alternativePrices", "minQty", "color", "sticker", "strictOmnibusPrices")

    private val productIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "productId")

    /**
     * One String adapter serves sku, name and currency; the "sku" argument only labels the adapter
     * and does not limit it to that field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "sku")

    private val photosAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "photos")

    private val firstPhotoAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "firstPhoto")

    /**
     * Shared by regularPrice and finalPrice, both non-null Doubles; a JSON null for either is
     * caught by the ?: throw at the call site.
     */
    private val regularPriceAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "regularPrice")

    /**
     * javaObjectType asks Moshi for the boxed Double, so JSON null reads as Kotlin null instead of
     * failing; minQtyAdapter uses Int the same way.
     */
    private val mobileFinalPriceAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "mobileFinalPrice")

    private val isSaleableAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isSaleable")

    private val alternativePricesAdapter:
            JsonAdapter<WishlistProductAlternativePricesResponse?> =
        moshi.adapter(WishlistProductAlternativePricesResponse::class.java, emptySet(),
            "alternativePrices")

    private val minQtyAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "minQty")

    private val colorAdapter: JsonAdapter<WishlistProductColorResponse?> =
        moshi.adapter(WishlistProductColorResponse::class.java, emptySet(), "color")

    private val stickerAdapter: JsonAdapter<WishlistProductStickerResponse?> =
            moshi.adapter(WishlistProductStickerResponse::class.java, emptySet(), "sticker")

    private val strictOmnibusPricesAdapter:
            JsonAdapter<WishlistProductHistoricPricesResponse?> =
        moshi.adapter(WishlistProductHistoricPricesResponse::class.java, emptySet(),
            "strictOmnibusPrices")

    @Volatile
    private var constructorRef: Constructor<WishlistProductResponse>? = null

    /**
     * The reader must be positioned at the start of an object. If a key appears twice, the later
     * value replaces the earlier one.
     */
    public override fun fromJson(reader: JsonReader): WishlistProductResponse {
        // Null here means the key has not been seen yet, and the non-null properties are only
        // checked once the whole object has been read.
        var productId: Long? = null
        var sku: String? = null
        var photos: List<String>? = null
        var firstPhoto: String? = null
        var name: String? = null
        var currency: String? = null
        var regularPrice: Double? = null
        var finalPrice: Double? = null
        var mobileFinalPrice: Double? = null
        var isSaleable: Boolean? = null
        var alternativePrices: WishlistProductAlternativePricesResponse? = null
        var minQty: Int? = null
        var color: WishlistProductColorResponse? = null
        var sticker: WishlistProductStickerResponse? = null
        var strictOmnibusPrices: WishlistProductHistoricPricesResponse? = null
        // Each defaulted parameter read from the JSON clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 for a
            // name not in the list.
            when (reader.selectName(this.options)) {
                // An explicit JSON null for a non-null property fails here at once, naming both
                // the Kotlin property and the JSON key.
                0 -> productId = productIdAdapter.fromJson(reader) ?: throw unexpectedNull("productId",
                        "productId", reader)

                1 -> sku = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sku", "sku", reader)

                // The JSON key is "photo" while the property is photos, so error messages carry
                // both names.
                2 -> photos = photosAdapter.fromJson(reader) ?: throw unexpectedNull("photos",
                        "photo", reader)

                // Nullable properties without defaults accept JSON null and leave mask0 untouched;
                // if the key is missing they simply stay null.
                3 -> firstPhoto = firstPhotoAdapter.fromJson(reader)
                4 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                5 -> currency = stringAdapter.fromJson(reader) ?: throw unexpectedNull("currency",
                        "currency", reader)

                6 -> regularPrice = regularPriceAdapter.fromJson(reader) ?: throw unexpectedNull("regularPrice",
                        "regularPrice", reader)

                7 -> finalPrice = regularPriceAdapter.fromJson(reader) ?: throw unexpectedNull("finalPrice",
                        "finalPrice", reader)

                8 -> mobileFinalPrice = mobileFinalPriceAdapter.fromJson(reader)
                9 -> isSaleable = isSaleableAdapter.fromJson(reader) ?: throw unexpectedNull("isSaleable",
                        "isSaleable", reader)

                10 -> alternativePrices = alternativePricesAdapter.fromJson(reader)
                11 -> minQty = minQtyAdapter.fromJson(reader)
                12 -> {
                    color = colorAdapter.fromJson(reader)
                    // Bit 12 stands for the thirteenth constructor parameter, color, counting from
                    // 0; sticker uses bit 13 and strictOmnibusPrices uses bit 14.
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    sticker = stickerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    strictOmnibusPrices = strictOmnibusPricesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its whole value are skipped together, so unknown nested objects
                    // or arrays are passed over without failing the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bits 12 to 14 can be cleared, so this equality holds only when all three defaulted
        // keys were present. For example, reading just color and sticker gives mask0 = ~0x3000,
        // which fails this test and takes the else branch with bit 14 still set.
        if (mask0 == 0x7000.inv()) {
            // Each required property that never appeared raises missingProperty here, after the
            // object has been fully consumed.
            return WishlistProductResponse(
                productId = productId ?: throw missingProperty("productId", "productId", reader),
                sku = sku ?: throw missingProperty("sku", "sku", reader),
                photos = photos ?: throw missingProperty("photos", "photo", reader),
                firstPhoto = firstPhoto,
                name = name ?: throw missingProperty("name", "name", reader),
                currency = currency ?: throw missingProperty("currency", "currency", reader),
                regularPrice = regularPrice ?: throw missingProperty("regularPrice", "regularPrice", reader),
                finalPrice = finalPrice ?: throw missingProperty("finalPrice", "finalPrice", reader),
                mobileFinalPrice = mobileFinalPrice,
                isSaleable = isSaleable ?: throw missingProperty("isSaleable", "isSaleable", reader),
                alternativePrices = alternativePrices,
                minQty = minQty,
                color = color,
                sticker = sticker,
                strictOmnibusPrices = strictOmnibusPrices
            )
        } else {
            // Some defaulted parameters were absent, so the synthetic defaults constructor is used.
            val localConstructor: Constructor<WishlistProductResponse> = this.constructorRef
                ?: WishlistProductResponse::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, String::class.java, List::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                    Double::class.javaObjectType, Boolean::class.javaPrimitiveType,
                    WishlistProductAlternativePricesResponse::class.java, Int::class.javaObjectType,
                    WishlistProductColorResponse::class.java, WishlistProductStickerResponse::class.java,
                    WishlistProductHistoricPricesResponse::class.java, Int::class.javaPrimitiveType,
                    DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The parameter types passed to getDeclaredConstructor above must match this argument
            // order. They are followed by mask0, whose set bits tell the constructor which
            // parameters take their declared defaults, and a null for the marker parameter. For
            // example, with sticker absent, bit 13 stays set and the passed null sticker is
            // replaced by its default.
            return localConstructor.newInstance(
                productId ?: throw missingProperty("productId", "productId", reader),
                sku ?: throw missingProperty("sku", "sku", reader),
                photos ?: throw missingProperty("photos", "photo", reader),
                firstPhoto,
                name ?: throw missingProperty("name", "name", reader),
                currency ?: throw missingProperty("currency", "currency", reader),
                regularPrice ?: throw missingProperty("regularPrice", "regularPrice", reader),
                finalPrice ?: throw missingProperty("finalPrice", "finalPrice", reader),
                mobileFinalPrice,
                isSaleable ?: throw missingProperty("isSaleable", "isSaleable", reader),
                alternativePrices,
                minQty,
                color,
                sticker,
                strictOmnibusPrices,
                mask0,
                null
            )
        }
    }

    /**
     * Nullable properties are passed straight to their adapters, so a null value is handed to the
     * writer rather than being skipped here.
     */
    public override fun toJson(writer: JsonWriter, value_: WishlistProductResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        productIdAdapter.toJson(writer, value_.productId)
        writer.name("sku")
        stringAdapter.toJson(writer, value_.sku)
        // The key "photo" mirrors the one read in fromJson, so the output can be parsed again by
        // this adapter.
        writer.name("photo")
        photosAdapter.toJson(writer, value_.photos)
        writer.name("firstPhoto")
        firstPhotoAdapter.toJson(writer, value_.firstPhoto)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("regularPrice")
        regularPriceAdapter.toJson(writer, value_.regularPrice)
        writer.name("finalPrice")
        regularPriceAdapter.toJson(writer, value_.finalPrice)
        writer.name("mobileFinalPrice")
        mobileFinalPriceAdapter.toJson(writer, value_.mobileFinalPrice)
        writer.name("isSaleable")
        isSaleableAdapter.toJson(writer, value_.isSaleable)
        writer.name("alternativePrices")
        alternativePricesAdapter.toJson(writer, value_.alternativePrices)
        writer.name("minQty")
        minQtyAdapter.toJson(writer, value_.minQty)
        writer.name("color")
        colorAdapter.toJson(writer, value_.color)
        writer.name("sticker")
        stickerAdapter.toJson(writer, value_.sticker)
        writer.name("strictOmnibusPrices")
        strictOmnibusPricesAdapter.toJson(writer, value_.strictOmnibusPrices)
        writer.endObject()
    }

    /**
     * The capacity 45 is the exact length of the label: 21 characters of prefix, 23 of the class
     * name and one closing parenthesis.
     */
    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("WishlistProductResponse").append(')')
    }
}
