package app.codec2

import codec.MessageOperation.AsPersistentButtonsTemplate

object StringPairListRecordReader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsPersistentButtonsTemplate {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsPersistentButtonsTemplate {
        val fields = AsPersistentButtonsTemplate.fields
        return reader.run {
            // The buttons list must be present and hold no null item, or this throws.
            AsPersistentButtonsTemplate(
                elementName = f(fields[0])!!,
                text = f(fields[1])!!,
                buttons = d(fields[2], NestedRecordItemReader)!!.map { it!! },
            )
        }
    }
}
