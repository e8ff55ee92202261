package app.codec2

import codec.MessageOperation.AsActionButtonCall3

object AsActionButtonCall3Reader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsActionButtonCall3 {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsActionButtonCall3 {
        val fields = AsActionButtonCall3.fields
        return reader.run {
            // All three fields are required. Any null result throws NullPointerException here.
            AsActionButtonCall3(
                elementName = f(fields[0])!!,
                caption = f(fields[1])!!,
                phoneNumber = f(fields[2])!!,
            )
        }
    }
}
