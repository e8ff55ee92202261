package app.codec2

import codec.MessageOperation.AsActionButtonDefault2

object AsActionButtonDefault2Reader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsActionButtonDefault2 {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsActionButtonDefault2 {
        val fields = AsActionButtonDefault2.fields
        return reader.run {
            // MixedRecordReader uses this for its default variant. All three fields are required.
            AsActionButtonDefault2(
                elementName = f(fields[0])!!,
                caption = f(fields[1])!!,
                payload = f(fields[2])!!,
            )
        }
    }
}
