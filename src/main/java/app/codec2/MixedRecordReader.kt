package app.codec2

import codec.MessageOperation.Button3

object MixedRecordReader : (com.apollographql.apollo.api.internal.ResponseReader) -> Button3 {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Button3 {
        val fields = Button3.fields
        return reader.run {
            // Only the element name is required. The three action variants stay null when absent.
            Button3(
                elementName = f(fields[0])!!,
                asActionButtonDefault = i(fields[1], AsActionButtonDefault2Reader),
                asActionButtonUrl = i(fields[2], AsActionButtonUrl2Reader),
                asActionButtonCall = i(fields[3], AsActionButtonCall2Reader),
            )
        }
    }
}
