/*
 * Sends a file id to a conversation as an Apollo GraphQL mutation and parses the Message returned
 * in the reply. The two constructor values feed the anonymous variables object, which writes them
 * into the request and also lists them in a map. SendFileMutationMapper parses the reply and hands
 * the sendFile object to SendFileReader. That reader fills SendFile with its __typename and the
 * Message held in Fragments. Data, SendFile and Fragments are data classes, so their equality is
 * generated from their properties.
 */
package app.graphql

import app.codec2.Message
import okio.ByteString

class SendFileMutation(
    val conversationId: String,
    val fileId: String
) : ChatMutation<SendFileMutation.Data, SendFileMutation.Data, com.apollographql.apollo.api.Operation.Variables> {
    @Transient
    val variables: com.apollographql.apollo.api.Operation.Variables = object : com.apollographql.apollo.api.Operation.Variables() {
        override fun marshaller(): com.apollographql.apollo.api.internal.InputFieldMarshaller {
            return object : com.apollographql.apollo.api.internal.InputFieldMarshaller {
                override fun marshal(writer: com.apollographql.apollo.api.internal.InputFieldWriter) {
                    // Both keys must match the $conversationId and $fileId variables declared in
                    // QUERY_DOCUMENT, and both values are written as plain strings.
                    writer.writeString("conversationId", conversationId)
                    writer.writeString("fileId", fileId)
                }
            }
        }

        // Returns the same two entries as the marshaller, in a new mutable map on each call. If a
        // variable is added, both methods must be updated together.
        override fun valueMap(): MutableMap<String, Any> {
            return mutableMapOf<String, Any>().also {
                it["conversationId"] = conversationId
                it["fileId"] = fileId
            }
        }
    }

    /**
     * Fixed identifier for this mutation, independent of the variable values.
     */
    override fun operationId(): String {
        return "3c0b3e83351676dab9a513c09288ea7134b2d93f77e5a0e48d569a55ba467844"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * The flags choose whether the request sends the operationId() value for persisted queries and
     * whether it includes the QUERY_DOCUMENT text.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString {
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun variables(): com.apollographql.apollo.api.Operation.Variables {
        return variables
    }

    override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> {
        return SendFileMutationMapper()
    }

    /**
     * Example: conversationId "a" (hash 97) and fileId "b" (hash 98) give 31*97 + 98 = 3105.
     */
    override fun hashCode(): Int {
        var result = conversationId.hashCode()
        result = 31 * result + fileId.hashCode()
        return result
    }

    /**
     * Equal when both ids match, which keeps it consistent with hashCode above.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendFileMutation) return false

        if (conversationId != other.conversationId) return false
        if (fileId != other.fileId) return false

        return true
    }

    override fun name(): com.apollographql.apollo.api.OperationName = OPERATION_NAME

    override fun toString(): String = "SendFileMutation(conversationId=$conversationId, fileId=$fileId)"

    /**
     * Top level of the reply; as a data class it gets equals, hashCode and toString from its
     * single sendFile property.
     */
    data class Data(val sendFile: SendFile) : ChatData {
        companion object {
            /**
             * The argument map binds the two arguments of sendFile to the operation variables of
             * the same names. SendFileMutationMapper reads this entry as FIELDS[0].
             */
            val FIELDS = arrayOf(
                com.apollographql.apollo.api.ResponseField.forObject(
                    "sendFile",
                    "sendFile",
                    mapOf(
                        "conversationId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "conversationId"),
                        "fileId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "fileId")),
                    false,
                    null)
            )
        }
    }

    /**
     * Returned by responseFieldMapper(); it reads the sendFile object with SendFileReader and
     * wraps it in Data.
     */
    class SendFileMutationMapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> {
        override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader): Data {
            // A null sendFile object makes !! throw NullPointerException, so parsing fails instead
            // of producing a Data without a message.
            return Data(
                responseReader.readObject(Data.FIELDS[0], SendFileReader)!!
            )
        }
    }

    /**
     * The returned object: its __typename and the Message parsed from the fragment spread.
     * SendFileReader reads FIELDS[0] for the type name.
     */
    data class SendFile(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS = arrayOf(
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null),
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        /**
         * Wraps the Message fragment; its single FIELDS entry is the key that SendFileReader
         * passes to readFragment together with MessageFragmentMapper.
         */
        data class Fragments(val message: Message) {
            companion object {
                val FIELDS = arrayOf(
                    com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    companion object {
        /**
         * Each $ is written as ${'$'} because $ begins a template in a Kotlin raw string. The
         * mutation selects __typename and spreads a Message fragment with the same text as the one
         * in MessagesQuery. The two copies live in separate strings, so an edit to one does not
         * reach the other.
         */
        val QUERY_DOCUMENT = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("""mutation sendFile(${'$'}conversationId: String!, ${'$'}fileId: String!) {
  sendFile(conversationId: ${'$'}conversationId, fileId: ${'$'}fileId) {
    __typename
    ...Message
  }
}
fragment Message on Message {
  __typename
  id
  time
  author {
    __typename
    appId
    userId
    metadata {
      __typename
      instanceId
      appId
      userId
      firstName
      lastName
      profilePictureUrl
    }
  }
  payload {
    __typename
    ... on Text {
      value
    }
    ... on File {
      fileId
      url
      fileType: type
      dimensions {
        __typename
        width
        height
      }
    }
    ... on Button {
      buttonId
    }
    ... on UrlButtonTemplate {
      message
      caption
      url
    }
    ... on CallButtonTemplate {
      message
      caption
      phoneNumber
    }
    ... on QuickButtonsTemplate {
      message
      buttons {
        __typename
        caption
        buttonId
      }
    }
    ... on PersistentButtonsTemplate {
      message
      buttons {
        __typename
        ... on ActionButtonDefault {
          caption
          buttonId
        }
        ... on ActionButtonUrl {
          caption
          url
        }
        ... on ActionButtonCall {
          caption
          phoneNumber
        }
      }
    }
    ... on ImageTemplate {
      url
      dimensions {
        __typename
        width
        height
      }
      buttons {
        __typename
        ... on ActionButtonDefault {
          caption
          buttonId
        }
        ... on ActionButtonUrl {
          caption
          url
        }
        ... on ActionButtonCall {
          caption
          phoneNumber
        }
      }
    }
    ... on CarouselTemplate {
      ratio
      elements {
        __typename
        title
        subtitle
        imageUrl
        buttons {
          __typename
          ... on ActionButtonDefault {
            caption
            buttonId
          }
          ... on ActionButtonUrl {
            caption
            url
          }
          ... on ActionButtonCall {
            caption
            phoneNumber
          }
        }
      }
    }
    ... on TypingOn {
      placeholder
    }
    ... on LocationTemplate {
      message
    }
    ... on Location {
      latitude
      longitude
    }
    ... on VideoTemplate {
      url
      buttons {
        __typename
        ... on ActionButtonDefault {
          caption
          buttonId
        }
        ... on ActionButtonUrl {
          caption
          url
        }
        ... on ActionButtonCall {
          caption
          phoneNumber
        }
      }
    }
    ... on AudioTemplate {
      url
    }
    ... on Announcement {
      text
      visibility
    }
  }
  status
}""")

        /**
         * Returns "sendFile", the name that the mutation text declares.
         */
        val OPERATION_NAME = object : com.apollographql.apollo.api.OperationName {
            override fun name(): String {
                return "sendFile"
            }
        }
    }
}
