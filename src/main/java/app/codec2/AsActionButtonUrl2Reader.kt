/*
 * Reads an AsActionButtonUrl2 fragment, which MixedRecordReader uses to fill Button3's url
 * fragment.
 */
package app.codec2

import app.codec2.Message.AsActionButtonUrl2

object AsActionButtonUrl2Reader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsActionButtonUrl2 {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsActionButtonUrl2 {
        val fields = AsActionButtonUrl2.fields
        return reader.run {
            // Entries 0, 1 and 2 of fields give the typename, caption and url, and any null read
            // throws at its `!!`.
            AsActionButtonUrl2(
                __typename = readString(fields[0])!!,
                caption = readString(fields[1])!!,
                url = readString(fields[2])!!,
            )
        }
    }
}
