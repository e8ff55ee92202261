/*
 * Describes the SignUp mutation, which sends an instanceId and receives an optional signup object
 * holding __typename, userId and password. The variables field gives Apollo the instanceId through
 * SignUpVariablesWriter, and SignUpMutationMapper turns the reply into SignUpData. The companion
 * supplies the name, id and minified query text that composeRequestBody uses.
 */
package app.graphql

data class SignUpMutation(val instanceId: String) : ChatMutation<SignUpMutation.SignUpData, SignUpMutation.SignUpData, com.apollographql.apollo.api.Operation.Variables> {

    @Transient
    val variables: com.apollographql.apollo.api.Operation.Variables = object : com.apollographql.apollo.api.Operation.Variables() {
        override fun marshaller(): com.apollographql.apollo.api.internal.InputFieldMarshaller = SignUpVariablesWriter(this@SignUpMutation)

        override fun valueMap(): Map<String, Any?> {
            val map = mutableMapOf<String, Any?>()
            map["instanceId"] = instanceId
            return map
        }
    }

    data class SignUpData(val signup: SignUpPayload?) : ChatData {
        override fun toString() = "Data(signup=$signup)"

        companion object {
            /**
             * true marks signup as optional, so a null signup is a valid result, and
             * SignUpMutationMapper reads it without !!.
             */
            val FIELDS = arrayOf(
                com.apollographql.apollo.api.ResponseField.forObject("signup", "signup",
                    mapOf("instanceId" to mapOf("kind" to "Variable", "variableName" to "instanceId")),
                    true, null)
            )
        }
    }

    data class SignUpPayload(val __typename: String, val userId: String, val password: String) {
        override fun toString() = "Signup(__typename=$__typename, userId=$userId, password=$password)"

        companion object {
            /**
             * All three fields are required strings, listed in the same order as the query's
             * selection set.
             */
            val FIELDS = arrayOf(
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null),
                com.apollographql.apollo.api.ResponseField.forString("userId", "userId", null, false, null),
                com.apollographql.apollo.api.ResponseField.forString("password", "password", null, false, null)
            )
        }
    }

    override fun wrapData(data: SignUpData?) = data

    override fun variables(): com.apollographql.apollo.api.Operation.Variables = variables

    override fun responseFieldMapper() = SignUpMutationMapper()

    override fun name() = OPERATION_NAME

    override fun queryDocument() = QUERY_DOCUMENT

    override fun operationId(): String = OPERATION_ID

    override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

    companion object {
        val OPERATION_NAME: com.apollographql.apollo.api.OperationName = object : com.apollographql.apollo.api.OperationName {
            override fun name() = "SignUp"
        }

        // Sent as the operation id when the body is composed for automatic persisted queries.
        val OPERATION_ID: String = "da2316d69dc246fb1de369798fae82e1434a58fb831173d60488982627308970"

        // The \$ escapes keep $instanceId literal in the query text instead of letting Kotlin
        // treat it as a template.
        val QUERY_DOCUMENT: String = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("mutation SignUp(\$instanceId: String!) {\n  signup(instanceId: \$instanceId) {\n    __typename\n    userId\n    password\n  }\n}")
    }
}
