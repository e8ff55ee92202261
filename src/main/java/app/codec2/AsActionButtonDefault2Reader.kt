/*
 * Reads an AsActionButtonDefault2 fragment, which MixedRecordReader uses to fill Button3's default
 * fragment.
 */
package app.codec2

import app.codec2.Message.AsActionButtonDefault2

object AsActionButtonDefault2Reader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsActionButtonDefault2 {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsActionButtonDefault2 {
        val fields = AsActionButtonDefault2.fields
        return reader.run {
            // Entries 0, 1 and 2 of fields give the typename, caption and button id, and any null
            // read throws at its `!!`.
            AsActionButtonDefault2(
                __typename = readString(fields[0])!!,
                caption = readString(fields[1])!!,
                buttonId = readString(fields[2])!!,
            )
        }
    }
}
