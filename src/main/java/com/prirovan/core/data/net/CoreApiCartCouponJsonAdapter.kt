/*
 * Converts CoreApiCartCoupon to and from a JSON object whose keys are "id" and "code", with the
 * Kotlin property couponId stored under "id". fromJson matches each key against options, reads the
 * value with the adapter for its type, and builds the coupon only after the whole object is read.
 * toJson writes both keys in a fixed order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CoreApiCartCouponJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoreApiCartCoupon>() {
  /**
   * The index of each name here is the branch number in fromJson: 0 is "id" and 1 is "code"; any
   * other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "code")

  private val couponIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "couponId")

  private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * The capacity of 39 equals the length of "GeneratedJsonAdapter(CoreApiCartCoupon)", so the
   * builder never grows.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CoreApiCartCoupon").append(')') }

  override fun fromJson(reader: JsonReader): CoreApiCartCoupon {
    var couponId: Long? = null
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here with unexpectedNull. An absent key fails later with
          // missingProperty. If a key repeats, its later value overwrites the earlier one.
          couponId = couponIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponId", "id",
              reader)
        }
        1 -> {
          code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CoreApiCartCoupon(
        couponId = couponId ?: throw Util.missingProperty("couponId", "id", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  /**
   * A null coupon cannot be written by this adapter directly; callers need the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: CoreApiCartCoupon?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    couponIdAdapter.toJson(writer, value_.couponId)
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
