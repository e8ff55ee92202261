/*
 * Reads an AsPersistentButtonsTemplate for Payload.asPersistentButtonsTemplate: the typename, the
 * message, and a buttons list of Button1 values that NestedRecordItemReader builds element by
 * element.
 */
package app.codec2

import app.codec2.Message.AsPersistentButtonsTemplate

object StringPairListRecordReader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsPersistentButtonsTemplate {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsPersistentButtonsTemplate {
        val fields = AsPersistentButtonsTemplate.fields
        return reader.run {
            // A null list or any null element throws NullPointerException at `!!`.
            AsPersistentButtonsTemplate(
                __typename = readString(fields[0])!!,
                message = readString(fields[1])!!,
                buttons = readList(fields[2], NestedRecordItemReader)!!.map { it!! },
            )
        }
    }
}
