/*
 * Converts SeptenaryCouponStickerResponse to and from a JSON object with ten keys. It uses one
 * adapter each for the required strings, the optional strings and the boolean flag. fromJson
 * gathers the fields into nullable locals in whatever order the keys arrive and builds the object
 * only after endObject. It throws for any missing required field, while expiredDate, version and
 * icon may be absent or null. toJson writes all ten keys in declaration order.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SeptenaryCouponStickerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SeptenaryCouponStickerResponse>() {
	/**
	 * The order differs from the adapter for SecondaryStickerResponse: here text is index 2 and
	 * backgroundColor is index 3. The when branches in fromJson follow this list, so the two must
	 * change together.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("stickerId", "color", "text", "backgroundColor",
		"borderColor", "expiredDate", "version", "icon", "couponCode", "isAutomaticallyCreated")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "stickerId")
	/**
	 * This one nullable adapter is reused for expiredDate, version and icon.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "expiredDate")
	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
		"isAutomaticallyCreated")

	/**
	 * Each local stays null until its key is read, and a repeated key overwrites the earlier
	 * value, so the last occurrence wins.
	 */
	override fun fromJson(reader: JsonReader): SeptenaryCouponStickerResponse {
		var stickerId: String? = null
		var color: String? = null
		var text: String? = null
		var backgroundColor: String? = null
		var borderColor: String? = null
		var expiredDate: String? = null
		var version: String? = null
		var icon: String? = null
		var couponCode: String? = null
		var isAutomaticallyCreated: Boolean? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					stickerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stickerId",
						"stickerId", reader)
				}
				1 -> {
					color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
				}
				2 -> {
					text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
				}
				3 -> {
					backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColor",
						"backgroundColor", reader)
				}
				4 -> {
					borderColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("borderColor", "borderColor",
						reader)
				}
				5 -> {
					// expiredDate is kept as the raw string that was read, with no date parsing,
					// and a JSON null leaves it null.
					expiredDate = nullableStringAdapter.fromJson(reader)
				}
				6 -> {
					version = nullableStringAdapter.fromJson(reader)
				}
				7 -> {
					icon = nullableStringAdapter.fromJson(reader)
				}
				8 -> {
					// In key order couponCode sits among the nullable fields, but it is required:
					// a null value throws here, and a missing key throws when the object is built.
					couponCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponCode", "couponCode",
						reader)
				}
				9 -> {
					isAutomaticallyCreated = booleanAdapter.fromJson(reader) ?:
						throw Util.unexpectedNull("isAutomaticallyCreated", "isAutomaticallyCreated", reader)
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// For example, JSON holding every key except borderColor is read to the end and then fails
		// with missingProperty for borderColor, while the optional fields pass through as null.
		return SeptenaryCouponStickerResponse(
			stickerId = stickerId ?: throw Util.missingProperty("stickerId", "stickerId", reader),
			color = color ?: throw Util.missingProperty("color", "color", reader),
			text = text ?: throw Util.missingProperty("text", "text", reader),
			backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor",
				reader),
			borderColor = borderColor ?: throw Util.missingProperty("borderColor", "borderColor", reader),
			expiredDate = expiredDate,
			version = version,
			icon = icon,
			couponCode = couponCode ?: throw Util.missingProperty("couponCode", "couponCode", reader),
			isAutomaticallyCreated = isAutomaticallyCreated ?: throw Util
				.missingProperty("isAutomaticallyCreated", "isAutomaticallyCreated", reader)
		)
	}

	/**
	 * Non-null fields go through stringAdapter and booleanAdapter and nullable ones through
	 * nullableStringAdapter, the same split used when reading.
	 */
	override fun toJson(writer: JsonWriter, value: SeptenaryCouponStickerResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("stickerId")
		stringAdapter.toJson(writer, value.stickerId)
		writer.name("color")
		stringAdapter.toJson(writer, value.color)
		writer.name("text")
		stringAdapter.toJson(writer, value.text)
		writer.name("backgroundColor")
		stringAdapter.toJson(writer, value.backgroundColor)
		writer.name("borderColor")
		stringAdapter.toJson(writer, value.borderColor)
		writer.name("expiredDate")
		nullableStringAdapter.toJson(writer, value.expiredDate)
		writer.name("version")
		nullableStringAdapter.toJson(writer, value.version)
		writer.name("icon")
		nullableStringAdapter.toJson(writer, value.icon)
		writer.name("couponCode")
		stringAdapter.toJson(writer, value.couponCode)
		writer.name("isAutomaticallyCreated")
		booleanAdapter.toJson(writer, value.isAutomaticallyCreated)
		writer.endObject()
	}

	/**
	 * 52 = 21 prefix characters + 30 for the type name + 1 closing parenthesis, the exact length
	 * of the output.
	 */
	override fun toString() = buildString(52) {
		append("GeneratedJsonAdapter(").append("SeptenaryCouponStickerResponse").append(')')
	}
}
