/*
 * Describes the read mutation, which sends a time and a conversationId and gets back a single
 * non-null read string. ReadVariables supplies the variables, and ReadMutationMapper parses the
 * reply into ReadData. The name, query text and id come from the companion object.
 */
package app.graphql

data class ReadMutation(
    val time: Long,
    val conversationId: String
) : ChatMutation<ReadMutation.ReadData, ReadMutation.ReadData, com.apollographql.apollo.api.Operation.Variables> {

    @Transient
    val variables: ReadVariables = ReadVariables(this)

    data class ReadData(val read: String) : ChatData {
        override fun toString() = "Data(read=$read)"

        companion object {
            /**
             * Both arguments of read are bound to the operation variables of the same names, and
             * false makes the field required, which ReadMutationMapper enforces with !!.
             */
            val FIELDS = arrayOf(
                com.apollographql.apollo.api.ResponseField.forString("read", "read",
                    mapOf(
                        "time" to mapOf("kind" to "Variable", "variableName" to "time"),
                        "conversationId" to mapOf("kind" to "Variable", "variableName" to "conversationId")
                    ),
                    false, null)
            )
        }
    }

    override fun wrapData(data: ReadData?) = data

    override fun variables(): com.apollographql.apollo.api.Operation.Variables = variables

    override fun responseFieldMapper() = ReadMutationMapper()

    override fun name() = OPERATION_NAME

    override fun queryDocument() = QUERY_DOCUMENT

    override fun operationId(): String = OPERATION_ID

    override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

    companion object {
        val OPERATION_NAME: com.apollographql.apollo.api.OperationName = object : com.apollographql.apollo.api.OperationName {
            override fun name() = "read"
        }

        val OPERATION_ID: String = "f9c354a33b700b9f33d95ed84861995b8a22960d322a65b238bc5af0ad4f7f9e"

        val QUERY_DOCUMENT: String = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("mutation read(\$time: Long!, \$conversationId: String!) {\n  read(time: \$time, conversationId: \$conversationId)\n}")
    }
}
