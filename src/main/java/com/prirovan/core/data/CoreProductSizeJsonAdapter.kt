/*
 * Converts CoreProductSize to and from a JSON object with five keys, passing each value to a child
 * adapter from Moshi. fromJson puts each value into a nullable local, so a key that never appeared
 * stays null. It then checks that the four required fields are present before it calls the
 * constructor. toJson writes all five keys in a fixed order.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CoreProductSizeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CoreProductSize>() {
  /**
   * The order of these names sets the index numbers used in the when block of fromJson.
   */
  private val options: Options = Options.of("productId", "sizeName", "sizeId", "isAvailable", "sku")

  private val productIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "productId")

  private val sizeNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sizeName")

  private val sizeIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sizeId")

  private val isAvailableAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isAvailable")

  private val skuAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "sku")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CoreProductSize").append(')')
    }

  /**
   * Each local stays null until its key is read. This lets the required-field checks after the
   * loop spot keys that are missing.
   */
  override fun fromJson(reader: JsonReader): CoreProductSize {
      var productId: Long? = null
      var sizeName: String? = null
      var sizeId: Int? = null
      var isAvailable: Boolean? = null
      var sku: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Two failure cases are kept apart. {"productId":null} fails here with unexpectedNull,
        // while an object with no productId key gets past the loop and fails in the constructor
        // call with missingProperty.
        0 -> productId = productIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("productId", "productId", reader)
        1 -> sizeName = sizeNameAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sizeName", "sizeName", reader)
        2 -> sizeId = sizeIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sizeId",
            "sizeId", reader)
        3 -> isAvailable = isAvailableAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isAvailable", "isAvailable", reader)
        // sku is the only optional field. An explicit null and a missing key both produce a null
        // sku.
        4 -> sku = skuAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped along with their whole value, including nested objects and
          // arrays. This keeps the reader lined up on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears more than once, the last value read is used, because each match simply
    // overwrites the local.
    return CoreProductSize(
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        sizeName = sizeName ?: throw Util.missingProperty("sizeName", "sizeName", reader),
        sizeId = sizeId ?: throw Util.missingProperty("sizeId", "sizeId", reader),
        isAvailable = isAvailable ?: throw Util.missingProperty("isAvailable", "isAvailable", reader),
        sku = sku
    )
  }

  /**
   * A null value throws. sku is always named, and whether its null value is written out depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CoreProductSize?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    productIdAdapter.toJson(writer, value_.productId)
    writer.name("sizeName")
    sizeNameAdapter.toJson(writer, value_.sizeName)
    writer.name("sizeId")
    sizeIdAdapter.toJson(writer, value_.sizeId)
    writer.name("isAvailable")
    isAvailableAdapter.toJson(writer, value_.isAvailable)
    writer.name("sku")
    skuAdapter.toJson(writer, value_.sku)
    writer.endObject()
  }
}
