package app.graphql

import network.CustomType

/**
 * Keys mirror the $time and $conversationId names in DeliveredMutation.QUERY_DOCUMENT.
 */
class DeliveredVariables(val mutation: DeliveredMutation) : T5.m_2.c_2() {
    override fun b(): V5.f_2 = DeliveredVariablesWriter(mutation)

    override fun c(): Map<String, Any> {
        val elements = linkedMapOf<String, Any>()
        elements.put("time", mutation.time)
        elements.put("conversationId", mutation.conversationId)
        return elements
    }

    private class DeliveredVariablesWriter(val mutation: DeliveredMutation) : V5.f_2 {
        override fun a(writer: V5.g_2) {
            // time goes through the LONG custom type adapter because its declared type is Any.
            writer.d("time", CustomType.LONG, mutation.time)
            writer.a("conversationId", mutation.conversationId)
        }
    }
}
