/*
 * Writes the Inactive mutation's single conversationId variable, the same key that
 * InactiveMutation's valueMap returns.
 */
package app.graphql

class InactiveVariablesWriter(private val mutation: InactiveMutation) : com.apollographql.apollo.api.internal.InputFieldMarshaller {
    override fun marshal(writer: com.apollographql.apollo.api.internal.InputFieldWriter) {
        writer.writeString("conversationId", mutation.conversationId)
    }
}
