/*
 * Defines the Apollo mutation that sends a conversationId and a previewText and gets back one
 * string. The variables object supplies both strings, and composeRequestBody hands the operation
 * to Apollo's composer. ResponseParser reads the top-level updateMessagePreview string straight
 * into Data, with no separate mapper object. Instances compare and hash by both inputs.
 */
package app.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

class UpdateMessagePreviewMutation(
    val conversationId: String,
    val previewText: String
) : ChatMutation<UpdateMessagePreviewMutation.Data, UpdateMessagePreviewMutation.Data, Operation.Variables> {
    @Transient
    val variables: Operation.Variables = object :
        Operation.Variables() {
        // The keys must match $conversationId and $previewText in QUERY_DOCUMENT and the
        // variableName entries in Data.FIELDS.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["conversationId"] = conversationId
            result["previewText"] = previewText
            return result
        }

        // Writes both values as GraphQL strings under the same names when Apollo serializes the
        // variables.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller {
                    writer ->
                writer.writeString("conversationId", conversationId)
                writer.writeString("previewText", previewText)
            }
        }
    }

    /**
     * Fixed identifier handed to Apollo, returned unchanged on every call.
     */
    override fun operationId(): String = "702cea7b15555bddc22b56ac566d403ec4e434d1aa527d48a001020e0f40c812"

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseParser()
    }

    class ResponseParser: ResponseFieldMapper<Data> {
        /**
         * The result is a scalar, so it is read directly from Data.FIELDS[0]; !! makes a null
         * result throw NullPointerException instead of producing Data.
         */
        override fun map(reader: ResponseReader): Data {
            return Data(
                reader.readString(Data.FIELDS[0])!!
            )
        }
    }

    /**
     * Apollo's composer takes the name, document, identifier and variables from this operation;
     * the two flags choose what it writes into the body.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is UpdateMessagePreviewMutation) {
            return false
        }

        if (conversationId != other.conversationId) {
            return false
        }

        if (previewText != other.previewText) {
            return false
        }

        return true
    }

    /**
     * Uses the same 31-based combination: if conversationId hashes to 3 and previewText to 4, the
     * result is 31 * 3 + 4 = 97.
     */
    override fun hashCode(): Int {
        var result = conversationId.hashCode()
        result = 31 * result + previewText.hashCode()

        return result
    }

    override fun toString(): String {
        return "UpdateMessagePreviewMutation(conversationId=$conversationId, previewText=$previewText)"
    }

    /**
     * Holds the string the server returns for updateMessagePreview, which ResponseParser requires
     * to be non-null.
     */
    class Data(
        val updateMessagePreview: String
    ) : ChatData {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is Data) {
                return false
            }

            if (updateMessagePreview != other.updateMessagePreview) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            var result = updateMessagePreview.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data(updateMessagePreview=$updateMessagePreview)"
        }

        companion object {
            /**
             * A scalar string field whose two arguments are Variable references, resolved from the
             * variables by variableName; false marks it as required.
             */
            val FIELDS = arrayOf(
                ResponseField.forString("updateMessagePreview", "updateMessagePreview", mapOf<String, Any>(
                    "conversationId" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "conversationId"
                    ),
                    "previewText" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "previewText"
                    )
                ), false, null)
            )
        }
    }

    companion object {
        /**
         * Matches the operation name UpdateMessagePreview written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                return "UpdateMessagePreview"
            }
        }

        /**
         * Minified once when the companion object initializes; the mutation selects no sub-fields
         * because updateMessagePreview returns a scalar string.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation UpdateMessagePreview(\$conversationId: String!, \$previewText: String!) {\n" +
            "  updateMessagePreview(conversationId: \$conversationId, previewText: \$previewText)\n" +
            "}")
    }
}
