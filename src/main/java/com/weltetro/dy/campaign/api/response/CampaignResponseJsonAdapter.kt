/*
 * Converts CampaignResponse to and from JSON with Moshi. fromJson collects the twelve keys into
 * local variables and records in a bit mask whether apiSelectorName and controlGroup appeared. If
 * both appeared, it builds the object with the plain constructor. Otherwise it uses Kotlin's
 * defaults constructor, found by reflection and cached in constructorRef. toJson writes the twelve
 * properties in the order of the options list.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class CampaignResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CampaignResponse>() {
    /**
     * The index selectName returns, 0 through 11, follows this list's order and picks the matching
     * branch in fromJson. Changing the order here without changing those branches would misroute
     * values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "variationId", "decisionId", "name", "title", "campaign", "variation", "experience", "currency", "type", "apiSelectorName", "controlGroup")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * Shared by decisionId and apiSelectorName, the two string fields that may hold null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "decisionId")
    /**
     * Serves the eight non-null string fields. The branch that calls it turns any null result into
     * an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Reads controlGroup. A null result is rejected in its branch rather than turned into false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "controlGroup")

    /**
     * Caches the reflective constructor lookup. Two first calls racing may both look it up and
     * store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CampaignResponse>? = null
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("CampaignResponse").append(')')
    }

    /**
     * Unknown keys are skipped, and a repeated key keeps its last value. A JSON null on a non-null
     * field throws immediately. Missing non-null fields throw only after endObject. A missing
     * decisionId is not an error and leaves it null.
     */
    override fun fromJson(reader: JsonReader): CampaignResponse {
        var id: Long? = null
        var variationId: Long? = null
        var decisionId: String? = null
        var name: String? = null
        var title: String? = null
        var campaign: String? = null
        var variation: String? = null
        var experience: String? = null
        var currency: String? = null
        var type: String? = null
        var apiSelectorName: String? = null
        // Starts as false rather than null, so the reflective branch passes false when the key is
        // absent. In that case bit 11 is still set, so the constructor's own default applies
        // anyway.
        var controlGroup: Boolean? = false
        // All bits start set. apiSelectorName clears bit 10 (1024) and controlGroup clears bit 11
        // (2048). A bit still set later marks that parameter for its default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    variationId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variationId",
                        "variationId", reader)
                }
                // decisionId has no default, so it clears no mask bit. It ends up null whether the
                // key is absent or explicitly null.
                2 -> decisionId = nullableStringAdapter.fromJson(reader)
                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                4 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                }
                5 -> {
                    campaign = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaign",
                        "campaign", reader)
                }
                6 -> {
                    variation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variation",
                        "variation", reader)
                }
                7 -> {
                    experience = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("experience",
                        "experience", reader)
                }
                8 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                        "currency", reader)
                }
                9 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                }
                10 -> {
                    // An explicit JSON null here still clears bit 10, and null is passed as the
                    // value.
                    apiSelectorName = nullableStringAdapter.fromJson(reader)

                    // $mask = $mask and 0x00000400.inv()
                    mask = mask and 1024.inv()
                }
                11 -> {
                    // An explicit JSON null for controlGroup throws here instead of falling back
                    // to false.
                    controlGroup = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("controlGroup",
                        "controlGroup", reader)

                    // $mask = $mask and 0x00000800.inv()
                    mask = mask and 2048.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffff3ff is -1 with 0xC00 cleared, meaning both defaulted keys were read. Example:
        // JSON with apiSelectorName but no controlGroup gives -1 and 1024.inv(), which is
        // 0xfffffbff. That sends decoding to the reflective branch, where controlGroup takes its
        // default of false.
        return if (mask == 0xfffff3ff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CampaignResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                variationId = variationId ?: throw Util.missingProperty("variationId", "variationId", reader),
                decisionId = decisionId,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                campaign = campaign ?: throw Util.missingProperty("campaign", "campaign", reader),
                variation = variation ?: throw Util.missingProperty("variation", "variation", reader),
                experience = experience ?: throw Util.missingProperty("experience", "experience", reader),
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                apiSelectorName = apiSelectorName,
                controlGroup = controlGroup ?: false
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CampaignResponse> =
                this.constructorRef ?: CampaignResponse::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // Saves the lookup for later decodes. The types above must follow the
                    // constructor exactly: two primitive longs, nine Strings, a primitive boolean,
                    // then the int mask and the marker type.
                    this.constructorRef = it
                }
            // Arguments follow the same order as those types. Bits 0 to 9 of mask stay set but
            // change nothing, since those parameters have no defaults. The final null fills the
            // marker parameter.
            @Suppress("SpreadOperator")
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                variationId ?: throw Util.missingProperty("variationId", "variationId", reader),
                decisionId,
                name ?: throw Util.missingProperty("name", "name", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                campaign ?: throw Util.missingProperty("campaign", "campaign", reader),
                variation ?: throw Util.missingProperty("variation", "variation", reader),
                experience ?: throw Util.missingProperty("experience", "experience", reader),
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                apiSelectorName,
                controlGroup,
                mask,
                null
            )
        }
    }

    /**
     * Emits every property, including the nullable decisionId and apiSelectorName. A null argument
     * throws before anything is written.
     */
    override fun toJson(writer: JsonWriter, value_: CampaignResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("variationId")
        longAdapter.toJson(writer, value_.variationId)
        writer.name("decisionId")
        nullableStringAdapter.toJson(writer, value_.decisionId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("campaign")
        stringAdapter.toJson(writer, value_.campaign)
        writer.name("variation")
        stringAdapter.toJson(writer, value_.variation)
        writer.name("experience")
        stringAdapter.toJson(writer, value_.experience)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("apiSelectorName")
        nullableStringAdapter.toJson(writer, value_.apiSelectorName)
        writer.name("controlGroup")
        booleanAdapter.toJson(writer, value_.controlGroup)
        writer.endObject()
    }
}
