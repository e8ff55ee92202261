package app.codec2

import codec.MessageOperation.AsVideoTemplate

object AsVideoTemplateReader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsVideoTemplate {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsVideoTemplate {
        val fields = AsVideoTemplate.fields
        return reader.run {
            // The buttons list and every item in it must be non-null.
            AsVideoTemplate(
                elementName = f(fields[0])!!,
                url = f(fields[1])!!,
                buttons = d(fields[2], WrappedValueAdapter)!!.map { it!! },
            )
        }
    }
}
