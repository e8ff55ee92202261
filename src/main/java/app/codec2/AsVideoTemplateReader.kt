/*
 * Reads a video template for Payload.asVideoTemplate: the typename, the url, then a buttons list
 * whose items come from WrappedValueAdapter.
 */
package app.codec2

import app.codec2.Message.AsVideoTemplate

object AsVideoTemplateReader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsVideoTemplate {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsVideoTemplate {
        val fields = AsVideoTemplate.fields
        return reader.run {
            // A null list or null item fails at `!!` instead of being dropped from the result.
            AsVideoTemplate(
                __typename = readString(fields[0])!!,
                url = readString(fields[1])!!,
                buttons = readList(fields[2], WrappedValueAdapter)!!.map { it!! },
            )
        }
    }
}
