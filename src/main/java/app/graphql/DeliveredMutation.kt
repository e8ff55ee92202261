/*
 * Describes the GraphQL "delivered" mutation, which sends a time and a conversation id and reads
 * back one non-optional string field named delivered. The mutation holds its two arguments and
 * exposes them to Apollo through a DeliveredVariables instance built from itself. The request body
 * comes from OperationRequestBodyComposer, which uses the operation name, the minified query
 * document and the operation id. The response is parsed by DeliveredResponseMapper into Data.
 */
package app.graphql

data class DeliveredMutation(
    val time: Any, 
    val conversationId: String
) : ChatMutation<DeliveredMutation.Data, DeliveredMutation.Data, com.apollographql.apollo.api.Operation.Variables> {
    /**
     * The variables object is built once per mutation and is marked transient, so JVM
     * serialization skips it. It reads time and conversationId back from this mutation, so it
     * carries the constructor values.
     */
    @Transient
    val variables = DeliveredVariables(this)

    override fun variables(): com.apollographql.apollo.api.Operation.Variables = variables

    data class Data(@JvmField val delivered: String) : ChatData {

        companion object {
            @JvmField
            val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
                com.apollographql.apollo.api.ResponseField.forString(
                    "delivered",
                    "delivered",
                    mapOf(
                        "time" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "time"
                        ),
                        "conversationId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "conversationId"
                        )
                    ),
                    false,
                    null
                )
            )
        }
    }

    override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> = DeliveredResponseMapper()

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    /**
     * Fixed operation identifier handed to the request composer together with the autoPersist
     * flag.
     */
    override fun operationId(): String = "ecd017b7201b73b936fb373ea613ca6aca164fed35be2627d5fba73a6f84072a"

    override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString {
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)
    }
    
    companion object {
        val QUERY_DOCUMENT: String = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("mutation delivered(\$time: Long!, \$conversationId: String!) {\n  delivered(time: \$time, conversationId: \$conversationId)\n}")
        val OPERATION_NAME: com.apollographql.apollo.api.OperationName = object : com.apollographql.apollo.api.OperationName {
            override fun name(): String {
                return "delivered"
            }
        }
    }

    override fun name() = OPERATION_NAME

    class DeliveredResponseMapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> {
        override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader): Data {
            // The field is declared not optional, so a null value fails here with a
            // NullPointerException. It never produces a Data object without its string.
            return Data(responseReader.readString(Data.RESPONSE_FIELDS[0])!!)
        }
    }
}
