/*
 * Reads an AsActionButtonDefault3 from a response, taking fields 0 to 2 as the typename, caption
 * and button id.
 */
package app.codec2

import app.codec2.Message.AsActionButtonDefault3

object AsActionButtonDefault3Reader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsActionButtonDefault3 {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsActionButtonDefault3 {
        val fields = AsActionButtonDefault3.fields
        return reader.run {
            // Each `!!` throws NullPointerException when the response lacks that string, so no
            // partial object is returned.
            AsActionButtonDefault3(
                __typename = readString(fields[0])!!,
                caption = readString(fields[1])!!,
                buttonId = readString(fields[2])!!,
            )
        }
    }
}
