/*
 * Describes the SendText mutation, which posts a text to a conversation and reads back the result
 * as a Message fragment. The arguments live on the data class. An anonymous Variables object
 * exposes them as a map, and the inner SendTextVariablesWriter writes them into the request. The
 * request body comes from the operation name, the minified query document and the operation id. On
 * response, SendTextResponseMapper reads the sendText object through SendTextFieldMapper, which
 * reads the fragment through MessageFieldMapper, and the result is wrapped in Data.
 */
package app.graphql

import app.codec2.Message

data class SendTextMutation(val conversationId: String, val text: String) : ChatMutation<SendTextMutation.Data, SendTextMutation.Data, com.apollographql.apollo.api.Operation.Variables> {
    /**
     * The anonymous object captures this mutation, so its map and its writer both read
     * conversationId and text from the constructor. It is transient, so JVM serialization skips
     * it.
     */
    @Transient
    val variables: com.apollographql.apollo.api.Operation.Variables = object : com.apollographql.apollo.api.Operation.Variables() {
            // Returns a new inner writer on each call. Because the writer is an inner class, it
            // reads the arguments of the enclosing mutation.
            override fun marshaller() =
                SendTextVariablesWriter()

            override fun valueMap(): Map<String, Any> {
                // Insertion order is conversationId, then text, which matches the order of the
                // variables in the query document.
                val elements = linkedMapOf<String, Any>()
                elements.put("conversationId", conversationId)
                elements.put("text", text)
                return elements
            }
        }

    override fun variables(): com.apollographql.apollo.api.Operation.Variables = variables

    override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> = SendTextResponseMapper()

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the parsed type and the wrapped type, so it passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Holds the __typename of the returned object and the Message parsed from the ...Message
     * fragment spread in the query.
     */
    data class SendText(
        val __typename: String,
        val fragments: Fragments
    ) {

        /**
         * Groups the fragment results. There is only Message here, which matches the single
         * fragment spread on sendText.
         */
        data class Fragments(
            val message: Message
        ) {

            companion object {
                /**
                 * The one fragment field is read under the __typename key. SendTextFieldMapper
                 * takes entry 0 of this array when it calls readFragment.
                 */
                @JvmField
                val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
                    com.apollographql.apollo.api.ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )

                )
            }
        }

        companion object {
            /**
             * SendTextFieldMapper reads only entry 0 of this array, which gives the non-optional
             * __typename string.
             */
            @JvmField
            val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
                com.apollographql.apollo.api.ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                com.apollographql.apollo.api.ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )
        }
    }

    /**
     * Holds the sendText object, the only top-level field the mutation selects.
     */
    data class Data(@JvmField val sendText: SendText) : ChatData {

        companion object {
            /**
             * The sendText arguments are bound to the conversationId and text variables. The false
             * marks the object as not optional, which matches the non-null assertion in
             * SendTextResponseMapper.
             */
            @JvmField
            val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
                com.apollographql.apollo.api.ResponseField.forObject(
                    "sendText",
                    "sendText",
                    mapOf(
                        "conversationId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "conversationId"
                        ),
                        "text" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "text"
                        )
                    ),
                    false,
                    null
                )

            )
        }
    }

    /**
     * Fixed operation identifier passed to the request composer along with the autoPersist flag.
     */
    override fun operationId(): String = "d7ff39efb16a3779030231b55efaf3b24c92f941ec82d084e21ba8b7f4e364e2"

    /**
     * autoPersist, withQueryDocument and the scalar adapters are passed through unchanged.
     * Apollo's composer decides from them what goes into the body.
     */
    override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString {
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)
    }
    
    companion object {
        /**
         * Selects __typename plus the Message fragment for the sendText result. The fragment reads
         * the message id, time, author with metadata, a payload whose fields depend on its
         * concrete type (text, file, buttons, templates, location, typing and announcement among
         * them) and status. Minifying happens once, when the companion object is initialized.
         */
        val QUERY_DOCUMENT: String = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("mutation SendText(\$conversationId: String!, \$text: String!) {\n  sendText(conversationId: \$conversationId, text: \$text) {\n    __typename\n    ...Message\n  }\n}\nfragment Message on Message {\n  __typename\n  id\n  time\n  author {\n    __typename\n    appId\n    userId\n    metadata {\n      __typename\n      instanceId\n      appId\n      userId\n      firstName\n      lastName\n      profilePictureUrl\n    }\n  }\n  payload {\n    __typename\n    ... on Text {\n      value\n    }\n    ... on File {\n      fileId\n      url\n      fileType: type\n      dimensions {\n        __typename\n        width\n        height\n      }\n    }\n    ... on Button {\n      buttonId\n    }\n    ... on UrlButtonTemplate {\n      message\n      caption\n      url\n    }\n    ... on CallButtonTemplate {\n      message\n      caption\n      phoneNumber\n    }\n    ... on QuickButtonsTemplate {\n      message\n      buttons {\n        __typename\n        caption\n        buttonId\n      }\n    }\n    ... on PersistentButtonsTemplate {\n      message\n      buttons {\n        __typename\n        ... on ActionButtonDefault {\n          caption\n          buttonId\n        }\n        ... on ActionButtonUrl {\n          caption\n          url\n        }\n        ... on ActionButtonCall {\n          caption\n          phoneNumber\n        }\n      }\n    }\n    ... on ImageTemplate {\n      url\n      dimensions {\n        __typename\n        width\n        height\n      }\n      buttons {\n        __typename\n        ... on ActionButtonDefault {\n          caption\n          buttonId\n        }\n        ... on ActionButtonUrl {\n          caption\n          url\n        }\n        ... on ActionButtonCall {\n          caption\n          phoneNumber\n        }\n      }\n    }\n    ... on CarouselTemplate {\n      ratio\n      elements {\n        __typename\n        title\n        subtitle\n        imageUrl\n        buttons {\n          __typename\n          ... on ActionButtonDefault {\n            caption\n            buttonId\n          }\n          ... on ActionButtonUrl {\n            caption\n            url\n          }\n          ... on ActionButtonCall {\n            caption\n            phoneNumber\n          }\n        }\n      }\n    }\n    ... on TypingOn {\n      placeholder\n    }\n    ... on LocationTemplate {\n      message\n    }\n    ... on Location {\n      latitude\n      longitude\n    }\n    ... on VideoTemplate {\n      url\n      buttons {\n        __typename\n        ... on ActionButtonDefault {\n          caption\n          buttonId\n        }\n        ... on ActionButtonUrl {\n          caption\n          url\n        }\n        ... on ActionButtonCall {\n          caption\n          phoneNumber\n        }\n      }\n    }\n    ... on AudioTemplate {\n      url\n    }\n    ... on Announcement {\n      text\n      visibility\n    }\n  }\n  status\n}")
        val OPERATION_NAME: com.apollographql.apollo.api.OperationName = object : com.apollographql.apollo.api.OperationName {
            // Returns the same name that the query document declares for the operation.
            override fun name(): String {
                return "SendText"
            }
        }
    }

    override fun name() = OPERATION_NAME

    /**
     * As an inner class it reads the enclosing mutation's fields. It writes both as plain strings,
     * in the same order as valueMap.
     */
    inner class SendTextVariablesWriter : com.apollographql.apollo.api.internal.InputFieldMarshaller {
        override fun marshal(writer: com.apollographql.apollo.api.internal.InputFieldWriter) {
            writer.writeString("conversationId", conversationId)
            writer.writeString("text", text)
        }
    }

    class SendTextResponseMapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> {
        override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader): Data {
            // The non-null assertion turns a missing sendText object into a NullPointerException,
            // since that field is declared not optional.
            val sendText = responseReader.readObject(Data.RESPONSE_FIELDS[0], SendTextFieldMapper)!!
            return Data(sendText)
        }
    }
}
