/*
 * Reads a Button from three required string fields.
 */
package app.codec2

import app.codec2.Message.Button

object ButtonReader : (com.apollographql.apollo.api.internal.ResponseReader) -> Button {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Button {
        val fields = Button.fields
        return reader.run {
            // Arguments are passed by position, so fields[0] to fields[2] must follow the order of
            // Button's constructor parameters.
            Button(
                readString(fields[0])!!,
                readString(fields[1])!!,
                readString(fields[2])!!,
            )
        }
    }
}
