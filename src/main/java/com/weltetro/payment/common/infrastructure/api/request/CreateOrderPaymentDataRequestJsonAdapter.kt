/*
 * Reads and writes CreateOrderPaymentDataRequest as JSON with Moshi. Each of the seven keys is
 * handed to a per-type adapter that is resolved once, when this adapter is built. While reading,
 * fromJson records in a bit mask which keys appeared. It then calls the primary constructor when
 * all keys appeared, and otherwise a reflectively found defaults constructor that fills the
 * missing fields. toJson writes the seven names in a fixed order, each followed by its field's
 * adapter output.
 */
package com.weltetro.payment.common.infrastructure.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

class CreateOrderPaymentDataRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateOrderPaymentDataRequest>() {

  /**
   * Option indexes 0 to 6 match the when branches in fromJson and the mask bits (1 shl index), so
   * reordering this list means changing both.
   */
  private val options = JsonReader.Options.of(
    "lpp_newpayu",
    "lpp_newpayu_blikoneclick",
    "lpp_newpayu_applepay",
    "lpp_afterpay",
    "lpp_klarna",
    "lpp_klarna_slice_it",
    "lpp_braintree_paypal",
  )

  /**
   * Each per-field adapter is obtained from the Moshi instance once and reused for every read and
   * write.
   */
  private val lppNewPayUAdapter: JsonAdapter<LppNewPayUPaymentDataRequest?> = moshi.adapter(LppNewPayUPaymentDataRequest::class.java, emptySet(), "lppNewPayU")
  private val lppNewPayUBlikOneClickAdapter: JsonAdapter<LppNewPayUBlikOneClickPaymentDataRequest?> = moshi.adapter(LppNewPayUBlikOneClickPaymentDataRequest::class.java, emptySet(), "lppNewPayUBlikOneClick")
  private val lppNewPayUApplePayAdapter: JsonAdapter<LppNewPayUApplePayPaymentDataRequest?> = moshi.adapter(LppNewPayUApplePayPaymentDataRequest::class.java, emptySet(), "lppNewPayUApplePay")
  private val lppAfterPayAdapter: JsonAdapter<LppAfterPayPaymentDataRequest?> = moshi.adapter(LppAfterPayPaymentDataRequest::class.java, emptySet(), "lppAfterPay")
  private val lppKlarnaAdapter: JsonAdapter<LppIxveNexDataRequest?> = moshi.adapter(LppIxveNexDataRequest::class.java, emptySet(), "lppKlarna")
  private val lppKlarnaSliceItAdapter: JsonAdapter<LppKlarnaSliceItPaymentDataRequest?> = moshi.adapter(LppKlarnaSliceItPaymentDataRequest::class.java, emptySet(), "lppKlarnaSliceIt")
  private val lppBraintreePaypalAdapter: JsonAdapter<LppBraintreePaypalPaymentDataRequest?> = moshi.adapter(LppBraintreePaypalPaymentDataRequest::class.java, emptySet(), "lppBraintreePaypal")

  @Volatile
  private var constructorRef: Constructor<CreateOrderPaymentDataRequest>? = null

  /**
   * beginObject throws if the next token is not an object, so JSON null or an array fails here.
   */
  override fun fromJson(reader: JsonReader): CreateOrderPaymentDataRequest {
    reader.beginObject()
    // mask starts with all bits set, and each key read clears its bit; e.g. if only lpp_afterpay
    // and lpp_klarna appear, bits 0x08 and 0x10 are cleared, giving -25 (0xffffffe7).
    var mask = -1
    var lppNewPayU: LppNewPayUPaymentDataRequest? = null
    var lppNewPayUBlikOneClick: LppNewPayUBlikOneClickPaymentDataRequest? = null
    var lppNewPayUApplePay: LppNewPayUApplePayPaymentDataRequest? = null
    var lppAfterPay: LppAfterPayPaymentDataRequest? = null
    var lppKlarna: LppIxveNexDataRequest? = null
    var lppKlarnaSliceIt: LppKlarnaSliceItPaymentDataRequest? = null
    var lppBraintreePaypal: LppBraintreePaypalPaymentDataRequest? = null
    while (reader.hasNext()) {
      // An unknown name yields -1 and is skipped with its value; a repeated key is read again and
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> { lppNewPayU = lppNewPayUAdapter.fromJson(reader); mask = mask and 0x00000001.inv() }
        1 -> { lppNewPayUBlikOneClick = lppNewPayUBlikOneClickAdapter.fromJson(reader); mask = mask and 0x00000002.inv() }
        2 -> { lppNewPayUApplePay = lppNewPayUApplePayAdapter.fromJson(reader); mask = mask and 0x00000004.inv() }
        3 -> { lppAfterPay = lppAfterPayAdapter.fromJson(reader); mask = mask and 0x00000008.inv() }
        4 -> { lppKlarna = lppKlarnaAdapter.fromJson(reader); mask = mask and 0x00000010.inv() }
        5 -> { lppKlarnaSliceIt = lppKlarnaSliceItAdapter.fromJson(reader); mask = mask and 0x00000020.inv() }
        6 -> { lppBraintreePaypal = lppBraintreePaypalAdapter.fromJson(reader); mask = mask and 0x00000040.inv() }
        -1 -> { reader.skipName(); reader.skipValue() }
      }
    }
    // Consumes the closing brace so an enclosing reader resumes after this object.
    reader.endObject()
    // All seven fields were present: call the primary constructor directly.
    return if (mask == 0xffffff80.toInt()) {
      CreateOrderPaymentDataRequest(
        lppNewPayU = lppNewPayU,
        lppNewPayUBlikOneClick = lppNewPayUBlikOneClick,
        lppNewPayUApplePay = lppNewPayUApplePay,
        lppAfterPay = lppAfterPay,
        lppKlarna = lppKlarna,
        lppKlarnaSliceIt = lppKlarnaSliceIt,
        lppBraintreePaypal = lppBraintreePaypal,
      )
    } else {
      // Some fields were absent: use the synthetic defaults constructor with the bit mask.
      val ctor = (
        constructorRef
          ?: CreateOrderPaymentDataRequest::class.java.getDeclaredConstructor(
            LppNewPayUPaymentDataRequest::class.java,
            LppNewPayUBlikOneClickPaymentDataRequest::class.java,
            LppNewPayUApplePayPaymentDataRequest::class.java,
            LppAfterPayPaymentDataRequest::class.java,
            LppIxveNexDataRequest::class.java,
            LppKlarnaSliceItPaymentDataRequest::class.java,
            LppBraintreePaypalPaymentDataRequest::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java,
          ).also { constructorRef = it }
        )
      // Arguments follow the declared parameter order, then the mask and null for the
      // DefaultConstructorMarker; each bit still set makes the constructor use that field's
      // default, null here.
      ctor.newInstance(
        lppNewPayU,
        lppNewPayUBlikOneClick,
        lppNewPayUApplePay,
        lppAfterPay,
        lppKlarna,
        lppKlarnaSliceIt,
        lppBraintreePaypal,
        mask,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CreateOrderPaymentDataRequest?) {
    // A null value is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is passed to its adapter even when it is null, in the same order as options.
    writer.beginObject()
    writer.name("lpp_newpayu")
    lppNewPayUAdapter.toJson(writer, value.lppNewPayU)
    writer.name("lpp_newpayu_blikoneclick")
    lppNewPayUBlikOneClickAdapter.toJson(writer, value.lppNewPayUBlikOneClick)
    writer.name("lpp_newpayu_applepay")
    lppNewPayUApplePayAdapter.toJson(writer, value.lppNewPayUApplePay)
    writer.name("lpp_afterpay")
    lppAfterPayAdapter.toJson(writer, value.lppAfterPay)
    writer.name("lpp_klarna")
    lppKlarnaAdapter.toJson(writer, value.lppKlarna)
    writer.name("lpp_klarna_slice_it")
    lppKlarnaSliceItAdapter.toJson(writer, value.lppKlarnaSliceIt)
    writer.name("lpp_braintree_paypal")
    lppBraintreePaypalAdapter.toJson(writer, value.lppBraintreePaypal)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CreateOrderPaymentDataRequest)"
}
