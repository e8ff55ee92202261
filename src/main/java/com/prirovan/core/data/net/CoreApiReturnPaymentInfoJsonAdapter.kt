/*
 * Maps CoreApiReturnPaymentInfo to and from a JSON object through Moshi. The three bank strings
 * are optional: fromJson accepts them as null or absent and leaves them null. inheritedFromOrder
 * must be present and non-null, or a JsonDataException is thrown once the object has been read.
 * Unknown keys are skipped, and toJson emits all four keys in declaration order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

internal class CoreApiReturnPaymentInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiReturnPaymentInfo>() {

	private val options: JsonReader.Options = JsonReader.Options
			.of("bankAccount", "bankOwner", "bic", "inheritedFromOrder")

	/**
	 * One nullable string adapter serves all three bank fields, so a JSON null comes back as null
	 * rather than failing.
	 */
	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "bankAccount")

	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
			emptySet(), "inheritedFromOrder")

	/**
	 * 46 is 21 for the prefix with its parenthesis, plus 24 for the class name, plus 1 for the
	 * closing parenthesis.
	 */
	override fun toString(): String = buildString(46) {
			append("GeneratedJsonAdapter(").append("CoreApiReturnPaymentInfo").append(')')
		}

	override fun fromJson(reader: JsonReader): CoreApiReturnPaymentInfo {
		var bankAccount: String? = null
		var bankOwner: String? = null
		var bic: String? = null
		var inheritedFromOrder: Boolean? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					bankAccount = stringAdapter.fromJson(reader)
				}
				1 -> {
					bankOwner = stringAdapter.fromJson(reader)
				}
				2 -> {
					bic = stringAdapter.fromJson(reader)
				}
				3 -> {
					// Unlike the string fields above, a null result here is rejected as
					// unexpectedNull.
					inheritedFromOrder = booleanAdapter.fromJson(reader)
					if (inheritedFromOrder == null) {
						throw JsonErrors.unexpectedNull("inheritedFromOrder", "inheritedFromOrder", reader)
					}
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return CoreApiReturnPaymentInfo(
			bankAccount = bankAccount,
			bankOwner = bankOwner,
			bic = bic,
			inheritedFromOrder = inheritedFromOrder ?: throw JsonErrors.missingProperty("inheritedFromOrder",
					"inheritedFromOrder", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: CoreApiReturnPaymentInfo?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("bankAccount")
		// A null string is written as a JSON null, so the key is kept or dropped according to the
		// writer's serializeNulls setting.
		stringAdapter.toJson(writer, value_.bankAccount)
		writer.name("bankOwner")
		stringAdapter.toJson(writer, value_.bankOwner)
		writer.name("bic")
		stringAdapter.toJson(writer, value_.bic)
		writer.name("inheritedFromOrder")
		booleanAdapter.toJson(writer, value_.inheritedFromOrder)
		writer.endObject()
	}
}
