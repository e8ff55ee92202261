/*
 * Turns each string item of a response list into an ErrorCode by comparing it with every
 * constant's raw value, taking the first match in declaration order.
 */
package app.graphql

import app.graphql.type.ErrorCode

object ErrorCodeAdapter : (com.apollographql.apollo.api.internal.ResponseReader.ListItemReader) -> ErrorCode {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader): ErrorCode {
        // Unrecognised raw values fall back to UNKNOWN__.
        return reader.readString().let { rawValue ->
            ErrorCode.values().firstOrNull { it.rawValue == rawValue } ?: ErrorCode.UNKNOWN__
        }
    }
}
