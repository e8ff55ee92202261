package app.codec2

import codec.MessageOperation.AsQuickButtonsTemplate

object AsQuickButtonsTemplateReader : (V5.n_2) -> AsQuickButtonsTemplate {
    override fun invoke(reader: V5.n_2): AsQuickButtonsTemplate {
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
