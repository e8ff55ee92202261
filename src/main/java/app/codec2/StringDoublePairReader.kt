/*
 * Reads an AsLocation for Payload.asLocation from the typename and two doubles: latitude at
 * fields[1] and longitude at fields[2].
 */
package app.codec2

import app.codec2.Message.AsLocation

object StringDoublePairReader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsLocation {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsLocation {
        val fields = AsLocation.fields
        return reader.run {
            // A null coordinate throws at `!!`, and no zero default is used.
            AsLocation(
                __typename = readString(fields[0])!!,
                latitude = readDouble(fields[1])!!,
                longitude = readDouble(fields[2])!!,
            )
        }
    }
}
