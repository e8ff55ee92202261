package app.codec2

import codec.MessageOperation.AsActionButtonCall2

object AsActionButtonCall2Reader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsActionButtonCall2 {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsActionButtonCall2 {
        val fields = AsActionButtonCall2.fields
        return reader.run {
            // These are the same three required fields as the other call readers. Any null throws.
            AsActionButtonCall2(
                elementName = f(fields[0])!!,
                caption = f(fields[1])!!,
                phoneNumber = f(fields[2])!!,
            )
        }
    }
}
