/*
 * Reads a Button3 from the typename plus three optional fragments, each decoded by the matching
 * numbered reader for default, url and call buttons.
 */
package app.codec2

import app.codec2.Message.Button3

object MixedRecordReader : (com.apollographql.apollo.api.internal.ResponseReader) -> Button3 {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Button3 {
        val fields = Button3.fields
        return reader.run {
            // The readFragment results have no `!!`, so a fragment that the response does not
            // include stays null instead of throwing.
            Button3(
                __typename = readString(fields[0])!!,
                asActionButtonDefault2 = readFragment(fields[1], AsActionButtonDefault2Reader),
                asActionButtonUrl2 = readFragment(fields[2], AsActionButtonUrl2Reader),
                asActionButtonCall2 = readFragment(fields[3], AsActionButtonCall2Reader),
            )
        }
    }
}
