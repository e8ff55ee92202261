/*
 * Writes the SignUp mutation's only variable, instanceId, as a string, the same key that its
 * valueMap returns.
 */
package app.graphql

class SignUpVariablesWriter(private val mutation: SignUpMutation) : com.apollographql.apollo.api.internal.InputFieldMarshaller {
    override fun marshal(writer: com.apollographql.apollo.api.internal.InputFieldWriter) {
        writer.writeString("instanceId", mutation.instanceId)
    }
}
