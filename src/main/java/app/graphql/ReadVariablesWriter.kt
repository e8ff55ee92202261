/*
 * Serializes the read mutation's variables: time as the CustomType.LONG custom scalar, matching
 * Long! in the query, and conversationId as a string.
 */
package app.graphql

import app.graphql.type.CustomType

class ReadVariablesWriter(val input: ReadMutation) : com.apollographql.apollo.api.internal.InputFieldMarshaller {
    override fun marshal(writer: com.apollographql.apollo.api.internal.InputFieldWriter) {
        writer.writeCustom("time", CustomType.LONG, input.time)
        writer.writeString("conversationId", input.conversationId)
    }
}
