/*
 * Reads and writes CoreApiOrderReturn as a JSON object with Moshi, using one child adapter per
 * field, each obtained once from the given Moshi when the adapter is constructed. fromJson matches
 * each name against options, stores the decoded value in a nullable local, skips unknown names,
 * and builds the object only after endObject. Four fields must be present and non-null;
 * courierDates alone may be absent or null. toJson writes all five names in a fixed order and
 * always writes the courierDates name, even when its value is null.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.LocalDate
import com.squareup.moshi.internal.Util as PaymentType

class CoreApiOrderReturnJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoreApiOrderReturn>() {
    /**
     * Position here is the index that selectName returns, and the when branches in fromJson depend
     * on it: 0 is returnMethods and 4 is courierDates.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "returnMethods",
            "reasonOptions",
            "returnableItems",
            "nextAvailableCourierDate",
            "courierDates",
        )

    /**
     * The element type is built with Types.newParameterizedType so that Moshi chooses an adapter
     * for the element class rather than for a raw List.
     */
    private val returnMethodsAdapter:
        JsonAdapter<List<CoreApiOrderReturnMethod>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CoreApiOrderReturnMethod::class.java,
            ),
            emptySet(),
            "returnMethods",
        )

    private val reasonOptionsAdapter:
        JsonAdapter<List<CoreApiOrderReasonOption>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CoreApiOrderReasonOption::class.java,
            ),
            emptySet(),
            "reasonOptions",
        )

    private val returnableItemsAdapter:
        JsonAdapter<List<CoreApiCartProduct>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CoreApiCartProduct::class.java,
            ),
            emptySet(),
            "returnableItems",
        )

    /**
     * Moshi has no built-in adapter for LocalDate, so this lookup depends on the Moshi instance
     * passed in having one registered; construction throws if none is found.
     */
    private val nextAvailableCourierDateAdapter:
        JsonAdapter<LocalDate> =
        moshi.adapter(
            LocalDate::class.java,
            emptySet(),
            "nextAvailableCourierDate",
        )

    private val courierDatesAdapter:
        JsonAdapter<List<CoreApiCourierDate>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CoreApiCourierDate::class.java,
            ),
            emptySet(),
            "courierDates",
        )

    override fun fromJson(reader: JsonReader): CoreApiOrderReturn {
        // All locals start null so that a name never read can be told apart from one that was
        // read.
        var returnMethods__: List<CoreApiOrderReturnMethod>? = null
        var reasonOptions__: List<CoreApiOrderReasonOption>? = null
        var returnableItems__: List<CoreApiCartProduct>? = null
        var nextAvailableCourierDate__: LocalDate? = null
        var courierDates__: List<CoreApiCourierDate>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    returnMethods__ =
                        returnMethodsAdapter.fromJson(reader)
                            ?: throw PaymentType.unexpectedNull(
                                "returnMethods",
                                "returnMethods",
                                reader,
                            )

                1 ->
                    reasonOptions__ =
                        reasonOptionsAdapter.fromJson(reader)
                            ?: throw PaymentType.unexpectedNull(
                                "reasonOptions",
                                "reasonOptions",
                                reader,
                            )

                2 ->
                    returnableItems__ =
                        returnableItemsAdapter.fromJson(reader)
                            ?: throw PaymentType.unexpectedNull(
                                "returnableItems",
                                "returnableItems",
                                reader,
                            )

                3 ->
                    nextAvailableCourierDate__ =
                        nextAvailableCourierDateAdapter.fromJson(reader)
                            ?: throw PaymentType.unexpectedNull(
                                "nextAvailableCourierDate",
                                "nextAvailableCourierDate",
                                reader,
                            )

                // Unlike the other branches, a JSON null here is kept as null, because
                // courierDates is nullable in CoreApiOrderReturn.
                4 ->
                    courierDates__ =
                        courierDatesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the unmatched name and skipValue
                    // consumes its whole value, including nested arrays or objects.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required names throw here, after the object has been fully read; arguments are
        // evaluated in order, so a body with only returnMethods fails on reasonOptions first.
        return CoreApiOrderReturn(
            returnMethods = returnMethods__ ?: throw PaymentType.missingProperty("returnMethods", "returnMethods", reader),
            reasonOptions = reasonOptions__ ?: throw PaymentType.missingProperty("reasonOptions", "reasonOptions", reader),
            returnableItems = returnableItems__ ?: throw PaymentType.missingProperty("returnableItems", "returnableItems", reader),
            nextAvailableCourierDate =
                nextAvailableCourierDate__
                    ?: throw PaymentType.missingProperty("nextAvailableCourierDate", "nextAvailableCourierDate", reader),
            courierDates = courierDates__,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CoreApiOrderReturn?,
    ) {
        // Null input is rejected rather than written as JSON null; an adapter wrapped with
        // nullSafe() handles null before this method runs.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("returnMethods")
        returnMethodsAdapter.toJson(writer, value_.returnMethods)
        writer.name("reasonOptions")
        reasonOptionsAdapter.toJson(writer, value_.reasonOptions)
        writer.name("returnableItems")
        returnableItemsAdapter.toJson(writer, value_.returnableItems)
        writer.name("nextAvailableCourierDate")
        nextAvailableCourierDateAdapter.toJson(writer, value_.nextAvailableCourierDate)
        writer.name("courierDates")
        // courierDates is passed even when it is null, so what appears in the output depends on
        // how courierDatesAdapter writes null.
        courierDatesAdapter.toJson(writer, value_.courierDates)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(
            capacity = 40,
        ) {
            append("GeneratedJsonAdapter(").append("CoreApiOrderReturn").append(')')
        }
}
