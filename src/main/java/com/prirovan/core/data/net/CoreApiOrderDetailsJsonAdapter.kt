/*
 * Converts an order details object, made of an order payload and a list of available actions, to
 * and from JSON. Each part is parsed by an adapter obtained from the supplied Moshi instance. This
 * class only walks the object keys, rejects nulls and missing keys, and ignores unknown ones.
 * Writing emits order first, then availableOptions.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CoreApiOrderDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiOrderDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("order", "availableOptions")

    private val orderAdapter: JsonAdapter<CoreApiOrderDetailsData> =
            moshi.adapter(CoreApiOrderDetailsData::class.java, emptySet(), "order")

    /**
     * The list type is built with Types so that the lookup sees List<CoreApiOrderAction> rather
     * than a raw List.
     */
    private val availableOptionsAdapter: JsonAdapter<List<CoreApiOrderAction>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CoreApiOrderAction::class.java),
                    emptySet(), "availableOptions")

    override fun fromJson(reader: JsonReader): CoreApiOrderDetails {
        var localReader = reader
        var order: CoreApiOrderDetailsData? = null
        var availableOptions: List<CoreApiOrderAction>? = null
        localReader.beginObject()
        while (localReader.hasNext()) {
            when (localReader.selectName(options)) {
                // An explicit JSON null for either key throws immediately, while an empty list for
                // availableOptions is still accepted.
                0 -> order = orderAdapter.fromJson(localReader) ?: throw Util.unexpectedNull("order", "order", localReader)
                1 -> availableOptions = availableOptionsAdapter.fromJson(localReader) ?: throw Util.unexpectedNull("availableOptions", "availableOptions", localReader)
                -1 -> {
                    // Unknown name, skip it.
                    localReader.skipName()
                    localReader.skipValue()
                }
            }
        }
        localReader.endObject()
        // Both fields are checked only after endObject, so a missing key is reported once the
        // whole object has been read.
        return CoreApiOrderDetails(
                order = order ?: throw Util.missingProperty("order", "order", localReader),
                availableOptions = availableOptions ?: throw Util.missingProperty("availableOptions", "availableOptions", localReader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreApiOrderDetails?) {
        if (value == null) {
            // Nulls are refused here; a caller that needs null output must use the nullSafe
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        orderAdapter.toJson(writer, value.order)
        writer.name("availableOptions")
        availableOptionsAdapter.toJson(writer, value.availableOptions)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CoreApiOrderDetails").append(')')
    }
}
