/*
 * Serializes a SignInMutation's sign-in variables field by field into Apollo's InputFieldWriter,
 * as the counterpart of AuthVariables.valueMap with the same required and optional keys.
 */
package app.graphql

class AuthVariablesWriter(val input: SignInMutation) : com.apollographql.apollo.api.internal.InputFieldMarshaller {
    override fun marshal(writer: com.apollographql.apollo.api.internal.InputFieldWriter) {
        writer.writeString("appId", input.appId)
        writer.writeString("instanceId", input.instanceId)
        writer.writeString("authorId", input.authorId)
        // authType goes out as its rawValue string, not as the object.
        writer.writeString("authType", input.authType.rawValue)
        // Optional inputs are only written when they were set
        input.authToken.let {
            if (it.defined) writer.writeString("authToken", it.value)
        }
        input.password.let {
            if (it.defined) writer.writeString("password", it.value)
        }
    }
}
