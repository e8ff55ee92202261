/*
 * Defines the Apollo mutation that sends a chosen button in a conversation and parses the message
 * the server returns. Apollo gets the two IDs through variables, builds the request with
 * composeRequestBody and decodes the reply with ResponseParser. ResponseParser passes the
 * sendButton object to FragmentMapper, which reads __typename and hands the Message fragment to
 * MessageMapper. The nested Data, SendButton and Fragments classes mirror the response shape, and
 * each FIELDS array lists the response fields that the mappers read by index. Instances compare
 * and hash by conversationId and buttonId only.
 */
package app.graphql

import app.codec2.Message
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

/**
 * Both IDs are required non-null strings fixed at construction; they feed the variables object,
 * equals, hashCode and toString.
 */
class SendButtonMutation(
        val conversationId: String,
        val buttonId: String
) : ChatMutation<SendButtonMutation.Data, SendButtonMutation.Data, Operation.Variables> {
    @Transient
    val variables: Operation.Variables = object :
            Operation.Variables() {
        // Builds a fresh map on each call; the keys must match the $conversationId and $buttonId
        // variables declared in QUERY_DOCUMENT and the variableName entries in Data.FIELDS.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["conversationId"] = conversationId
            result["buttonId"] = buttonId
            return result
        }

        // Writes the same two values as GraphQL strings under the same names, which Apollo uses
        // when it serializes the variables into the request body.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller {
                            writer ->
                writer.writeString("conversationId", conversationId)
                writer.writeString("buttonId", buttonId)
            }
        }
    }

    /**
     * Fixed identifier for this operation, returned unchanged and available to the request body
     * composer.
     */
    override fun operationId(): String = "1e7ef833708af53bb406fc4a5fdee7e797fdb367d9850eb95314f59f1bd6786f"

    /**
     * Returns the document minified once in the companion object, not a new string per call.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped result type, so the parsed value passes through
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * Returns a new ResponseParser on each call; the parser holds no fields.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseParser()
    }

    class ResponseParser: ResponseFieldMapper<Data> {
        /**
         * Reads the top-level sendButton field described by Data.FIELDS[0] through FragmentMapper;
         * !! turns a null sendButton into a NullPointerException rather than a Data with no
         * result.
         */
        override fun map(reader: ResponseReader): Data {
            return Data(
                    reader.readObject(Data.FIELDS[0], FragmentMapper)!!
            )
        }
    }

    /**
     * Passes this operation to Apollo's composer, which takes the name, document, identifier and
     * variables from it; autoPersistQueries and withQueryDocument decide what goes into the body.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Returns the shared OPERATION_NAME, whose name() is SendButton, the mutation name in
     * QUERY_DOCUMENT.
     */
    override fun name(): OperationName = OPERATION_NAME

    /**
     * The same reference returns true at once; otherwise both objects must be SendButtonMutation
     * with equal conversationId and buttonId, the same fields that hashCode combines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SendButtonMutation) {
            return false
        }

        if (conversationId != other.conversationId) {
            return false
        }

        if (buttonId != other.buttonId) {
            return false
        }

        return true
    }

    /**
     * Combines the two ID hashes with multiplier 31: if conversationId hashes to 1 and buttonId to
     * 2, the result is 31 * 1 + 2 = 33, and swapping them gives 31 * 2 + 1 = 63, so order matters.
     */
    override fun hashCode(): Int {
        var result = conversationId.hashCode()
        result = 31 * result + buttonId.hashCode()

        return result
    }

    override fun toString(): String {
        return "SendButtonMutation(conversationId=$conversationId, buttonId=$buttonId)"
    }

    /**
     * Top-level result holding the single sendButton object, which ResponseParser requires to be
     * non-null.
     */
    class Data(
            val sendButton: SendButton
    ) : ChatData {
        /**
         * Equal when the sendButton values are equal, which in turn compares __typename and the
         * Message fragment.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is Data) {
                return false
            }

            if (sendButton != other.sendButton) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            var result = sendButton.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data(sendButton=$sendButton)"
        }

        companion object {
            /**
             * Describes sendButton as an object whose conversationId and buttonId arguments are
             * Variable references, so Apollo fills them from the variables by variableName; false
             * marks the field as non-optional, and ResponseParser reads this entry at index 0.
             */
            val FIELDS = arrayOf(
                    ResponseField.forObject("sendButton", "sendButton", mapOf<String, Any>(
                            "conversationId" to mapOf<String, Any>(
                                    "kind" to "Variable",
                                    "variableName" to "conversationId"
                            ),
                            "buttonId" to mapOf<String, Any>(
                                    "kind" to "Variable",
                                    "variableName" to "buttonId"
                            )
                    ), false, null)
            )
        }
    }

    /**
     * Holds the sendButton object's __typename and the fields of the Message fragment spread on
     * it; FragmentMapper builds it.
     */
    class SendButton(
            val typename : String,
            val fragments : Fragments
    ) {
        /**
         * Equal when both __typename and the fragments match; the fragment comparison relies on
         * Message.equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is SendButton) {
                return false
            }

            if (typename != other.typename) {
                return false
            }

            if (fragments != other.fragments) {
                return false
            }

            return true
        }

        /**
         * Same 31-based combination as the mutation: the __typename hash times 31, plus the
         * fragments hash.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()

            return result
        }

        /**
         * Prints the field under its GraphQL name __typename, not under the Kotlin property name.
         */
        override fun toString(): String {
            return "SendButton(__typename=$typename, fragments=$fragments)"
        }

        /**
         * Wraps the Message parsed from the ...Message spread, so SendButton compares and prints
         * it as one unit.
         */
        class Fragments(
                val message: Message
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }

                if (other !is Fragments) {
                    return false
                }

                if (message != other.message) {
                    return false
                }

                return true
            }

            override fun hashCode(): Int {
                var result = message.hashCode()
                return result
            }

            override fun toString(): String {
                return "Fragments(message=$message)"
            }

            companion object {
                /**
                 * A forFragment entry under __typename with no type conditions; FragmentMapper
                 * passes it to readFragment at index 0 together with MessageMapper.
                 */
                val FIELDS = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }

        companion object {
            /**
             * FragmentMapper reads __typename only through FIELDS[0], as a required string.
             */
            val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }

    companion object {
        /**
         * Single shared name object whose name() matches the operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                return "SendButton"
            }
        }

        /**
         * Minified once when the companion object initializes, and the backslash-dollar escapes
         * keep literal dollar signs for the GraphQL variables. The mutation asks for __typename
         * and the Message fragment, which selects id, time, author with its metadata, status, and
         * a payload with one inline fragment per payload type. Only the fields of the type the
         * server returns are filled. Inside File, fileType: type aliases the type field, so the
         * response key is fileType.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation SendButton(\$conversationId: String!, \$buttonId: String!) {\n" +
                "  sendButton(conversationId: \$conversationId, buttonId: \$buttonId) {\n" +
                "    __typename\n" +
                "    ...Message\n" +
                "  }\n" +
                "}\n" +
                "fragment Message on Message {\n" +
                "  __typename\n" +
                "  id\n" +
                "  time\n" +
                "  author {\n" +
                "    __typename\n" +
                "    appId\n" +
                "    userId\n" +
                "    metadata {\n" +
                "      __typename\n" +
                "      instanceId\n" +
                "      appId\n" +
                "      userId\n" +
                "      firstName\n" +
                "      lastName\n" +
                "      profilePictureUrl\n" +
                "    }\n" +
                "  }\n" +
                "  payload {\n" +
                "    __typename\n" +
                "    ... on Text {\n" +
                "      value\n" +
                "    }\n" +
                "    ... on File {\n" +
                "      fileId\n" +
                "      url\n" +
                "      fileType: type\n" +
                "      dimensions {\n" +
                "        __typename\n" +
                "        width\n" +
                "        height\n" +
                "      }\n" +
                "    }\n" +
                "    ... on Button {\n" +
                "      buttonId\n" +
                "    }\n" +
                "    ... on UrlButtonTemplate {\n" +
                "      message\n" +
                "      caption\n" +
                "      url\n" +
                "    }\n" +
                "    ... on CallButtonTemplate {\n" +
                "      message\n" +
                "      caption\n" +
                "      phoneNumber\n" +
                "    }\n" +
                "    ... on QuickButtonsTemplate {\n" +
                "      message\n" +
                "      buttons {\n" +
                "        __typename\n" +
                "        caption\n" +
                "        buttonId\n" +
                "      }\n" +
                "    }\n" +
                "    ... on PersistentButtonsTemplate {\n" +
                "      message\n" +
                "      buttons {\n" +
                "        __typename\n" +
                "        ... on ActionButtonDefault {\n" +
                "          caption\n" +
                "          buttonId\n" +
                "        }\n" +
                "        ... on ActionButtonUrl {\n" +
                "          caption\n" +
                "          url\n" +
                "        }\n" +
                "        ... on ActionButtonCall {\n" +
                "          caption\n" +
                "          phoneNumber\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "    ... on ImageTemplate {\n" +
                "      url\n" +
                "      dimensions {\n" +
                "        __typename\n" +
                "        width\n" +
                "        height\n" +
                "      }\n" +
                "      buttons {\n" +
                "        __typename\n" +
                "        ... on ActionButtonDefault {\n" +
                "          caption\n" +
                "          buttonId\n" +
                "        }\n" +
                "        ... on ActionButtonUrl {\n" +
                "          caption\n" +
                "          url\n" +
                "        }\n" +
                "        ... on ActionButtonCall {\n" +
                "          caption\n" +
                "          phoneNumber\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "    ... on CarouselTemplate {\n" +
                "      ratio\n" +
                "      elements {\n" +
                "        __typename\n" +
                "        title\n" +
                "        subtitle\n" +
                "        imageUrl\n" +
                "        buttons {\n" +
                "          __typename\n" +
                "          ... on ActionButtonDefault {\n" +
                "            caption\n" +
                "            buttonId\n" +
                "          }\n" +
                "          ... on ActionButtonUrl {\n" +
                "            caption\n" +
                "            url\n" +
                "          }\n" +
                "          ... on ActionButtonCall {\n" +
                "            caption\n" +
                "            phoneNumber\n" +
                "          }\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "    ... on TypingOn {\n" +
                "      placeholder\n" +
                "    }\n" +
                "    ... on LocationTemplate {\n" +
                "      message\n" +
                "    }\n" +
                "    ... on Location {\n" +
                "      latitude\n" +
                "      longitude\n" +
                "    }\n" +
                "    ... on VideoTemplate {\n" +
                "      url\n" +
                "      buttons {\n" +
                "        __typename\n" +
                "        ... on ActionButtonDefault {\n" +
                "          caption\n" +
                "          buttonId\n" +
                "        }\n" +
                "        ... on ActionButtonUrl {\n" +
                "          caption\n" +
                "          url\n" +
                "        }\n" +
                "        ... on ActionButtonCall {\n" +
                "          caption\n" +
                "          phoneNumber\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "    ... on AudioTemplate {\n" +
                "      url\n" +
                "    }\n" +
                "    ... on Announcement {\n" +
                "      text\n" +
                "      visibility\n" +
                "    }\n" +
                "  }\n" +
                "  status\n" +
                "}")
    }
}
