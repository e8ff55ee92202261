/*
 * Reads an AsTypingOn for Payload.asTypingOn from a typename string and the placeholder flag, both
 * of them required.
 */
package app.codec2

import app.codec2.Message.AsTypingOn

object StringBooleanRecordReader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsTypingOn {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsTypingOn {
        val fields = AsTypingOn.fields
        return reader.run {
            // A missing boolean throws at `!!` instead of defaulting to false.
            AsTypingOn(
                __typename = readString(fields[0])!!,
                placeholder = readBoolean(fields[1])!!,
            )
        }
    }
}
