package app.codec2

import codec.MessageOperation.AsLocationTemplate

object StringPairRecordReader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsLocationTemplate {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsLocationTemplate {
        val fields = AsLocationTemplate.fields
        return reader.run {
            // Both values are required. A null element name or text throws here.
            AsLocationTemplate(
                elementName = f(fields[0])!!,
                text = f(fields[1])!!,
            )
        }
    }
}
