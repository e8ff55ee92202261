package app.codec2

import codec.MessageOperation.AsUrlButtonTemplate

object QuadStringRecordReader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsUrlButtonTemplate {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsUrlButtonTemplate {
        val fields = AsUrlButtonTemplate.fields
        return reader.run {
            // There are four required strings, and positions 0 to 3 of fields must match this
            // order.
            AsUrlButtonTemplate(
                elementName = f(fields[0])!!,
                text = f(fields[1])!!,
                label = f(fields[2])!!,
                url = f(fields[3])!!,
            )
        }
    }
}
