/*
 * Exposes a ReadMutation's time and conversationId as a name-to-value map and delegates wire
 * serialization of the same two keys to ReadVariablesWriter.
 */
package app.graphql

class ReadVariables(val input: ReadMutation) : com.apollographql.apollo.api.Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
        val map =  mutableMapOf<String, Any?>()
        map["time"] = input.time
        map["conversationId"] = input.conversationId
        return map
    }

    override fun marshaller(): com.apollographql.apollo.api.internal.InputFieldMarshaller {
        return ReadVariablesWriter(input)
    }
}
