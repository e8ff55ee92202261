/*
 * Reads a quick-buttons template for Payload.asQuickButtonsTemplate. The typename and message are
 * read as strings, then ButtonItemReader builds each element of the buttons list.
 */
package app.codec2

import app.codec2.Message.AsQuickButtonsTemplate

object AsQuickButtonsTemplateReader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsQuickButtonsTemplate {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsQuickButtonsTemplate {
        val fields = AsQuickButtonsTemplate.fields
        return reader.run {
            // A null list or a null element throws at `!!`, so the result always holds a non-null
            // list of Button.
            AsQuickButtonsTemplate(
                __typename = readString(fields[0])!!,
                message = readString(fields[1])!!,
                buttons = readList(fields[2], ButtonItemReader)!!.map { it!! },
            )
        }
    }
}
