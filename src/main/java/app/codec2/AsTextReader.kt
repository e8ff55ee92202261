/*
 * Reads an AsText fragment for Payload.asText, with the typename and a string value; a null in
 * either field throws NullPointerException.
 */
package app.codec2

import app.codec2.Message.AsText

object AsTextReader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsText {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsText {
        val fields = AsText.fields
        return reader.run {
            AsText(
                __typename = readString(fields[0])!!,
                value = readString(fields[1])!!,
            )
        }
    }
}
