/*
 * Reads an AsActionButtonUrl3 from a response, taking fields 0 to 2 as the typename, caption and
 * url.
 */
package app.codec2

import app.codec2.Message.AsActionButtonUrl3

object AsActionButtonUrl3Reader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsActionButtonUrl3 {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsActionButtonUrl3 {
        val fields = AsActionButtonUrl3.fields
        return reader.run {
            // Each `!!` throws NullPointerException when the response lacks that string, so no
            // partial object is returned.
            AsActionButtonUrl3(
                __typename = readString(fields[0])!!,
                caption = readString(fields[1])!!,
                url = readString(fields[2])!!,
            )
        }
    }
}
