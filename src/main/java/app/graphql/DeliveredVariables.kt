/*
 * Gives the delivered mutation's two arguments to Apollo in two forms: an ordered map, and a
 * marshaller that writes them into the request.
 */
package app.graphql

import app.graphql.type.CustomType

class DeliveredVariables(val mutation: DeliveredMutation) : com.apollographql.apollo.api.Operation.Variables() {
    override fun marshaller(): com.apollographql.apollo.api.internal.InputFieldMarshaller = DeliveredVariablesWriter(mutation)

    override fun valueMap(): Map<String, Any> {
        // linkedMapOf keeps insertion order, so time always comes before conversationId.
        val elements = linkedMapOf<String, Any>()
        elements.put("time", mutation.time)
        elements.put("conversationId", mutation.conversationId)
        return elements
    }

    private class DeliveredVariablesWriter(val mutation: DeliveredMutation) : com.apollographql.apollo.api.internal.InputFieldMarshaller {
        override fun marshal(writer: com.apollographql.apollo.api.internal.InputFieldWriter) {
            // time is written through the LONG custom scalar, so the scalar adapters passed to
            // composeRequestBody decide its encoding. conversationId is written as a plain string.
            writer.writeCustom("time", CustomType.LONG, mutation.time)
            writer.writeString("conversationId", mutation.conversationId)
        }
    }
}
