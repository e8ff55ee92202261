/*
 * Reads an AsActionButtonDefault1 from a response, taking fields 0 to 2 as the typename, caption
 * and button id.
 */
package app.codec2

import app.codec2.Message.AsActionButtonDefault1

object AsActionButtonDefault1Reader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsActionButtonDefault1 {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsActionButtonDefault1 {
        val fields = AsActionButtonDefault1.fields
        return reader.run {
            // Each `!!` throws NullPointerException when the response lacks that string, so no
            // partial object is returned.
            AsActionButtonDefault1(
                __typename = readString(fields[0])!!,
                caption = readString(fields[1])!!,
                buttonId = readString(fields[2])!!,
            )
        }
    }
}
