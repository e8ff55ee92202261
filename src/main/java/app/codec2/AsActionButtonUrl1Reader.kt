package app.codec2

import codec.MessageOperation.AsActionButtonUrl1

object AsActionButtonUrl1Reader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsActionButtonUrl1 {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsActionButtonUrl1 {
        val fields = AsActionButtonUrl1.fields
        return reader.run {
            // All three strings are required. A null caption or url throws through !!.
            AsActionButtonUrl1(
                elementName = f(fields[0])!!,
                caption = f(fields[1])!!,
                url = f(fields[2])!!,
            )
        }
    }
}
