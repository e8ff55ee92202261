/*
 * Converts pickup point records between JSON objects and CorePickupPoint values, using one nested
 * adapter per field type taken from the Moshi instance passed to the constructor. fromJson walks
 * the object once, matches each name against options by index and stores the decoded value in a
 * local, then builds the result only after endObject. type, coordinates, address and status are
 * required: an explicit null fails at once, and a missing name fails when the object is built.
 * toJson writes all nine names back in a fixed order.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CorePickupPointJsonAdapter(moshi: Moshi) : JsonAdapter<CorePickupPoint>() {
    /**
     * Positions here are the numbers selectName returns in fromJson, so reordering or inserting a
     * name means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("pickupPointId", "apiName", "type", "subtype", "coordinates", "address", "openings",
            "status", "stockLevel")

    /**
     * Shared by pickupPointId and apiName; it is typed nullable, so a JSON null for either field
     * simply leaves it null.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "pickupPointId")

    private val typeAdapter: JsonAdapter<CorePickupPointType> =
        moshi.adapter(CorePickupPointType::class.java, emptySet(), "type")

    private val subtypeAdapter: JsonAdapter<CorePickupPointSubtype> =
        moshi.adapter(CorePickupPointSubtype::class.java, emptySet(), "subtype")

    private val coordinatesAdapter: JsonAdapter<CoreCoordinates> =
        moshi.adapter(CoreCoordinates::class.java, emptySet(), "coordinates")

    private val addressAdapter: JsonAdapter<CorePickupPointAddress> =
        moshi.adapter(CorePickupPointAddress::class.java, emptySet(), "address")

    private val openingsAdapter: JsonAdapter<CoreOpeningHours?> =
        moshi.adapter(CoreOpeningHours::class.java, emptySet(), "openings")

    private val statusAdapter: JsonAdapter<CorePickupPointStatus> =
        moshi.adapter(CorePickupPointStatus::class.java, emptySet(), "status")

    private val stockLevelAdapter: JsonAdapter<CoreProductAvailabilityStockLevel?> =
        moshi.adapter(CoreProductAvailabilityStockLevel::class.java, emptySet(), "stockLevel")

    public override fun fromJson(reader: JsonReader): CorePickupPoint {
        var pickupPointId: String? = null
        var apiName: String? = null
        var type: CorePickupPointType? = null
        var subtype: CorePickupPointSubtype? = null
        var coordinates: CoreCoordinates? = null
        var address: CorePickupPointAddress? = null
        var openings: CoreOpeningHours? = null
        var status: CorePickupPointStatus? = null
        var stockLevel: CoreProductAvailabilityStockLevel? = null
        // Each key is decoded into its local as it arrives, so a name repeated in the input keeps
        // its last value; for example, "type" given as STORE and then IN_POST yields IN_POST.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pickupPointId = stringAdapter.fromJson(reader)
                1 -> apiName = stringAdapter.fromJson(reader)
                // An explicit "type": null is rejected here with the JSON path, unlike subtype,
                // openings and stockLevel, which accept null.
                2 -> type = typeAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("type", "type", reader)
                3 -> subtype = subtypeAdapter.fromJson(reader)
                4 -> coordinates = coordinatesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("coordinates", "coordinates", reader)
                5 -> address = addressAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("address", "address", reader)
                6 -> openings = openingsAdapter.fromJson(reader)
                7 -> status = statusAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("status", "status", reader)
                8 -> stockLevel = stockLevelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields absent from the input throw missingProperty here, checked in argument
        // order, so an object lacking both type and status reports type.
        return CorePickupPoint(
            pickupPointId = pickupPointId,
            apiName = apiName,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            subtype = subtype,
            coordinates = coordinates ?: throw Util.missingProperty("coordinates",
                    "coordinates", reader),
            address = address ?: throw Util.missingProperty("address", "address", reader),
            openings = openings,
            status = status ?: throw Util.missingProperty("status", "status", reader),
            stockLevel = stockLevel
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CorePickupPoint?) {
        // Null values are refused rather than written as JSON null; call sites that may hold null
        // need the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is emitted even when its value is null; whether a null pair survives in the
        // output depends on the writer's serializeNulls setting.
        writer.name("pickupPointId")
        stringAdapter.toJson(writer, value_.pickupPointId)
        writer.name("apiName")
        stringAdapter.toJson(writer, value_.apiName)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("subtype")
        subtypeAdapter.toJson(writer, value_.subtype)
        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value_.coordinates)
        writer.name("address")
        addressAdapter.toJson(writer, value_.address)
        writer.name("openings")
        openingsAdapter.toJson(writer, value_.openings)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("stockLevel")
        stockLevelAdapter.toJson(writer, value_.stockLevel)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 15
     * for "CorePickupPoint" and one for the closing parenthesis.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CorePickupPoint").append(')')
    }
}
