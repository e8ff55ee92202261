/*
 * Supplies a SignInMutation's variables to Apollo in two forms: valueMap builds a name-to-value
 * map, and marshaller hands wire serialization to AuthVariablesWriter, which writes the same keys.
 */
package app.graphql

class AuthVariables(val input: SignInMutation) : com.apollographql.apollo.api.Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
        val map =  mutableMapOf<String, Any?>()
        map["appId"] = input.appId
        map["instanceId"] = input.instanceId
        map["authorId"] = input.authorId
        // authType is stored here as the object itself, whereas AuthVariablesWriter sends its
        // rawValue string.
        map["authType"] = input.authType
        // Optional inputs are only included when they were set
        input.authToken.let {
            if (it.defined) map["authToken"] = it.value
        }
        input.password.let {
            if (it.defined) map["password"] = it.value
        }
        return map
    }

    override fun marshaller(): com.apollographql.apollo.api.internal.InputFieldMarshaller {
        return AuthVariablesWriter(input)
    }
}
