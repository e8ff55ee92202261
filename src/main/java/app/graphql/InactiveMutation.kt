/*
 * Describes the Inactive GraphQL mutation, which takes one conversationId and returns an inactive
 * object with __typename and errors. Apollo gets the variables from the variables field, which
 * InactiveVariablesWriter serializes. It parses the reply into InactiveData with
 * InactiveMutationMapper and takes the name, query text and id from the companion.
 * composeRequestBody hands this operation to OperationRequestBodyComposer.
 */
package app.graphql

data class InactiveMutation(val conversationId: String) : ChatMutation<InactiveMutation.InactiveData, InactiveMutation.InactiveData, com.apollographql.apollo.api.Operation.Variables> {

    @Transient
    val variables: com.apollographql.apollo.api.Operation.Variables = object : com.apollographql.apollo.api.Operation.Variables() {
        override fun marshaller(): com.apollographql.apollo.api.internal.InputFieldMarshaller = InactiveVariablesWriter(this@InactiveMutation)

        override fun valueMap(): Map<String, Any?> {
            val map = mutableMapOf<String, Any?>()
            map["conversationId"] = conversationId
            return map
        }
    }

    data class Inactive(val __typename: String, val errors: List<Any?>?) {
        companion object {
            val FIELDS = arrayOf(
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null),
                com.apollographql.apollo.api.ResponseField.forList("errors", "errors", null, true, null)
            )
        }
    }

    data class InactiveData(val inactive: Inactive) : ChatData {
        override fun toString() = "Data(inactive=$inactive)"

        companion object {
            /**
             * The arguments map binds the field's conversationId argument to the operation
             * variable of the same name, and false marks the field as required.
             */
            val FIELDS = arrayOf(
                com.apollographql.apollo.api.ResponseField.forObject("inactive", "inactive",
                    mapOf("conversationId" to mapOf("kind" to "Variable", "variableName" to "conversationId")),
                    false, null)
            )
        }
    }

    override fun wrapData(data: InactiveData?) = data

    override fun variables(): com.apollographql.apollo.api.Operation.Variables = variables

    override fun responseFieldMapper() = InactiveMutationMapper()

    override fun name() = OPERATION_NAME

    override fun queryDocument() = QUERY_DOCUMENT

    override fun operationId(): String = OPERATION_ID

    override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

    companion object {
        val OPERATION_NAME: com.apollographql.apollo.api.OperationName = object : com.apollographql.apollo.api.OperationName {
            override fun name() = "Inactive"
        }

        // Sent as the operation id when the request body is composed for automatic persisted
        // queries.
        val OPERATION_ID: String = "62292aa47f3b1f09458bb33338dad855384f53779e8decf3ee163200935f9fd8"

        // The \$ escapes stop Kotlin's string templating, so the literal $conversationId reaches
        // the minifier, which collapses the layout whitespace.
        val QUERY_DOCUMENT: String = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("mutation Inactive(\$conversationId: String!) {\n  inactive(conversationId: \$conversationId) {\n    __typename\n    errors\n  }\n}")
    }
}
