/*
 * Converts between a JSON object and CoreApiReturnMethod through Moshi. fromJson reads the
 * object's keys once and stores each recognised value in a local. It skips unknown keys and builds
 * the instance only after endObject, so all four properties must be present and non-null. toJson
 * writes the same four keys in a fixed order whatever order they arrived in. The string and
 * payment adapters are resolved once at construction and reused on every call.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

internal class CoreApiReturnMethodJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiReturnMethod>() {

	/**
	 * selectName below returns the index of a key in this list, from 0 for method to 3 for
	 * payment, and -1 for any other key.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("method", "name", "logo", "payment")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "method")

	private val paymentAdapter: JsonAdapter<CoreApiReturnMethodPayment> =
			moshi.adapter(CoreApiReturnMethodPayment::class.java, emptySet(), "payment")

	/**
	 * The capacity of 41 is the exact result length: 21 for the prefix with its parenthesis, 19
	 * for the class name and 1 for the closing parenthesis.
	 */
	override fun toString(): String = buildString(41) {
			append("GeneratedJsonAdapter(").append("CoreApiReturnMethod").append(')')
		}

	override fun fromJson(reader: JsonReader): CoreApiReturnMethod {
		var method: String? = null
		var name: String? = null
		var logo: String? = null
		var payment: CoreApiReturnMethodPayment? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					method = stringAdapter.fromJson(reader)
					// A JSON null fails here at once with a JsonDataException naming the property.
					// A repeated key simply overwrites the earlier value.
					if (method == null) {
						throw JsonErrors.unexpectedNull("method", "method", reader)
					}
				}
				1 -> {
					name = stringAdapter.fromJson(reader)
					if (name == null) {
						throw JsonErrors.unexpectedNull("name", "name", reader)
					}
				}
				2 -> {
					logo = stringAdapter.fromJson(reader)
					if (logo == null) {
						throw JsonErrors.unexpectedNull("logo", "logo", reader)
					}
				}
				3 -> {
					payment = paymentAdapter.fromJson(reader)
					if (payment == null) {
						throw JsonErrors.unexpectedNull("payment", "payment", reader)
					}
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// selectName leaves an unmatched name unread, so skipName must run before
					// skipValue.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Absent keys are detected only here, so {"method":"a","name":"b","logo":"c"} fails on
		// payment.
		return CoreApiReturnMethod(
			method = method ?: throw JsonErrors.missingProperty("method", "method", reader),
			name = name ?: throw JsonErrors.missingProperty("name", "name", reader),
			logo = logo ?: throw JsonErrors.missingProperty("logo", "logo", reader),
			payment = payment ?: throw JsonErrors.missingProperty("payment", "payment", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: CoreApiReturnMethod?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("method")
		stringAdapter.toJson(writer, value_.method)
		writer.name("name")
		stringAdapter.toJson(writer, value_.name)
		writer.name("logo")
		stringAdapter.toJson(writer, value_.logo)
		writer.name("payment")
		paymentAdapter.toJson(writer, value_.payment)
		writer.endObject()
	}
}
