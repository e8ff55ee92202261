/*
 * Converts UserDataRequest to and from JSON, mapping firstName and lastName to the lowercase keys
 * "firstname" and "lastname". fromJson collects each field into a nullable local while it scans
 * keys in any order, then builds the object once the reader has closed it. Required fields throw
 * on an explicit null during the scan and on absence at the end, while gender and birthDate accept
 * both.
 */
package com.weltetro.user.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.LocalDate
import com.squareup.moshi.internal.Util as JsonErrors

class UserDataRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserDataRequest>() {
  /**
   * The order must match the when branches, because selectName returns the position, so "email"
   * gives 3 and "phoneNumber" gives 6.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("firstname", "lastname", "gender", "email", "birthDate", "phonePrefix",
      "phoneNumber")
  /**
   * Shared by all five required string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "firstName")
  /**
   * Used only for gender, the only string field that may hold null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "gender")
  /**
   * Relies on the Moshi instance for LocalDate handling, and birthDate may be null or absent.
   */
  private val localDateAdapter: JsonAdapter<LocalDate?> =
      moshi.adapter(LocalDate::class.java, emptySet(), "birthDate")
  override fun toString(): String {
    return buildString(37) {
      append("GeneratedJsonAdapter(").append("UserDataRequest").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): UserDataRequest {
    var firstName: String? = null
    var lastName: String? = null
    var gender: String? = null
    var email: String? = null
    var birthDate: LocalDate? = null
    var phonePrefix: String? = null
    var phoneNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors name the Kotlin property first and the JSON key second, for example firstName and
        // firstname.
        0 -> firstName = stringAdapter.fromJson(reader) ?: throw
            JsonErrors.unexpectedNull("firstName", "firstname", reader)
        1 -> lastName = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("lastName",
            "lastname", reader)
        2 -> gender = nullableStringAdapter.fromJson(reader)
        3 -> email = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("email", "email",
            reader)
        4 -> birthDate = localDateAdapter.fromJson(reader)
        5 -> phonePrefix = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("phonePrefix",
            "phonePrefix", reader)
        6 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("phoneNumber",
            "phoneNumber", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent required keys are checked in declaration order, so a body missing both lastname and
    // email fails on lastName.
    return UserDataRequest(
        firstName = firstName ?: throw JsonErrors.missingProperty("firstName", "firstname", reader),
        lastName = lastName ?: throw JsonErrors.missingProperty("lastName", "lastname", reader),
        gender = gender,
        email = email ?: throw JsonErrors.missingProperty("email", "email", reader),
        birthDate = birthDate,
        phonePrefix = phonePrefix ?: throw JsonErrors.missingProperty("phonePrefix", "phonePrefix", reader),
        phoneNumber = phoneNumber ?: throw JsonErrors.missingProperty("phoneNumber", "phoneNumber", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserDataRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the order of the options list, using the same JSON names that fromJson
    // reads.
    writer.beginObject()
    writer.name("firstname")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastname")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("birthDate")
    localDateAdapter.toJson(writer, value_.birthDate)
    writer.name("phonePrefix")
    stringAdapter.toJson(writer, value_.phonePrefix)
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.endObject()
  }
}
