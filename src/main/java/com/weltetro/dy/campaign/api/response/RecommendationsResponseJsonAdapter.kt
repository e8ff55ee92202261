/*
 * Converts RecommendationsResponse to and from JSON. recommendations, a list, and campaign are
 * required, while template has a default value in the class constructor. While reading, a bit mask
 * records whether the template key appeared. If it did, the ordinary constructor is called;
 * otherwise a reflective constructor that takes the mask is used, so the class's own default
 * applies. That constructor is looked up once and kept in a field shared by later calls.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

/**
 * JSON adapter for `RecommendationsResponse`.
 */
internal class RecommendationsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendationsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("recommendations", "campaign", "template")

  /**
   * Types.newParameterizedType builds the type List<ItemRecommendations>, so Moshi supplies a list
   * adapter that reads each element with the ItemRecommendations adapter.
   */
  private val recommendationsAdapter: JsonAdapter<List<ItemRecommendations>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ItemRecommendations::class.java), emptySet(),
      "recommendations")

  private val campaignAdapter: JsonAdapter<CampaignResponse> = moshi.adapter(CampaignResponse::class.java, emptySet(), "campaign")

  private val templateAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "template")

  /**
   * Volatile so a constructor stored by one thread is seen by others; if two threads race, both
   * look it up and either result may be stored, and both are the same constructor.
   */
  @Volatile
  private var constructorCache: Constructor<RecommendationsResponse>? = null

  /**
   * 45 is the exact length: 21 prefix characters, 23 for RecommendationsResponse and one
   * parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RecommendationsResponse").append(')')
      }

  override fun toJson(writer: JsonWriter, value_: RecommendationsResponse?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
      writer.name("recommendations")
      recommendationsAdapter.toJson(writer, value_.recommendations)
      writer.name("campaign")
      campaignAdapter.toJson(writer, value_.campaign)
      writer.name("template")
      templateAdapter.toJson(writer, value_.template)
      writer.endObject()
      }

  override fun fromJson(reader: JsonReader): RecommendationsResponse {
    reader.beginObject()
      // Starts with every bit set. Bit 2 (value 4) stands for template, the third constructor
      // parameter, and a set bit means its default is used.
      var mask0 = -1
      var recommendations: List<ItemRecommendations>? = null
      var campaign: CampaignResponse? = null
      var template: String? = null
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            recommendations = recommendationsAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("recommendations", "recommendations", reader)
          }
          1 -> {
            campaign = campaignAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaign",
                "campaign", reader)
          }
          2 -> {
            // This branch runs even for "template": null, and the bit is cleared either way, so an
            // explicit null counts as supplied.
            template = templateAdapter.fromJson(reader)
            // Clear the bit of the defaulted template parameter.
            mask0 = mask0 and 0xfffffffb.toInt()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
    reader.endObject()
      // Example: {"recommendations": [], "campaign": {...}} leaves mask0 at -1, so this test fails
      // and the reflective path below supplies the template default.
      if (mask0 == 0xfffffffb.toInt()) {
        // The defaulted template was read from json, so the plain constructor is enough.
        return RecommendationsResponse(
            recommendations = recommendations ?: throw Util.missingProperty("recommendations",
            "recommendations", reader),
            campaign = campaign ?: throw Util.missingProperty("campaign", "campaign", reader),
            template = template
        ) }

      // Otherwise use the synthetic constructor so the default for template applies.
      val localConstructor: Constructor<RecommendationsResponse> = constructorCache
        ?: RecommendationsResponse::class.java.getDeclaredConstructor(List::class.java,
        CampaignResponse::class.java, String::class.java, Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Storing the lookup lets later calls skip reflection.
        constructorCache = it }
        // Arguments follow the declared parameter order: the two required values, template (still
        // null here), the mask, and null for the marker parameter. The required fields are checked
        // first, so a missing campaign throws before newInstance runs.
        return localConstructor.newInstance(
              recommendations ?: throw Util.missingProperty("recommendations", "recommendations", reader),
              campaign ?: throw Util.missingProperty("campaign", "campaign", reader),
              template,
              mask0,
              null
            )
      }
}
