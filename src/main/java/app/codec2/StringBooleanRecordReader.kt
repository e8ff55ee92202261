package app.codec2

import codec.MessageOperation.AsTypingOn

object StringBooleanRecordReader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsTypingOn {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsTypingOn {
        val fields = AsTypingOn.fields
        return reader.run {
            // The flag comes from a, not f. A null flag throws.
            AsTypingOn(
                elementName = f(fields[0])!!,
                value = a(fields[1])!!,
            )
        }
    }
}
