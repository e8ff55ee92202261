/*
 * Converts one list item's string to the PayloadType whose rawValue matches, falling back to
 * UNKNOWN__ for an unmatched or null string.
 */
package app.graphql

import app.graphql.type.PayloadType
import com.apollographql.apollo.api.internal.ResponseReader

// Enum Mapper
object EnumMapper : (ResponseReader.ListItemReader) -> PayloadType {
    override fun invoke(reader: ResponseReader.ListItemReader): PayloadType {
        val rawValue = reader.readString()
        return PayloadType.values().find { it.rawValue == rawValue } ?: PayloadType.UNKNOWN__
    }
}
