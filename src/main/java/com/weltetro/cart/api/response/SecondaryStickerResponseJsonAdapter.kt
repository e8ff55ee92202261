/*
 * Maps SecondaryStickerResponse to and from a JSON object with seven keys. fromJson accepts the
 * keys in any order, reads each into a nullable local and dispatches on the index selectName
 * returns. It builds the object only after endObject, and it throws for any of the five required
 * fields that is absent, while version and icon may be missing or null. toJson writes all seven
 * keys in declaration order and routes each one through the adapter that matches its nullability.
 */
package com.weltetro.cart.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SecondaryStickerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SecondaryStickerResponse>() {
	/**
	 * The position of each name in this list is the index matched by the when in fromJson, so
	 * reordering or inserting a name means renumbering those branches.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("stickerId", "color", "backgroundColor", "text",
		"version", "icon", "isAutomaticallyCreated")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "stickerId")
	/**
	 * This adapter reads the same String type as stringAdapter but is held as nullable, so its
	 * null result is stored directly instead of being rejected.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "version")
	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
		"isAutomaticallyCreated")

	override fun fromJson(reader: JsonReader): SecondaryStickerResponse {
		var stickerId: String? = null
		var color: String? = null
		var backgroundColor: String? = null
		var text: String? = null
		var version: String? = null
		var icon: String? = null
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
					backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColor",
						"backgroundColor", reader)
				}
				3 -> {
					text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
				}
				4 -> {
					// An explicit JSON null and a missing key both leave version null, and after
					// decoding the two cases cannot be told apart.
					version = nullableStringAdapter.fromJson(reader)
				}
				5 -> {
					icon = nullableStringAdapter.fromJson(reader)
				}
				6 -> {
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
		// Required fields are checked only here, after the whole object is consumed, because keys
		// may arrive in any order. For example, an object with every key except color throws
		// missingProperty for color.
		return SecondaryStickerResponse(
			stickerId = stickerId ?: throw Util.missingProperty("stickerId", "stickerId", reader),
			color = color ?: throw Util.missingProperty("color", "color", reader),
			backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor",
				reader),
			text = text ?: throw Util.missingProperty("text", "text", reader),
			version = version,
			icon = icon,
			isAutomaticallyCreated = isAutomaticallyCreated ?: throw Util
				.missingProperty("isAutomaticallyCreated", "isAutomaticallyCreated", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: SecondaryStickerResponse?) {
		// A null top-level value is rejected; a caller that needs null output must wrap this
		// adapter with nullSafe, as the message says.
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("stickerId")
		stringAdapter.toJson(writer, value.stickerId)
		writer.name("color")
		stringAdapter.toJson(writer, value.color)
		writer.name("backgroundColor")
		stringAdapter.toJson(writer, value.backgroundColor)
		writer.name("text")
		stringAdapter.toJson(writer, value.text)
		writer.name("version")
		nullableStringAdapter.toJson(writer, value.version)
		writer.name("icon")
		nullableStringAdapter.toJson(writer, value.icon)
		writer.name("isAutomaticallyCreated")
		booleanAdapter.toJson(writer, value.isAutomaticallyCreated)
		writer.endObject()
	}

	/**
	 * 46 = 21 prefix characters + 24 for the type name + 1 closing parenthesis.
	 */
	override fun toString() = buildString(46) {
		append("GeneratedJsonAdapter(").append("SecondaryStickerResponse").append(')')
	}
}
