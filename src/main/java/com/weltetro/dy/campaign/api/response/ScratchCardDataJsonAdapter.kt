/*
 * Converts scratch-card JSON objects to ScratchCardData and back with Moshi. fromJson walks the
 * object's keys once and matches each one against a fixed name table. It reads values through one
 * Int adapter and one String adapter into local nullable slots, and builds the object only after
 * the closing brace, so keys may arrive in any order. toJson writes all ten keys in one fixed
 * order through the same two adapters, which are fetched once from the Moshi instance passed to
 * the constructor.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ScratchCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<ScratchCardData>() {
    /**
     * Key table for selectName: a name's position here is its case number in fromJson, so
     * reordering or inserting a name shifts every branch after it; for example, "couponEndDate" is
     * index 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("promotionId", "couponTitle", "couponDescription",
        "couponEndDate", "actionLabel", "title", "subtitle", "couponEndDateDescription", "description",
        "copyLabel")
    private val promotionIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "promotionId")
    /**
     * This single String adapter is reused for all nine string fields, both when reading and when
     * writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "couponTitle")
    override fun fromJson(reader: JsonReader): ScratchCardData {
        reader.beginObject()
        // Each slot stays null until its key is read. A repeated key overwrites the earlier value,
        // and a slot still null after the loop means the key was absent.
        var promotionId: Int? = null
        var couponTitle: String? = null
        var couponDescription: String? = null
        var couponEndDate: String? = null
        var actionLabel: String? = null
        var title: String? = null
        var subtitle: String? = null
        var couponEndDateDescription: String? = null
        var description: String? = null
        var copyLabel: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested or not, so
                    // extra fields in the payload do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val promotionId_ = promotionIdAdapter.fromJson(reader)
                    // An explicit JSON null is rejected at once by Util.unexpectedNull, whose
                    // error names the property and the reader's current path.
                    promotionId = promotionId_ ?: throw Util.unexpectedNull("promotionId",
                            "promotionId", reader)
                }
                1 -> {
                    val couponTitle_ = stringAdapter.fromJson(reader)
                    couponTitle = couponTitle_ ?: throw Util.unexpectedNull("couponTitle",
                            "couponTitle", reader)
                }
                2 -> {
                    val couponDescription_ = stringAdapter.fromJson(reader)
                    couponDescription = couponDescription_ ?: throw Util.unexpectedNull("couponDescription",
                            "couponDescription", reader)
                }
                3 -> {
                    val couponEndDate_ = stringAdapter.fromJson(reader)
                    couponEndDate = couponEndDate_ ?: throw Util.unexpectedNull("couponEndDate", "couponEndDate",
                            reader)
                }
                4 -> {
                    val actionLabel_ = stringAdapter.fromJson(reader)
                    actionLabel = actionLabel_ ?: throw Util.unexpectedNull("actionLabel", "actionLabel", reader)
                }
                5 -> {
                    // The value is stored first, but a null still throws before the loop reads the
                    // next key, as in the branches above.
                    title = stringAdapter.fromJson(reader)
                    title ?: throw Util.unexpectedNull("title", "title", reader)
                }
                6 -> {
                    subtitle = stringAdapter.fromJson(reader)
                    subtitle ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                }
                7 -> {
                    couponEndDateDescription = stringAdapter.fromJson(reader)
                    couponEndDateDescription ?: throw Util.unexpectedNull("couponEndDateDescription",
                            "couponEndDateDescription", reader)
                }
                8 -> {
                    description = stringAdapter.fromJson(reader)
                    description ?: throw Util.unexpectedNull("description", "description", reader)
                }
                9 -> {
                    copyLabel = stringAdapter.fromJson(reader)
                    copyLabel ?: throw Util.unexpectedNull("copyLabel", "copyLabel", reader)
                }
            }
        }
        // Absence is checked only after the object is closed, so a missing key is reported by
        // Util.missingProperty, separately from a key that is present with a null value.
        reader.endObject()
        // Each field falls back to a throw. For example, a payload that has every key except
        // copyLabel gets this far and then fails on copyLabel.
        return ScratchCardData(
            promotionId = promotionId ?: throw Util.missingProperty("promotionId", "promotionId", reader),
            couponTitle = couponTitle ?: throw Util.missingProperty("couponTitle", "couponTitle", reader),
            couponDescription = couponDescription ?: throw Util.missingProperty("couponDescription",
                    "couponDescription", reader),
            couponEndDate = couponEndDate ?: throw Util.missingProperty("couponEndDate", "couponEndDate", reader),
            actionLabel = actionLabel ?: throw Util.missingProperty("actionLabel", "actionLabel", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            couponEndDateDescription = couponEndDateDescription
                ?: throw Util.missingProperty("couponEndDateDescription", "couponEndDateDescription",
                    reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            copyLabel = copyLabel ?: throw Util.missingProperty("copyLabel", "copyLabel", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScratchCardData?) {
        // Null input is refused rather than written as JSON null; callers who need that must wrap
        // the adapter with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All ten keys are always written, in this fixed order, whatever order they were read in.
        writer.name("promotionId")
        promotionIdAdapter.toJson(writer, value_.promotionId)
        writer.name("couponTitle")
        stringAdapter.toJson(writer, value_.couponTitle)
        writer.name("couponDescription")
        stringAdapter.toJson(writer, value_.couponDescription)
        writer.name("couponEndDate")
        stringAdapter.toJson(writer, value_.couponEndDate)
        writer.name("actionLabel")
        stringAdapter.toJson(writer, value_.actionLabel)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("couponEndDateDescription")
        stringAdapter.toJson(writer, value_.couponEndDateDescription)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("copyLabel")
        stringAdapter.toJson(writer, value_.copyLabel)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 37 is exactly the result's length: 21 characters for the prefix, 15 for the
        // type name and 1 for the closing parenthesis.
        return StringBuilder(37).apply {
            append("GeneratedJsonAdapter(")
            append("ScratchCardData")
            append(')')
        }.toString()
    }
}
