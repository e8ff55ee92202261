/*
 * Reads an AsActionButtonUrl1 from a response, taking fields 0 to 2 as the typename, caption and
 * url.
 */
package app.codec2

import app.codec2.Message.AsActionButtonUrl1

object AsActionButtonUrl1Reader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsActionButtonUrl1 {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsActionButtonUrl1 {
        val fields = AsActionButtonUrl1.fields
        return reader.run {
            // Each `!!` throws NullPointerException when the response lacks that string, so no
            // partial object is returned.
            AsActionButtonUrl1(
                __typename = readString(fields[0])!!,
                caption = readString(fields[1])!!,
                url = readString(fields[2])!!,
            )
        }
    }
}
