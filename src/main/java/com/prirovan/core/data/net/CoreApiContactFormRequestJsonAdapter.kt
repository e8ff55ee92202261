/*
 * Converts CoreApiContactFormRequest to and from a JSON object with five keys. Three String
 * properties share one adapter, subject goes through a primitive long adapter, and orderId uses a
 * nullable String adapter. fromJson requires name, email, subject and content to be present and
 * non-null, and lets orderId be null or absent. toJson writes all five keys in a fixed order.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as PaymentType

internal class CoreApiContactFormRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CoreApiContactFormRequest>() {
  public override fun toString(): String = "GeneratedJsonAdapter(${"CoreApiContactFormRequest"})"

  private val options: JsonReader.Options = JsonReader.Options.of("name", "email", "subject",
      "content", "orderId")
  /**
   * Used for name, email and content alike; null values are rejected in fromJson, not by the
   * adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  /**
   * Built for the primitive long type, to match the non-null Long property subject.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "subject")

  private val orderIdAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "orderId")

  public override fun fromJson(reader: JsonReader): CoreApiContactFormRequest {
    var name: String? = null
    var email: String? = null
    // A boxed Long, so that null can mark a subject key not yet seen.
    var subject: Long? = null
    var content: String? = null
    var orderId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("name", "name", reader)
        }
        1 -> {
          email = stringAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("email", "email", reader)
        }
        2 -> {
          subject = longAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("subject", "subject",
              reader)
        }
        3 -> {
          content = stringAdapter.fromJson(reader) ?: throw PaymentType.unexpectedNull("content", "content",
              reader)
        }
        4 -> {
          // No null check here: a JSON null and a missing key both leave orderId null.
          orderId = orderIdAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Example: {"name":"a","email":"b","content":"c"} lacks subject, so missingProperty throws for
    // subject even though orderId is also absent.
    return CoreApiContactFormRequest(
        name = name ?: throw PaymentType.missingProperty("name", "name", reader),
        email = email ?: throw PaymentType.missingProperty("email", "email", reader),
        subject = subject ?: throw PaymentType.missingProperty("subject", "subject", reader),
        content = content ?: throw PaymentType.missingProperty("content", "content", reader),
        orderId = orderId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CoreApiContactFormRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("subject")
    longAdapter.toJson(writer, value_.subject)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    // The key is written for every value, including a null orderId.
    writer.name("orderId")
    orderIdAdapter.toJson(writer, value_.orderId)
    writer.endObject()
  }
}
