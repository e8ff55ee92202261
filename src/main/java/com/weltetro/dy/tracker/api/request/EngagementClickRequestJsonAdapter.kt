/*
 * Reads and writes EngagementClickRequest as a JSON object with the keys decisionId, slotId and
 * variationId. Each value goes through a Moshi adapter that is resolved once, at construction.
 * Reading collects the fields into nullable locals and builds the object only after the whole JSON
 * object has been consumed. Writing emits the three names in a fixed order.
 */
package com.weltetro.dy.tracker.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class EngagementClickRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<EngagementClickRequest>() {
  /**
   * The order of the names fixes the indices that selectName returns: 0 is decisionId, 1 is
   * slotId, 2 is variationId, and -1 is any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("decisionId", "slotId", "variationId")

  private val decisionIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "decisionId")

  private val slotIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "slotId")

  private val variationIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "variationId")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("EngagementClickRequest").append(')') } 

  override fun fromJson(reader: JsonReader): EngagementClickRequest {
    var decisionId: String? = null
    var slotId: String? = null
    var variationId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // decisionId may be absent or JSON null; in both cases it stays null.
        0 -> decisionId = decisionIdAdapter.fromJson(reader)
        // An explicit null for slotId fails here; an absent slotId is only caught after the loop.
        1 -> slotId = slotIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slotId",
            "slotId", reader)
        2 -> variationId = variationIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variationId",
            "variationId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that never appeared throws missingProperty; for example, {"slotId":"a"}
    // fails on variationId.
    return EngagementClickRequest(
        decisionId = decisionId,
        slotId = slotId ?: throw Util.missingProperty("slotId", "slotId", reader),
        variationId = variationId ?: throw Util.missingProperty("variationId", "variationId",
            reader)
    )
  }

  /**
   * A null value is rejected up front instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: EngagementClickRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("decisionId")
    decisionIdAdapter.toJson(writer, value.decisionId)
    writer.name("slotId")
    slotIdAdapter.toJson(writer, value.slotId)
    writer.name("variationId")
    variationIdAdapter.toJson(writer, value.variationId)
    writer.endObject()
  }
}
