package app.graphql

import network.CustomType

/**
 * Paging variables for MessagesQuery. Every call re-reads the query's current values.
 */
class MessagePageVariables(val query: MessagesQuery) : T5.m_2.c_2() {
    override fun b(): V5.f_2 = MessagePageVariablesWriter(query)

    override fun c(): Map<String, Any> {
        val elements = linkedMapOf<String, Any>()
        elements.put("conversationId", query.conversationId)
        elements.put("offset", query.offset)
        elements.put("entriesPerPage", query.entriesPerPage)
        return elements
    }

    private class MessagePageVariablesWriter(val query: MessagesQuery) : V5.f_2 {
        override fun a(writer: V5.g_2) {
            writer.a("conversationId", query.conversationId)
            // offset is sent as the LONG custom scalar, while entriesPerPage uses a different
            // writer method, so the two calls cannot be swapped.
            writer.d("offset", CustomType.LONG, query.offset)
            writer.c("entriesPerPage", query.entriesPerPage)
        }
    }
}
