/*
 * Reads an AsActionButtonCall1 from the typename, caption and phone number at fields 0 to 2. Each
 * value is required, and a null one throws NullPointerException at its `!!`.
 */
package app.codec2

import app.codec2.Message.AsActionButtonCall1

object TripleStringRecordReader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsActionButtonCall1 {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsActionButtonCall1 {
        val fields = AsActionButtonCall1.fields
        return reader.run {
            AsActionButtonCall1(
                __typename = readString(fields[0])!!,
                caption = readString(fields[1])!!,
                phoneNumber = readString(fields[2])!!,
            )
        }
    }
}
