/*
 * Reads and writes CoreApiReturnMethodPayment as a JSON object with five keys through Moshi.
 * fromJson collects each key into a nullable local and skips unknown keys. It constructs the
 * object after endObject and throws for any missing or null field except orderShippingCost, which
 * stays null when absent or null. Three reused adapters cover the field types: a primitive
 * boolean, a primitive double shared by the three required numbers, and a boxed double for the
 * optional one.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

internal class CoreApiReturnMethodPaymentJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiReturnMethodPayment>() {

	private val options: JsonReader.Options = JsonReader.Options.of("isPaid", "paidRmaCost",
			"returnRequestedCost", "orderShippingCost", "returnTotal")

	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
			emptySet(), "isPaid")

	/**
	 * Shared by paidRmaCost, returnRequestedCost and returnTotal, since all three are non-null
	 * doubles.
	 */
	private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
			emptySet(), "paidRmaCost")

	/**
	 * The boxed Double type lets a JSON null come back as null instead of failing.
	 */
	private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
			emptySet(), "orderShippingCost")

	/**
	 * 48 is 21 for the prefix with its parenthesis, plus 26 for the class name, plus 1 for the
	 * closing parenthesis.
	 */
	override fun toString(): String = buildString(48) {
			append("GeneratedJsonAdapter(").append("CoreApiReturnMethodPayment").append(')')
		}

	override fun fromJson(reader: JsonReader): CoreApiReturnMethodPayment {
		var isPaid: Boolean? = null
		var paidRmaCost: Double? = null
		var returnRequestedCost: Double? = null
		var orderShippingCost: Double? = null
		var returnTotal: Double? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					isPaid = booleanAdapter.fromJson(reader)
					if (isPaid == null) {
						throw JsonErrors.unexpectedNull("isPaid", "isPaid", reader)
					}
				}
				1 -> {
					paidRmaCost = doubleAdapter.fromJson(reader)
					if (paidRmaCost == null) {
						throw JsonErrors.unexpectedNull("paidRmaCost", "paidRmaCost", reader)
					}
				}
				2 -> {
					returnRequestedCost = doubleAdapter.fromJson(reader)
					if (returnRequestedCost == null) {
						throw JsonErrors.unexpectedNull("returnRequestedCost", "returnRequestedCost", reader)
					}
				}
				3 -> {
					// There is no null check here, so both a JSON null and an absent key leave
					// orderShippingCost null.
					orderShippingCost = nullableDoubleAdapter.fromJson(reader)
				}
				4 -> {
					returnTotal = doubleAdapter.fromJson(reader)
					if (returnTotal == null) {
						throw JsonErrors.unexpectedNull("returnTotal", "returnTotal", reader)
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
		// Arguments are checked in the order written, so {"isPaid":true} fails on paidRmaCost, the
		// first missing required field.
		return CoreApiReturnMethodPayment(
			isPaid = isPaid ?: throw JsonErrors.missingProperty("isPaid", "isPaid", reader),
			paidRmaCost = paidRmaCost ?: throw JsonErrors.missingProperty("paidRmaCost", "paidRmaCost", reader),
			returnRequestedCost = returnRequestedCost ?: throw JsonErrors.missingProperty("returnRequestedCost",
					"returnRequestedCost", reader),
			orderShippingCost = orderShippingCost,
			returnTotal = returnTotal ?: throw JsonErrors.missingProperty("returnTotal", "returnTotal", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: CoreApiReturnMethodPayment?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("isPaid")
		booleanAdapter.toJson(writer, value_.isPaid)
		writer.name("paidRmaCost")
		doubleAdapter.toJson(writer, value_.paidRmaCost)
		writer.name("returnRequestedCost")
		doubleAdapter.toJson(writer, value_.returnRequestedCost)
		writer.name("orderShippingCost")
		// A null orderShippingCost goes out as a JSON null. Whether its key then appears depends
		// on the writer's serializeNulls setting.
		nullableDoubleAdapter.toJson(writer, value_.orderShippingCost)
		writer.name("returnTotal")
		doubleAdapter.toJson(writer, value_.returnTotal)
		writer.endObject()
	}
}
