/*
 * Converts SignUpRequest to and from JSON with Moshi's streaming reader and writer. fromJson
 * matches each incoming key against the options table by index, so that table's order must line up
 * with the when branches. Required strings use a non-null adapter, while the versions and token
 * use nullable ones. All adapters are looked up once from the given Moshi.
 */
package com.weltetro.auth.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignUpRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignUpRequest>() {
    /**
     * Each index from 0 to 6 here is the branch number in fromJson, so adding or moving a key
     * means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstname", "lastname", "email", "password", "termsVersion",
            "privacyPolicyVersion", "token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "firstName")

    /**
     * javaObjectType asks for the boxed Integer adapter, which accepts JSON null, unlike the
     * primitive int one.
     */
    private val nullableIntegerAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "termsVersion")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "token")

    override fun fromJson(reader: JsonReader): SignUpRequest {
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var password: String? = null
        var termsVersion: Int? = null
        var privacyPolicyVersion: Int? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a key not in options, and that key and its value are
            // skipped, so extra input fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails at once here, while an absent key is caught only after
                // the object ends, by missingProperty.
                0 -> firstName = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("firstName", "firstname", reader)
                1 -> lastName = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("lastName", "lastname", reader)
                2 -> email = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("email", "email", reader)
                3 -> password = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("password", "password", reader)
                // Null and absent both leave the version null, and if a key repeats, the last
                // value read wins.
                4 -> termsVersion = nullableIntegerAdapter.fromJson(reader)
                5 -> privacyPolicyVersion = nullableIntegerAdapter.fromJson(reader)
                6 -> token = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The elvis checks run in argument order, so input holding only email fails on firstName
        // first.
        return SignUpRequest(
                firstName = firstName ?: throw Util.missingProperty("firstName", "firstname",
                        reader),
                lastName = lastName ?: throw Util.missingProperty("lastName", "lastname", reader),
                email = email ?: throw Util.missingProperty("email", "email", reader),
                password = password ?: throw Util.missingProperty("password", "password", reader),
                termsVersion = termsVersion,
                privacyPolicyVersion = privacyPolicyVersion,
                token = token
        )
    }

    /**
     * A null value is rejected outright. Null versions and token are written as JSON null, so
     * whether their keys appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: SignUpRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstname")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastname")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("termsVersion")
        nullableIntegerAdapter.toJson(writer, value.termsVersion)
        writer.name("privacyPolicyVersion")
        nullableIntegerAdapter.toJson(writer, value.privacyPolicyVersion)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    /**
     * 35 is the exact length of GeneratedJsonAdapter(SignUpRequest).
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("SignUpRequest").append(')')
        }
}
