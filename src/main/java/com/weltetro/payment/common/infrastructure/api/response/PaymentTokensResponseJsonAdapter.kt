/*
 * Converts PaymentTokensResponse to and from a JSON object with two optional token lists, each
 * under a snake_case key and handled by its own Moshi list adapter. fromJson clears one mask bit
 * per key found. It uses the plain constructor only when both keys appeared, and otherwise a
 * cached reflective constructor that takes the mask, so missing lists get the class's null
 * defaults. toJson writes both names every time.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonAdapterUtil
import java.lang.reflect.Constructor

class PaymentTokensResponseJsonAdapter (moshi: Moshi) : JsonAdapter<PaymentTokensResponse>() {
  /**
   * This order fixes the indexes selectName returns, 0 for lpp_newpayu_blikoneclick and 1 for
   * lpp_braintree_paypal, and the when branches and mask bits depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lpp_newpayu_blikoneclick",
      "lpp_braintree_paypal")

  private val lppNewPayUBlikOneClickAdapter: JsonAdapter<List<LppNewPayUBlikOneClickTokenDataResponse>?> = moshi.adapter<List<LppNewPayUBlikOneClickTokenDataResponse>?>(Types.newParameterizedType(List::class.java, LppNewPayUBlikOneClickTokenDataResponse::class.java), emptySet(), "lppNewPayUBlikOneClick")

  private val lppBraintreePaypalAdapter: JsonAdapter<List<LppBraintreePayPalTokenDataResponse>?> = moshi.adapter<List<LppBraintreePayPalTokenDataResponse>?>(Types.newParameterizedType(List::class.java, LppBraintreePayPalTokenDataResponse::class.java), emptySet(), "lppBraintreePaypal")

  @Volatile
  private var cachedConstructor: Constructor<PaymentTokensResponse>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(")
      append("PaymentTokensResponse")
      append(')')
    }

  override fun fromJson(reader: JsonReader): PaymentTokensResponse {
    var lppNewPayUBlikOneClick: List<LppNewPayUBlikOneClickTokenDataResponse>? = null
    var lppBraintreePaypal: List<LppBraintreePayPalTokenDataResponse>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // There is no null check, so a JSON null is accepted and still counts as present.
          lppNewPayUBlikOneClick = lppNewPayUBlikOneClickAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          lppBraintreePaypal = lppBraintreePaypalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with both keys, -1 and 0xfffffffe and 0xfffffffd gives 0xfffffffc; with only the
    // first key the mask is 0xfffffffd, bit 1 stays set, and the reflective constructor defaults
    // lppBraintreePaypal.
    if (mask0 == 0xfffffffc.toInt()) {
      return PaymentTokensResponse(
        lppNewPayUBlikOneClick = lppNewPayUBlikOneClick,
        lppBraintreePaypal = lppBraintreePaypal
      )
    } else {
      val localConstructor = this.cachedConstructor
      // The parameter types must match the two lists, the int mask and the marker, in that order,
      // or the lookup throws.
      val constructor = localConstructor ?: PaymentTokensResponse::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType, JsonAdapterUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.cachedConstructor = it
              }
      return constructor.newInstance(
          /* lppNewPayUBlikOneClick = */ lppNewPayUBlikOneClick,
          /* lppBraintreePaypal = */ lppBraintreePaypal,
          /* mask0 = */ mask0, null)
    }
  }

  /**
   * Null lists are passed to the list adapters as they are, so how they appear in the output
   * depends on those adapters and the writer.
   */
  override fun toJson(writer: JsonWriter, value: PaymentTokensResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lpp_newpayu_blikoneclick")
    lppNewPayUBlikOneClickAdapter.toJson(writer, value.lppNewPayUBlikOneClick)
    writer.name("lpp_braintree_paypal")
    lppBraintreePaypalAdapter.toJson(writer, value.lppBraintreePaypal)
    writer.endObject()
  }
}
