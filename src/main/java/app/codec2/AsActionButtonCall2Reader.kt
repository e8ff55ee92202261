/*
 * Reads an AsActionButtonCall2 fragment, which MixedRecordReader uses to fill Button3's call
 * fragment.
 */
package app.codec2

import app.codec2.Message.AsActionButtonCall2

object AsActionButtonCall2Reader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsActionButtonCall2 {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsActionButtonCall2 {
        // Entries 0, 1 and 2 of fields give the typename, caption and phone number, and any null
        // read throws at its `!!`.
        val fields = AsActionButtonCall2.fields
        return reader.run {
            AsActionButtonCall2(
                __typename = readString(fields[0])!!,
                caption = readString(fields[1])!!,
                phoneNumber = readString(fields[2])!!,
            )
        }
    }
}
