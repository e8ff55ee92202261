package app.codec2

import codec.MessageOperation.AsQuickButtonsTemplate

object AsQuickButtonsTemplateReader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsQuickButtonsTemplate {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsQuickButtonsTemplate {
        val fields = AsQuickButtonsTemplate.fields
        return reader.run {
            // Items go through ButtonItemReader, and map builds a new list of non-null buttons.
            AsQuickButtonsTemplate(
                elementName = f(fields[0])!!,
                text = f(fields[1])!!,
                buttons = d(fields[2], ButtonItemReader)!!.map { it!! },
            )
        }
    }
}
