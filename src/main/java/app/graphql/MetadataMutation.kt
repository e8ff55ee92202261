/*
 * Defines one GraphQL mutation that sends a required conversation id with optional contact details
 * and custom parameters, and reads back a typename and an optional list of error codes. On the
 * request side, variables() supplies both a map and a marshaller, and composeRequestBody hands the
 * whole operation to Apollo's composer. Both write conversationId every time and each optional
 * Input only when it is defined, so an undefined input is left out of the request entirely. On the
 * response side, control passes DataMapper to MetadataMapper to ErrorCodeAdapter, and each of them
 * reads fields by index from the FIELDS arrays.
 */
package app.graphql

import app.graphql.type.CustomParamInput
import app.graphql.type.ErrorCode
import app.graphql.type.CustomParamInputMarshaller

/**
 * Each constructor field becomes the mutation variable of the same name. conversationId is a plain
 * String because the document declares it String!, while the rest are wrapped in Input so a caller
 * can omit them rather than send null.
 */
data class MetadataMutation(
    val conversationId: String,
    val firstName: com.apollographql.apollo.api.Input<String>,
    val lastName: com.apollographql.apollo.api.Input<String>,
    val name: com.apollographql.apollo.api.Input<String>,
    val imageFileId: com.apollographql.apollo.api.Input<String>,
    val locale: com.apollographql.apollo.api.Input<String>,
    val timeZone: com.apollographql.apollo.api.Input<String>,
    val phoneNumber: com.apollographql.apollo.api.Input<String>,
    val email: com.apollographql.apollo.api.Input<String>,
    val customParams: com.apollographql.apollo.api.Input<List<CustomParamInput>>
) : ChatMutation<MetadataMutation.Data, MetadataMutation.Data, com.apollographql.apollo.api.Operation.Variables> {

    /**
     * Passes this operation and both flags to Apollo's composer unchanged, so the body reflects
     * queryDocument(), operationId(), name() and variables().
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The id is the fixed hash in OPERATION_DOCUMENT and is not computed from QUERY_DOCUMENT at
     * runtime, so the two must be edited together.
     */
    override fun operationId(): String = OPERATION_DOCUMENT

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): com.apollographql.apollo.api.OperationName = OPERATION_NAME

    // Only inputs flagged as defined are sent with the request.
    @Transient
    private val variables: com.apollographql.apollo.api.Operation.Variables =
        object : com.apollographql.apollo.api.Operation.Variables() {
            // A LinkedHashMap keeps insertion order, so conversationId always comes first. For
            // example, with only email defined and its value null, the map is conversationId
            // followed by email mapped to null: a defined input is included even when its value is
            // null.
            override fun valueMap(): Map<String, Any?> {
                val map = LinkedHashMap<String, Any?>()
                map.put("conversationId", conversationId)
                if (firstName.defined) {
                    map.put("firstName", firstName.value)
                }
                if (lastName.defined) {
                    map.put("lastName", lastName.value)
                }
                if (name.defined) {
                    map.put("name", name.value)
                }
                if (imageFileId.defined) {
                    map.put("imageFileId", imageFileId.value)
                }
                if (locale.defined) {
                    map.put("locale", locale.value)
                }
                if (timeZone.defined) {
                    map.put("timeZone", timeZone.value)
                }
                if (phoneNumber.defined) {
                    map.put("phoneNumber", phoneNumber.value)
                }
                if (email.defined) {
                    map.put("email", email.value)
                }
                if (customParams.defined) {
                    map.put("customParams", customParams.value)
                }
                return map
            }

            // Writes the same variables as valueMap, in the same order and under the same defined
            // checks, so adding a variable means changing both places.
            override fun marshaller(): com.apollographql.apollo.api.internal.InputFieldMarshaller = object : com.apollographql.apollo.api.internal.InputFieldMarshaller {
                override fun marshal(writer: com.apollographql.apollo.api.internal.InputFieldWriter) {
                    writer.writeString("conversationId", conversationId)
                    if (firstName.defined) {
                        writer.writeString("firstName", firstName.value)
                    }
                    if (lastName.defined) {
                        writer.writeString("lastName", lastName.value)
                    }
                    if (name.defined) {
                        writer.writeString("name", name.value)
                    }
                    if (imageFileId.defined) {
                        writer.writeString("imageFileId", imageFileId.value)
                    }
                    if (locale.defined) {
                        writer.writeString("locale", locale.value)
                    }
                    if (timeZone.defined) {
                        writer.writeString("timeZone", timeZone.value)
                    }
                    if (phoneNumber.defined) {
                        writer.writeString("phoneNumber", phoneNumber.value)
                    }
                    if (email.defined) {
                        writer.writeString("email", email.value)
                    }
                    if (customParams.defined) {
                        // A defined but null list passes null to writeList instead of a
                        // ListMarshaller, so no items are written.
                        writer.writeList("customParams", customParams.value?.let { ListMarshaller(it) })
                    }
                }

                // Writes each CustomParamInput as an object through CustomParamInputMarshaller, in
                // list order; an empty list writes no items.
                inner class ListMarshaller(private val list: List<CustomParamInput>) : com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter {
                    override fun write(listItemWriter: com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter) {
                        list.forEach { listItemWriter.writeObject(CustomParamInputMarshaller(it)) }
                    }
                }
            }
        }

    override fun variables(): com.apollographql.apollo.api.Operation.Variables = variables

    /**
     * Each call makes a new DataMapper, and it keeps no state between calls.
     */
    override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> = DataMapper()

    /**
     * Data needs no wrapping, so both type parameters of the operation are Data.
     */
    override fun wrapData(data: Data?): Data? = data

    class DataMapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> {
        /**
         * The !! throws if metadata is absent, in line with FIELDS declaring that field
         * non-optional.
         */
        override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader): Data {
            return Data(
                metadata = responseReader.readObject<Metadata>(Data.FIELDS[0], MetadataMapper)!!
            )
        }
    }

    /**
     * The mutation's result. __typename is always present, while errors may be null or empty.
     * FIELDS lists typename then errors, and MetadataMapper reads them at indexes 0 and 1.
     */
    data class Metadata(
        val __typename: String,
        val errors: List<ErrorCode>?
    ) {
        companion object {
            val FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null),
                com.apollographql.apollo.api.ResponseField.forList("errors", "errors", null, true, null)
            )
        }
    }

    data class Data(
        val metadata: Metadata
    ) : ChatData {
        companion object {
            /**
             * Each argument of the metadata field is recorded as a reference to the variable of
             * the same name, mirroring the argument list in QUERY_DOCUMENT. The false marks the
             * object as non-optional, which DataMapper relies on when it applies !!.
             */
            val FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
                com.apollographql.apollo.api.ResponseField.forObject(
                    "metadata", "metadata",
                    mapOf(
                        "conversationId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "conversationId"
                        ),
                        "firstName" to mapOf("kind" to "Variable", "variableName" to "firstName"),
                        "lastName" to mapOf("kind" to "Variable", "variableName" to "lastName"),
                        "name" to mapOf("kind" to "Variable", "variableName" to "name"),
                        "imageFileId" to mapOf("kind" to "Variable", "variableName" to "imageFileId"),
                        "locale" to mapOf("kind" to "Variable", "variableName" to "locale"),
                        "timeZone" to mapOf("kind" to "Variable", "variableName" to "timeZone"),
                        "phoneNumber" to mapOf("kind" to "Variable", "variableName" to "phoneNumber"),
                        "email" to mapOf("kind" to "Variable", "variableName" to "email"),
                        "customParams" to mapOf("kind" to "Variable", "variableName" to "customParams")
                    ),
                    false,
                    null
                )
            )
        }
    }

    companion object {
        /**
         * The reported name matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: com.apollographql.apollo.api.OperationName = object : com.apollographql.apollo.api.OperationName {
            override fun name(): String = "metadata"
        }
        /**
         * Minified once when the companion object is initialised. The \$ escapes keep Kotlin from
         * reading the GraphQL variable names as string templates.
         */
        val QUERY_DOCUMENT: String = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify(
            "mutation metadata(\$conversationId: String!, \$firstName: String, \$lastName: String, \$name: String, \$imageFileId: String, \$locale: String, \$timeZone: String, \$phoneNumber: String, \$email: String, \$customParams: [CustomParamInput!]) {\n" +
                    "  metadata(conversationId: \$conversationId, firstName: \$firstName, lastName: \$lastName, name: \$name, imageFileId: \$imageFileId, locale: \$locale, timeZone: \$timeZone, phoneNumber: \$phoneNumber, email: \$email, customParams: \$customParams) {\n" +
                    "    __typename\n" +
                    "    errors\n" +
                    "  }\n" +
                    "}"
        )
        /**
         * A constant hash used as the operation id. It has to correspond to QUERY_DOCUMENT for the
         * server to recognise it.
         */
        private const val OPERATION_DOCUMENT: String =
            "1b149c67ef3b907e288d915100f36cda88a2261b778af169037829c09ed68194"
    }
}
