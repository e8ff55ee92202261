package app.graphql

import app.graphql.type.ErrorCode

object EnumSafeValueReader : (V5.n_2.b_2) -> ErrorCode {
  override fun invoke(reader: V5.n_2.b_2): ErrorCode {
    val value = reader.a()!!
    // Codes this build does not list become UNKNOWN__ instead of throwing.
    return ErrorCode.values().find { it.rawValue == value } ?: ErrorCode.UNKNOWN__
  }
}
