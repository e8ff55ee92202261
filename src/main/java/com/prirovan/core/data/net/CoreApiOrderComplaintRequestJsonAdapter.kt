/*
 * Converts CoreApiOrderComplaintRequest to and from a JSON object through Moshi. fromJson matches
 * each key to its index in options, stores the value in a local variable, and checks the required
 * fields once the object is closed. toJson hands off to writeRequest, which writes all seven keys
 * in a fixed order. The child adapters are built once in the constructor from the given Moshi, and
 * both reading and writing use them.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CoreApiOrderComplaintRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiOrderComplaintRequest>() {

 /**
  * The order of these names sets the index that selectName returns, so the when branches 0 to 6 in
  * fromJson must keep this order.
  */
 private val options: JsonReader.Options = JsonReader.Options.of("returnMethodId", "orderId", "comment", "bankAccount", "bankOwner", "courier", "items")

      private val stringAdapter: JsonAdapter<String> = moshi.adapter(
          String::class.java,
           emptySet(),
          "returnMethodId")

      /**
       * Shared by comment, bankAccount and bankOwner, so JSON null for any of them becomes Kotlin
       * null rather than an error.
       */
      private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
          emptySet(),
          "comment")

      private val courierAdapter: JsonAdapter<CoreApiOrderReturnRequestCourier?> = moshi.adapter(CoreApiOrderReturnRequestCourier::class.java,
          emptySet(), "courier")

      /**
       * The parameterized type lets Moshi look up an adapter for the list elements, not only for a
       * raw List.
       */
      private val itemsAdapter: JsonAdapter<List<CoreApiOrderComplaintRequestItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, CoreApiOrderComplaintRequestItem::class.java),
          emptySet(), "items")

    override fun fromJson(reader: JsonReader): CoreApiOrderComplaintRequest {
        var returnMethodId: String? = null
        var orderId: String? = null
        var comment: String? = null
        var bankAccount: String? = null
        var bankOwner: String? = null
        var courier: CoreApiOrderReturnRequestCourier? = null
        var items: List<CoreApiOrderComplaintRequestItem>? = null
reader.beginObject()
while (reader.hasNext()) {
 when (reader.selectName(options)) {
 0 -> {
 // An explicit JSON null for a required field fails here at once. A key that is absent is caught
 // only after the loop.
 returnMethodId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("returnMethodId", "returnMethodId", reader)
 }
 1 -> {
 orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "orderId", reader)
 }
 2 -> {
 comment = nullableStringAdapter.fromJson(reader)
 }
 3 -> {
 bankAccount = nullableStringAdapter.fromJson(reader)
 }
 4 -> {
 bankOwner = nullableStringAdapter.fromJson(reader)
 }
 5 -> {
 courier = courierAdapter.fromJson(reader)
 }
 6 -> {
 items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
 }
 -1 -> {
 // Unknown name, skip it.
 reader.skipName()
 // selectName returned -1 without consuming the name, so skipName must come before skipValue.
 reader.skipValue()
 }
 }
}
reader.endObject()
// If a required key never appears, its local stays null. For example, {"orderId":"1","items":[]}
// fails here on returnMethodId. If a key repeats, the last value wins.
if (returnMethodId == null) {
 throw Util.missingProperty("returnMethodId", "returnMethodId", reader)
}
if (orderId == null) {
 throw Util.missingProperty("orderId", "orderId", reader)
}
if (items == null) {
 throw Util.missingProperty("items", "items", reader)
}
return CoreApiOrderComplaintRequest(returnMethodId, orderId, comment, bankAccount, bankOwner, courier, items)
 }

    fun writeRequest(writer: JsonWriter, value_: CoreApiOrderComplaintRequest?) {
        if (value_ == null) {
            // A null request is rejected rather than written as JSON null. Callers that need null
            // output must use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("returnMethodId")
        stringAdapter.toJson(writer, value_.returnMethodId)
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.name("bankAccount")
        nullableStringAdapter.toJson(writer, value_.bankAccount)
        writer.name("bankOwner")
        nullableStringAdapter.toJson(writer, value_.bankOwner)
        writer.name("courier")
        courierAdapter.toJson(writer, value_.courier)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toJson(writer: JsonWriter, value: CoreApiOrderComplaintRequest?) {
	    writeRequest(writer, value)
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"CoreApiOrderComplaintRequest"})"
}
