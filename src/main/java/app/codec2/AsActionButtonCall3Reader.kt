/*
 * Reads an AsActionButtonCall3 from a response, taking fields 0 to 2 as the typename, caption and
 * phone number.
 */
package app.codec2

import app.codec2.Message.AsActionButtonCall3

object AsActionButtonCall3Reader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsActionButtonCall3 {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsActionButtonCall3 {
        val fields = AsActionButtonCall3.fields
        return reader.run {
            // Each `!!` throws NullPointerException when the response lacks that string, so no
            // partial object is returned.
            AsActionButtonCall3(
                __typename = readString(fields[0])!!,
                caption = readString(fields[1])!!,
                phoneNumber = readString(fields[2])!!,
            )
        }
    }
}
