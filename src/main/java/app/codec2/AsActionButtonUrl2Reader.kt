package app.codec2

import codec.MessageOperation.AsActionButtonUrl2

object AsActionButtonUrl2Reader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsActionButtonUrl2 {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsActionButtonUrl2 {
        val fields = AsActionButtonUrl2.fields
        return reader.run {
            // MixedRecordReader uses this for its url variant. A null field throws.
            AsActionButtonUrl2(
                elementName = f(fields[0])!!,
                caption = f(fields[1])!!,
                url = f(fields[2])!!,
            )
        }
    }
}
