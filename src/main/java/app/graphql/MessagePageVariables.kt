/*
 * Gives Apollo the paging arguments of MessagesQuery (conversation id, offset and page size) as an
 * ordered map and through a marshaller that writes them into the request.
 */
package app.graphql

import app.graphql.type.CustomType

class MessagePageVariables(val query: MessagesQuery) : com.apollographql.apollo.api.Operation.Variables() {
    override fun marshaller(): com.apollographql.apollo.api.internal.InputFieldMarshaller = MessagePageVariablesWriter(query)

    override fun valueMap(): Map<String, Any> {
        // Values are read from the query on each call. Insertion order is always conversationId,
        // offset, entriesPerPage.
        val elements = linkedMapOf<String, Any>()
        elements.put("conversationId", query.conversationId)
        elements.put("offset", query.offset)
        elements.put("entriesPerPage", query.entriesPerPage)
        return elements
    }

    private class MessagePageVariablesWriter(val query: MessagesQuery) : com.apollographql.apollo.api.internal.InputFieldMarshaller {
        override fun marshal(writer: com.apollographql.apollo.api.internal.InputFieldWriter) {
            writer.writeString("conversationId", query.conversationId)
            // offset goes through the LONG custom scalar adapter. entriesPerPage is written as a
            // plain GraphQL Int.
            writer.writeCustom("offset", CustomType.LONG, query.offset)
            writer.writeInt("entriesPerPage", query.entriesPerPage)
        }
    }
}
