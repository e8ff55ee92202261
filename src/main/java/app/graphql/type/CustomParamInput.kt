package app.graphql.type

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * One custom metadata parameter of the chat user (GraphQL input CustomParamInput): a key and its
 * value as text.
 */
data class CustomParamInput(
    val key: String,
    val value: String,
)

/** Writes a [CustomParamInput] as the metadata mutation's list item. */
class CustomParamInputMarshaller(private val input: CustomParamInput) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeString("key", input.key)
        writer.writeString("value", input.value)
    }
}
