/*
 * Reads one list item as a string and returns the ErrorCode whose rawValue matches it, or
 * UNKNOWN__ when none does.
 */
package app.graphql

import app.graphql.type.ErrorCode

object EnumSafeValueReader : (com.apollographql.apollo.api.internal.ResponseReader.ListItemReader) -> ErrorCode {
  override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader): ErrorCode {
    val value = reader.readString()!!
    return ErrorCode.values().find { it.rawValue == value } ?: ErrorCode.UNKNOWN__
  }
}
