/*
 * Wraps CoreApiUserConsents under a single userConsent key and delegates the nested object to the
 * adapter Moshi supplies for CoreApiUserConsents. fromJson requires that key with a non-null value
 * and ignores any others; toJson forwards to writeUserConsent, which writes only that key.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreApiUserConsentJsonAdapter(moshi: Moshi) : JsonAdapter<CoreApiUserConsent>() {
    private val options = JsonReader.Options.of(
        "userConsent")

    /**
     * The nested adapter does all parsing of the inner object; this class handles only the outer
     * braces and the key.
     */
    private val userConsentsAdapter: JsonAdapter<CoreApiUserConsents> = moshi.adapter(CoreApiUserConsents::class.java, emptySet(), "userConsent")

    override fun fromJson(reader: JsonReader): CoreApiUserConsent {
        var userConsent: CoreApiUserConsents? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null inner object fails here, a missing key fails after the loop, and unknown
                // keys are skipped.
                0 -> userConsent = userConsentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userConsent", "userConsent", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return CoreApiUserConsent(
            userConsent ?: throw Util.missingProperty("userConsent", "userConsent", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CoreApiUserConsent?) {
        writer.run { writeUserConsent(this, value_) }
    }

    fun writeUserConsent(writer: JsonWriter, value_: CoreApiUserConsent?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("userConsent")
        userConsentsAdapter.toJson(writer, value_.userConsent)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CoreApiUserConsent)"
}
