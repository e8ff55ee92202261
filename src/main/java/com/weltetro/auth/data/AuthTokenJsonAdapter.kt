/*
 * Maps AuthToken to and from a four-key JSON object with Moshi's streaming reader and writer.
 * fromJson fills nullable locals in whatever order the keys arrive and skips keys outside the
 * options table. It then builds the token, throwing if any key was null or absent. The role goes
 * through Moshi's enum adapter, so its text must be one of the @Json names on AuthState.
 */
package com.weltetro.auth.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthTokenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthToken>() {
    /**
     * Positions 0 to 3 here are the branch numbers in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iat", "exp", "role", "storeId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "createdAt")

    private val authStateAdapter: JsonAdapter<AuthState> =
            moshi.adapter(AuthState::class.java, emptySet(), "role")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "storeId")

    override fun fromJson(reader: JsonReader): AuthToken {
        var createdAt: Long? = null
        var expiresAt: Long? = null
        var role: AuthState? = null
        var storeId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> createdAt = longAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("createdAt", "iat", reader)
                1 -> expiresAt = longAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("expiresAt", "exp", reader)
                // A role string other than ROLE_GUEST or ROLE_CUSTOMER fails inside the enum
                // adapter before this null check is reached.
                2 -> role = authStateAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("role", "role", reader)
                3 -> storeId = intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("storeId", "storeId", reader)
            }
        }
        reader.endObject()
        // The checks run in argument order, so an object lacking both iat and storeId reports
        // createdAt as missing.
        return AuthToken(
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "iat", reader),
                expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "exp", reader),
                role = role ?: throw Util.missingProperty("role", "role", reader),
                storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthToken?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iat")
        longAdapter.toJson(writer, value.createdAt)
        writer.name("exp")
        longAdapter.toJson(writer, value.expiresAt)
        writer.name("role")
        authStateAdapter.toJson(writer, value.role)
        writer.name("storeId")
        intAdapter.toJson(writer, value.storeId)
        writer.endObject()
    }

    /**
     * 31 is the exact length of GeneratedJsonAdapter(AuthToken).
     */
    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("AuthToken").append(')')
        }
}
