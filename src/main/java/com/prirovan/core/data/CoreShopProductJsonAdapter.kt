/*
 * Converts CoreShopProduct to and from JSON with Moshi, using one JSON name per constructor
 * parameter. fromJson walks the object once, storing each recognised value in a local, skipping
 * unknown names and rejecting explicit nulls for required fields. It then builds the product
 * directly when every parameter with a default was present. Otherwise it goes through the class's
 * defaults constructor found by reflection, passing a bitmask of which defaults to apply. toJson
 * writes all seventeen names in a fixed order, reading values through the CoreProduct getters.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Each delegate adapter is resolved once from the Moshi instance passed to the constructor, so
 * later fromJson and toJson calls only reuse the stored fields.
 */
class CoreShopProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreShopProduct>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, and for
     * defaulted parameters also the bit that mask0 uses. Reordering these names therefore requires
     * matching changes to the when branches and the mask constants.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "name", "photos",
            "firstPhoto", "currency", "regularPrice", "finalPrice", "sku", "sticker", "colorOptions",
            "alternativePrices", "historicPrices", "minQty", "stickers", "version", "brand",
            "hasPdpVideo")

    private val productIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "productId")

    /**
     * Shared by the name, currency and sku fields, all of which are required non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val photosAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, String::class.java), emptySet(), "photos")

    /**
     * Also reads and writes brand, since both are nullable strings.
     */
    private val firstPhotoAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "firstPhoto")

    /**
     * Also serves finalPrice, the other Double field.
     */
    private val regularPriceAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "regularPrice")

    private val stickerAdapter: JsonAdapter<CoreProductSticker?> =
            moshi.adapter(CoreProductSticker::class.java, emptySet(), "sticker")

    private val colorOptionsAdapter: JsonAdapter<List<CoreProductColorOption>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CoreProductColorOption::class.java), emptySet(), "colorOptions")

    private val alternativePricesAdapter: JsonAdapter<CoreAlternativePrices?> =
            moshi.adapter(CoreAlternativePrices::class.java, emptySet(), "alternativePrices")

    private val historicPricesAdapter: JsonAdapter<CoreProductHistoricPrices?> =
            moshi.adapter(CoreProductHistoricPrices::class.java, emptySet(), "historicPrices")

    private val minQtyAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "minQty")

    private val stickersAdapter: JsonAdapter<CoreCouponStickers?> =
            moshi.adapter(CoreCouponStickers::class.java, emptySet(), "stickers")

    /**
     * The boxed Int type lets version hold null, while minQty is required.
     */
    private val versionAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "version")

    private val hasPdpVideoAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasPdpVideo")

    @Volatile
    private var constructorRef: Constructor<CoreShopProduct>? = null

    /**
     * Each local starts null, so a required field still null after the loop means its name never
     * appeared, and missingProperty is thrown. A repeated name overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): CoreShopProduct {
        var productId: Long? = null
        var nameValue: String? = null
        var photosValue: List<String>? = null
        var firstPhotoValue: String? = null
        var currencyValue: String? = null
        var regularPriceValue: Double? = null
        var finalPriceValue: Double? = null
        var skuValue: String? = null
        var sticker: CoreProductSticker? = null
        var colorOptions: List<CoreProductColorOption>? = null
        var alternativePrices: CoreAlternativePrices? = null
        var historicPrices: CoreProductHistoricPrices? = null
        var minQty: Int? = null
        var stickers: CoreCouponStickers? = null
        var version: Int? = null
        var brand: String? = null
        // Starts as false rather than null; on the reflective path its value is ignored whenever
        // bit 16 of mask0 is still set.
        var hasPdpVideo: Boolean? = false
        // All 32 bits start set; reading stickers, brand or hasPdpVideo clears bit 13, 15 or 16,
        // and a bit left set tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched name's index in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // Required fields throw unexpectedNull when the JSON value is an explicit null.
                0 -> productId = productIdAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("productId", "productId", reader)
                1 -> nameValue = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)
                2 -> photosValue = photosAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("photos", "photos", reader)
                // Nullable fields such as firstPhoto simply store whatever was read, null
                // included.
                3 -> firstPhotoValue = firstPhotoAdapter.fromJson(reader)
                4 -> currencyValue = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("currency", "currency", reader)
                5 -> regularPriceValue = regularPriceAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("regularPrice", "regularPrice", reader)
                6 -> finalPriceValue = regularPriceAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("finalPrice", "finalPrice", reader)
                7 -> skuValue = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("sku", "sku", reader)
                8 -> sticker = stickerAdapter.fromJson(reader)
                9 -> colorOptions = colorOptionsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("colorOptions", "colorOptions", reader)
                10 -> alternativePrices = alternativePricesAdapter.fromJson(reader)
                11 -> {
                    historicPrices = historicPricesAdapter.fromJson(reader)
                }
                12 -> minQty = minQtyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("minQty", "minQty", reader)
                13 -> {
                    stickers = stickersAdapter.fromJson(reader)
                    // 0xffffdfff clears only bit 13, the stickers position, marking that its
                    // default is not needed.
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> version = versionAdapter.fromJson(reader)
                15 -> {
                    brand = firstPhotoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    hasPdpVideo = hasPdpVideoAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("hasPdpVideo", "hasPdpVideo", reader)
                    // The bit is cleared only after a non-null boolean was read; an explicit null
                    // throws before the mask changes.
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffe5fff is -1 with bits 13, 15 and 16 cleared, so this holds only when all three
        // defaulted fields appeared. For JSON lacking only brand, mask0 ends as 0xfffedfff, the
        // test fails, and construction goes through reflection so brand takes its default.
        if (mask0 == 0xfffe5fff.toInt()) {
            // All defaulted properties were read, so the primary constructor can be called directly
            return CoreShopProduct(
                productId = productId ?: throw Util.missingProperty("productId", "productId",
                        reader),
                name = nameValue ?: throw Util.missingProperty("name", "name", reader),
                photos = photosValue ?: throw Util.missingProperty("photos", "photos", reader),
                firstPhoto = firstPhotoValue,
                currency = currencyValue ?: throw Util.missingProperty("currency", "currency",
                        reader),
                regularPrice = regularPriceValue ?: throw Util.missingProperty("regularPrice",
                        "regularPrice", reader),
                finalPrice = finalPriceValue ?: throw Util.missingProperty("finalPrice",
                        "finalPrice", reader),
                sku = skuValue ?: throw Util.missingProperty("sku", "sku", reader),
                sticker = sticker,
                colorOptions = colorOptions ?: throw Util.missingProperty("colorOptions",
                        "colorOptions", reader),
                alternativePrices = alternativePrices,
                historicPrices = historicPrices,
                minQty = minQty ?: throw Util.missingProperty("minQty", "minQty", reader),
                stickers = stickers,
                version = version,
                brand = brand,
                hasPdpVideo = hasPdpVideo!!
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<CoreShopProduct> = this.constructorRef ?:
                CoreShopProduct::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                String::class.java, List::class.java, String::class.java, String::class.java,
                Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, String::class.java,
                CoreProductSticker::class.java, List::class.java, CoreAlternativePrices::class.java,
                CoreProductHistoricPrices::class.java, Int::class.javaPrimitiveType,
                CoreCouponStickers::class.java, Int::class.javaObjectType, String::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow the constructor's parameter order, then mask0 and a null marker
        // argument; missing required fields still throw while the arguments are evaluated, before
        // the call.
        return localConstructor.newInstance(
            productId ?: throw Util.missingProperty("productId", "productId", reader),
            nameValue ?: throw Util.missingProperty("name", "name", reader),
            photosValue ?: throw Util.missingProperty("photos", "photos", reader),
            firstPhotoValue,
            currencyValue ?: throw Util.missingProperty("currency", "currency", reader),
            regularPriceValue ?: throw Util.missingProperty("regularPrice", "regularPrice", reader),
            finalPriceValue ?: throw Util.missingProperty("finalPrice", "finalPrice", reader),
            skuValue ?: throw Util.missingProperty("sku", "sku", reader),
            sticker,
            colorOptions ?: throw Util.missingProperty("colorOptions", "colorOptions", reader),
            alternativePrices,
            historicPrices,
            minQty ?: throw Util.missingProperty("minQty", "minQty", reader),
            stickers,
            version,
            brand,
            hasPdpVideo,
            mask0,
            null
        )
    }

    /**
     * Writes a name for every field; null values are emitted or dropped according to the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CoreShopProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        // Values come through the CoreProduct getters, which return the matching private fields.
        // So id goes out as productId, slug as firstPhoto, price and discount as regularPrice and
        // finalPrice, code as sku and stock as minQty, letting fromJson read the output back.
        productIdAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("photos")
        photosAdapter.toJson(writer, value_.photos)
        writer.name("firstPhoto")
        firstPhotoAdapter.toJson(writer, value_.slug)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("regularPrice")
        regularPriceAdapter.toJson(writer, value_.price)
        writer.name("finalPrice")
        regularPriceAdapter.toJson(writer, value_.discount)
        writer.name("sku")
        stringAdapter.toJson(writer, value_.code)
        writer.name("sticker")
        stickerAdapter.toJson(writer, value_.sticker)
        writer.name("colorOptions")
        colorOptionsAdapter.toJson(writer, value_.colorOptions)
        writer.name("alternativePrices")
        alternativePricesAdapter.toJson(writer, value_.alternativePrices)
        writer.name("historicPrices")
        historicPricesAdapter.toJson(writer, value_.historicPrices)
        writer.name("minQty")
        minQtyAdapter.toJson(writer, value_.stock)
        writer.name("stickers")
        stickersAdapter.toJson(writer, value_.stickers)
        writer.name("version")
        versionAdapter.toJson(writer, value_.version)
        writer.name("brand")
        firstPhotoAdapter.toJson(writer, value_.brand)
        writer.name("hasPdpVideo")
        hasPdpVideoAdapter.toJson(writer, value_.hasPdpVideo)
        writer.endObject()
    }

    /**
     * The capacity of 37 matches the length of the fixed text built here.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("CoreShopProduct").append(')') }
}
