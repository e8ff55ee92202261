/*
 * Reads an AsLocationTemplate for Payload.asLocationTemplate from just two required strings: the
 * typename at fields[0] and the message at fields[1]. A null in either throws.
 */
package app.codec2

import app.codec2.Message.AsLocationTemplate

object StringPairRecordReader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsLocationTemplate {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsLocationTemplate {
        val fields = AsLocationTemplate.fields
        return reader.run {
            AsLocationTemplate(
                __typename = readString(fields[0])!!,
                message = readString(fields[1])!!,
            )
        }
    }
}
