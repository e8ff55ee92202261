package app.codec2

import codec.MessageOperation.AsText

object AsTextReader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsText {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsText {
        val fields = AsText.fields
        return reader.run {
            // The text value is required, and a null result throws NullPointerException.
            AsText(
                elementName = f(fields[0])!!,
                value = f(fields[1])!!,
            )
        }
    }
}
