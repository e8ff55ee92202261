/*
 * Converts CoreProductDetails to and from JSON objects with Moshi, using one JSON key per
 * constructor property. fromJson matches each key to its position in the fixed options table and
 * passes the value to the child adapter built for that property's type. It holds the results in
 * local variables until the object closes. It then builds the object through the plain constructor
 * when productCategory was present, or otherwise through Kotlin's default-argument constructor,
 * which it finds by reflection and caches in constructorRef. toJson writes the same 32 keys in the
 * same order, so the options order, the when branch numbers and the bit mask must all stay in
 * step.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDateTime

class CoreProductDetailsJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<CoreProductDetails>() {

	/**
	 * The position of a key in this list is the number selectName returns, so the when branches in
	 * fromJson depend on this exact order. Inserting a key shifts every later branch number.
	 * productCategory sits at index 31, matching both its branch and bit 31 of the mask.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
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
		"htmlDescription",
		"sizes",
		"color",
		"instructions",
		"htmlReturnsDescription",
		"htmlShippingDescription",
		"sizeTable",
		"recommended",
		"shopTheLook",
		"brand",
		"isOnlineExclusive",
		"loyaltyPoints",
		"version",
		"unitPrices",
		"video",
		"productCategory"
	)

	/**
	 * Each child adapter is looked up once per adapter instance. The third argument only names the
	 * property in lookup error messages. Whether a JSON null is accepted is decided where fromJson
	 * calls the adapter, so stringAdapter serves several required String properties.
	 */
	private val productIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "productId")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
	private val photosAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "photos")
	/**
	 * This adapter also reads and writes brand and productCategory. At all three of its call sites
	 * a null result is kept rather than thrown.
	 */
	private val firstPhotoAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstPhoto")
	private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "regularPrice")
	private val stickerAdapter: JsonAdapter<CoreProductSticker> = moshi.adapter(CoreProductSticker::class.java, emptySet(), "sticker")
	private val colorOptionsAdapter: JsonAdapter<List<CoreProductColorOption>> = moshi.adapter(Types.newParameterizedType(List::class.java, CoreProductColorOption::class.java), emptySet(), "colorOptions")
	private val alternativePricesAdapter: JsonAdapter<CoreAlternativePrices> = moshi.adapter(CoreAlternativePrices::class.java, emptySet(), "alternativePrices")
	private val historicPricesAdapter: JsonAdapter<CoreProductHistoricPrices> = moshi.adapter(CoreProductHistoricPrices::class.java, emptySet(), "historicPrices")
	/**
	 * Shared by minQty and version. Both reject null at their call sites.
	 */
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "minQty")
	private val stickersAdapter: JsonAdapter<CoreCouponStickers> = moshi.adapter(CoreCouponStickers::class.java, emptySet(), "stickers")
	private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java, emptySet(), "mobileSpecialFromDate")
	private val sizesAdapter: JsonAdapter<List<CoreProductSize>> = moshi.adapter(Types.newParameterizedType(List::class.java, CoreProductSize::class.java), emptySet(), "sizes")
	private val colorAdapter: JsonAdapter<CoreProductColor> = moshi.adapter(CoreProductColor::class.java, emptySet(), "color")
	private val instructionsAdapter: JsonAdapter<CoreProductInstructions> = moshi.adapter(CoreProductInstructions::class.java, emptySet(), "instructions")
	private val sizeTableAdapter: JsonAdapter<CoreProductSizeTable> = moshi.adapter(CoreProductSizeTable::class.java, emptySet(), "sizeTable")
	/**
	 * Shared by recommended and shopTheLook, both lists of CoreShopProduct whose nulls are kept.
	 */
	private val recommendedAdapter: JsonAdapter<List<CoreShopProduct>> = moshi.adapter(Types.newParameterizedType(List::class.java, CoreShopProduct::class.java), emptySet(), "recommended")
	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isOnlineExclusive")
	/**
	 * This adapter is requested for the boxed Integer type, unlike intAdapter. That matches
	 * loyaltyPoints being nullable and being passed as an Integer parameter to the reflective
	 * constructor below.
	 */
	private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "loyaltyPoints")
	private val unitPricesAdapter: JsonAdapter<CoreProductUnitPrices> = moshi.adapter(CoreProductUnitPrices::class.java, emptySet(), "unitPrices")
	private val videoAdapter: JsonAdapter<List<VideoGallery>> = moshi.adapter(Types.newParameterizedType(List::class.java, VideoGallery::class.java), emptySet(), "video")

	@Volatile
	private var constructorRef: Constructor<CoreProductDetails>? = null
	/**
	 * Reads one JSON object into a CoreProductDetails. If a key appears twice, the later value
	 * overwrites the earlier one. A required property with an explicit JSON null fails at once
	 * with unexpectedNull. One that never appears fails only after the object is closed, with
	 * missingProperty. For example, {"productId":1} reads productId and then throws
	 * missingProperty for name, the first required argument still unset.
	 */
	override fun fromJson(reader: JsonReader): CoreProductDetails {
		reader.beginObject()
		// Bit 31 is cleared once productCategory is read; otherwise its default value is used.
		var mask = -1
		// Every local starts as null. For required properties, null therefore means the key was
		// never seen. For optional ones, null also covers a key that was present with a JSON null.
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
		var htmlDescription: String? = null
		var sizes: List<CoreProductSize>? = null
		var color: CoreProductColor? = null
		var instructions: CoreProductInstructions? = null
		var htmlReturnsDescription: String? = null
		var htmlShippingDescription: String? = null
		var sizeTable: CoreProductSizeTable? = null
		var recommended: List<CoreShopProduct>? = null
		var shopTheLook: List<CoreShopProduct>? = null
		var brand: String? = null
		var isOnlineExclusive: Boolean? = null
		var loyaltyPoints: Int? = null
		var version: Int? = null
		var unitPrices: CoreProductUnitPrices? = null
		var video: List<VideoGallery>? = null
		var productCategory: String? = null

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Branch -1 means the key is not in options. The name and its whole value,
					// nested or not, are both skipped so that the next hasNext call lands on the
					// following key.
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					productId = productIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
				}
				1 -> {
					name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
				}
				2 -> {
					photos = photosAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photos", "photos", reader)
				}
				3 -> {
					// firstPhoto is optional: a JSON null is stored as null with no error.
					firstPhoto = firstPhotoAdapter.fromJson(reader)
				}
				4 -> {
					currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
				}
				5 -> {
					regularPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regularPrice", "regularPrice", reader)
				}
				6 -> {
					finalPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finalPrice", "finalPrice", reader)
				}
				7 -> {
					sku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)
				}
				8 -> {
					sticker = stickerAdapter.fromJson(reader)
				}
				9 -> {
					colorOptions = colorOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorOptions", "colorOptions", reader)
				}
				10 -> {
					alternativePrices = alternativePricesAdapter.fromJson(reader)
				}
				11 -> {
					historicPrices = historicPricesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("historicPrices", "historicPrices", reader)
				}
				12 -> {
					minQty = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minQty", "minQty", reader)
				}
				13 -> {
					stickers = stickersAdapter.fromJson(reader)
				}
				14 -> {
					mobileSpecialFromDate = localDateTimeAdapter.fromJson(reader)
				}
				15 -> {
					mobileSpecialToDate = localDateTimeAdapter.fromJson(reader)
				}
				16 -> {
					htmlDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("htmlDescription", "htmlDescription", reader)
				}
				17 -> {
					sizes = sizesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sizes", "sizes", reader)
				}
				18 -> {
					color = colorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
				}
				19 -> {
					instructions = instructionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instructions", "instructions", reader)

				}
				20 -> {
					htmlReturnsDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("htmlReturnsDescription", "htmlReturnsDescription", reader)

				}
				21 -> {
					htmlShippingDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("htmlShippingDescription", "htmlShippingDescription", reader)

				}
				22 -> {
					sizeTable = sizeTableAdapter.fromJson(reader)
				}
				23 -> {
					recommended = recommendedAdapter.fromJson(reader)
				}
				24 -> {
					// shopTheLook reuses recommendedAdapter because it has the same element type.
					shopTheLook = recommendedAdapter.fromJson(reader)
				}
				25 -> {
					brand = firstPhotoAdapter.fromJson(reader)
				}
				26 -> {
					isOnlineExclusive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOnlineExclusive", "isOnlineExclusive", reader)
				}
				27 -> {
					// loyaltyPoints keeps a JSON null, unlike minQty and version, which go through
					// intAdapter and throw.
					loyaltyPoints = integerAdapter.fromJson(reader)
				}
				28 -> {
					version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
				}
				29 -> {
					unitPrices = unitPricesAdapter.fromJson(reader)
				}
				30 -> {
					video = videoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("video", "video", reader)
				}
				31 -> {
					// An explicit "productCategory": null still clears the bit. In that case the
					// null itself is passed to the constructor, not the property's declared
					// default.
					productCategory = firstPhotoAdapter.fromJson(reader)
					// 0x7fffffff is -1 with only bit 31 cleared. This is the single value the
					// check below tests for.
					mask = mask and 0x7fffffff
				}
			}
		}
		// endObject runs before the checks below, so a missing required property is reported only
		// after the reader has consumed the whole object.
		reader.endObject()
		// With "productCategory":"shoes", mask becomes 0x7fffffff and this direct constructor
		// runs. Without that key, mask stays -1 and the reflective path below lets Kotlin supply
		// productCategory's default.
		if (mask == 0x7fffffff) {
			return CoreProductDetails(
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
				historicPrices = historicPrices ?: throw Util.missingProperty("historicPrices", "historicPrices", reader),
				minQty = minQty ?: throw Util.missingProperty("minQty", "minQty", reader),
				stickers = stickers,
				mobileSpecialFromDate = mobileSpecialFromDate,
				mobileSpecialToDate = mobileSpecialToDate,
				htmlDescription = htmlDescription ?: throw Util.missingProperty("htmlDescription", "htmlDescription", reader),
				sizes = sizes ?: throw Util.missingProperty("sizes", "sizes", reader),
				color = color ?: throw Util.missingProperty("color", "color", reader),
				instructions = instructions ?: throw Util.missingProperty("instructions", "instructions", reader),
				htmlReturnsDescription = htmlReturnsDescription ?: throw Util.missingProperty("htmlReturnsDescription", "htmlReturnsDescription", reader),
				htmlShippingDescription = htmlShippingDescription ?: throw Util.missingProperty("htmlShippingDescription", "htmlShippingDescription", reader),
				sizeTable = sizeTable,
				recommended = recommended,
				shopTheLook = shopTheLook,
				brand = brand,
				isOnlineExclusive = isOnlineExclusive ?: throw Util.missingProperty("isOnlineExclusive", "isOnlineExclusive", reader),
				loyaltyPoints = loyaltyPoints,
				version = version ?: throw Util.missingProperty("version", "version", reader),
				unitPrices = unitPrices,
				video = video ?: throw Util.missingProperty("video", "video", reader),
				productCategory = productCategory,
			)
		} else {
			// The parameter types must match the JVM signature of the constructor Kotlin provides
			// for default arguments. That signature lists the 32 properties in declaration order,
			// with primitives for non-null Long, Double, Int and Boolean and Integer for the
			// nullable loyaltyPoints, followed by an Int bit mask and the
			// DefaultConstructorMarker. If a property's type or order in CoreProductDetails
			// changes without this list changing too, getDeclaredConstructor throws
			// NoSuchMethodException.
			val constructorRef = this.constructorRef ?: CoreProductDetails::class.java.getDeclaredConstructor(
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
				List::class.java,
				CoreProductColor::class.java,
				CoreProductInstructions::class.java,
				String::class.java,
				String::class.java,
				CoreProductSizeTable::class.java,
				List::class.java,
				List::class.java,
				String::class.java,
				Boolean::class.javaPrimitiveType,
				Int::class.javaObjectType,
				Int::class.javaPrimitiveType,
				CoreProductUnitPrices::class.java,
				List::class.java,
				String::class.java,
				Int::class.javaPrimitiveType,
				Util.DEFAULT_CONSTRUCTOR_MARKER,
			).also {
				// Stores the constructor so later calls skip the reflective lookup.
				this.constructorRef = it
			}
			// The arguments follow the same order as the type list above. Required properties are
			// still checked here, so a missing one throws before newInstance is reached. mask
			// tells the constructor which parameters to replace with their defaults, and the
			// trailing null fills the DefaultConstructorMarker slot.
			return constructorRef.newInstance(
				productId ?: throw Util.missingProperty("productId", "productId", reader),
				name ?: throw Util.missingProperty("name", "name", reader),
				photos ?: throw Util.missingProperty("photos", "photos", reader),
				firstPhoto,
				currency ?: throw Util.missingProperty("currency", "currency", reader),
				regularPrice ?: throw Util.missingProperty("regularPrice", "regularPrice", reader),
				finalPrice ?: throw Util.missingProperty("finalPrice", "finalPrice", reader),
				sku ?: throw Util.missingProperty("sku", "sku", reader),
				sticker,
				colorOptions ?: throw Util.missingProperty("colorOptions", "colorOptions", reader),
				alternativePrices,
				historicPrices ?: throw Util.missingProperty("historicPrices", "historicPrices", reader),
				minQty ?: throw Util.missingProperty("minQty", "minQty", reader),
				stickers,
				mobileSpecialFromDate,
				mobileSpecialToDate,
				htmlDescription ?: throw Util.missingProperty("htmlDescription", "htmlDescription", reader),
				sizes ?: throw Util.missingProperty("sizes", "sizes", reader),
				color ?: throw Util.missingProperty("color", "color", reader),
				instructions ?: throw Util.missingProperty("instructions", "instructions", reader),
				htmlReturnsDescription ?: throw Util.missingProperty("htmlReturnsDescription", "htmlReturnsDescription", reader),
				htmlShippingDescription ?: throw Util.missingProperty("htmlShippingDescription", "htmlShippingDescription", reader),
				sizeTable,
				recommended,
				shopTheLook,
				brand,
				isOnlineExclusive ?: throw Util.missingProperty("isOnlineExclusive", "isOnlineExclusive", reader),
				loyaltyPoints,
				version ?: throw Util.missingProperty("version", "version", reader),
				unitPrices,
				video ?: throw Util.missingProperty("video", "video", reader),
				productCategory,
				mask,
				null,
			)
		}
	}

	/**
	 * Writes every property under its JSON key in the options order, so output read back by
	 * fromJson hits the same branches. Nullable properties are passed to their adapters as null,
	 * and whether the key then appears depends on the writer's serializeNulls setting. A null
	 * CoreProductDetails is rejected rather than written.
	 */
	override fun toJson(writer: JsonWriter, value: CoreProductDetails?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("productId")
		// productId, regularPrice, finalPrice, minQty, isOnlineExclusive and version are written
		// as primitive values. They can never be null here.
		productIdAdapter.toJson(writer, value.productId)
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
		localDateTimeAdapter.toJson(writer, value.mobileSpecialFromDate)
		writer.name("mobileSpecialToDate")
		localDateTimeAdapter.toJson(writer, value.mobileSpecialToDate)
		writer.name("htmlDescription")
		stringAdapter.toJson(writer, value.htmlDescription)
		writer.name("sizes")
		sizesAdapter.toJson(writer, value.sizes)
		writer.name("color")
		colorAdapter.toJson(writer, value.color)
		writer.name("instructions")
		instructionsAdapter.toJson(writer, value.instructions)
		writer.name("htmlReturnsDescription")
		stringAdapter.toJson(writer, value.htmlReturnsDescription)
		writer.name("htmlShippingDescription")
		stringAdapter.toJson(writer, value.htmlShippingDescription)
		writer.name("sizeTable")
		sizeTableAdapter.toJson(writer, value.sizeTable)
		writer.name("recommended")
		// recommended and shopTheLook are written through the same adapter. Only the key name
		// tells them apart.
		recommendedAdapter.toJson(writer, value.recommended)
		writer.name("shopTheLook")
		recommendedAdapter.toJson(writer, value.shopTheLook)
		writer.name("brand")
		firstPhotoAdapter.toJson(writer, value.brand)
		writer.name("isOnlineExclusive")
		booleanAdapter.toJson(writer, value.isOnlineExclusive)
		writer.name("loyaltyPoints")
		// loyaltyPoints goes through the boxed-type adapter so that a null value can reach the
		// writer.
		integerAdapter.toJson(writer, value.loyaltyPoints)
		writer.name("version")
		intAdapter.toJson(writer, value.version)
		writer.name("unitPrices")
		unitPricesAdapter.toJson(writer, value.unitPrices)
		writer.name("video")
		videoAdapter.toJson(writer, value.video)
		writer.name("productCategory")
		// productCategory is always written. A document produced here and read back therefore
		// takes the direct-constructor path in fromJson, even when the value is null.
		firstPhotoAdapter.toJson(writer, value.productCategory)
		writer.endObject()
	}

	/**
	 * Returns "GeneratedJsonAdapter(CoreProductDetails)", built with a starting capacity of 40
	 * characters, for use in logs and error messages.
	 */
	override fun toString(): String = buildString(40) {
		append("GeneratedJsonAdapter(")
		append("CoreProductDetails")
		append(')')
	}
}
