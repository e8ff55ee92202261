/*
 * Converts LppNewPayUBlikOneClickPaymentDataRequest to and from a JSON object with keys code,
 * token and appKey, all handled by one nullable String adapter. fromJson records which keys
 * appeared in a bitmask. If all three appeared it calls the plain constructor; otherwise it calls
 * a reflectively found defaults constructor, which is looked up once and then cached. toJson
 * writes the three keys in a fixed order.
 */
package com.weltetro.payment.common.infrastructure.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Constructor

public class LppNewPayUBlikOneClickPaymentDataRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<LppNewPayUBlikOneClickPaymentDataRequest>() {
    /**
     * The index of each name here is the branch number used by selectName in fromJson, so
     * reordering this list changes which field a key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "token",
        "appKey")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "code")

    /**
     * Volatile makes a constructor cached by one thread visible to the others; if two threads
     * race, the lookup only runs twice.
     */
    @Volatile
    private var constructorRef:
            Constructor<LppNewPayUBlikOneClickPaymentDataRequest>? = null

    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("LppNewPayUBlikOneClickPaymentDataRequest")
            .append(')') }

    override fun fromJson(reader: JsonReader): LppNewPayUBlikOneClickPaymentDataRequest {
        var code: String? = null
        var token: String? = null
        var appKey: String? = null
        // All bits start set, and each key that is read clears its own bit: bit 0 for code, bit 1
        // for token, bit 2 for appKey.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted and still clears the bit, so it counts as
                    // present and does not fall back to a default.
                    code = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    token = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    appKey = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The value 0xfffffff8 is -1 with the low three bits cleared, meaning all three keys were
        // seen. For example, if only code and token arrive, mask0 is 0xfffffffc and the else
        // branch runs.
        if (mask0 == 0xfffffff8.toInt()) {
            return LppNewPayUBlikOneClickPaymentDataRequest(
                code = code,
                token = token,
                appKey = appKey,
            )
        } else {
            // The parameter list (three Strings, the int mask and the marker) must match the
            // Kotlin defaults constructor. A set bit in the mask makes that parameter take its
            // declared default instead of the null passed in.
            val localConstructor: Constructor<LppNewPayUBlikOneClickPaymentDataRequest> =
                this.constructorRef ?:
                LppNewPayUBlikOneClickPaymentDataRequest::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            return localConstructor.newInstance(code, token, appKey, mask0, /*DefaultConstructorMarker*/null)
        }
    }

    override fun toJson(writer_: JsonWriter, value_: LppNewPayUBlikOneClickPaymentDataRequest?) {
        if (value_ == null) {
            // A null value is rejected here; callers must use the nullSafe wrapper to write nulls.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer_.beginObject()
        writer_.name("code")
        stringAdapter.toJson(writer_, value_.code)
        writer_.name("token")
        stringAdapter.toJson(writer_, value_.token)
        writer_.name("appKey")
        stringAdapter.toJson(writer_, value_.appKey)
        writer_.endObject()
    }
}
