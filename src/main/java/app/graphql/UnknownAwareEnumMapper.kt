/*
 * Turns one string item of a list into a PayloadType by its rawValue; ActiveFieldMapper uses it
 * for the errors list.
 */
package app.graphql

import app.graphql.type.PayloadType

/**
 * Maps unrecognized enum values to PayloadType.UNKNOWN__
 */
internal object UnknownAwareEnumMapper :
        Function1<com.apollographql.apollo.api.internal.ResponseReader.ListItemReader, PayloadType> {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader):
            PayloadType {
        val text = reader.readString()
        // Text that matches no rawValue falls back to UNKNOWN__ instead of failing; the first
        // match wins.
        return PayloadType.values().find { it.rawValue == text } ?: PayloadType.UNKNOWN__
    }
}
