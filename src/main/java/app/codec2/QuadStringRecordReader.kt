/*
 * Reads an AsUrlButtonTemplate for Payload.asUrlButtonTemplate from four required strings: the
 * typename, message, caption and url, taken from fields 0 to 3.
 */
package app.codec2

import app.codec2.Message.AsUrlButtonTemplate

object QuadStringRecordReader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsUrlButtonTemplate {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsUrlButtonTemplate {
        val fields = AsUrlButtonTemplate.fields
        return reader.run {
            // Any null string throws NullPointerException at its `!!`.
            AsUrlButtonTemplate(
                __typename = readString(fields[0])!!,
                message = readString(fields[1])!!,
                caption = readString(fields[2])!!,
                url = readString(fields[3])!!,
            )
        }
    }
}
