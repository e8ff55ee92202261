/*
 * Describes one page of a conversation's message history as an Apollo GraphQL query and turns the
 * server's reply into typed objects. A caller builds the query from a conversation id and an
 * offset. The request is built from QUERY_DOCUMENT, operationId() and variables(), all handed to
 * OperationRequestBodyComposer through composeRequestBody. The reply goes through
 * MessagesQueryMapper into Data, which holds Messages, its Edge list, each Node and the Message
 * fragment wrapped in Fragments. The FIELDS arrays on the nested classes name the response keys
 * that readers look up, and must stay in line with the selections in QUERY_DOCUMENT.
 */
package app.graphql

import app.codec2.Message
import app.graphql.type.CustomType
import okio.ByteString

class MessagesQuery(
    val conversationId: String,
    offset: Long
) : ChatQuery<MessagesQuery.Data, MessagesQuery.Data, com.apollographql.apollo.api.Operation.Variables> {
    /**
     * The Long argument is kept behind the Any type but still holds a boxed Long, so equals and
     * hashCode below compare and hash it by its Long value.
     */
    val offset: Any = offset

    /**
     * Fixed page size of 30 for every instance. It is not a constructor argument, yet it takes
     * part in toString, equals and hashCode, and it is declared as a variable in the query text.
     */
    val entriesPerPage: Int = 30

    @Transient
    val variables: MessagePageVariables = MessagePageVariables(this)

    /**
     * Fixed identifier for this operation, returned unchanged on every call and independent of the
     * variables.
     */
    override fun operationId(): String {
        return "850a408aba5b46874bbd69340cb953158dcebe3e27d65895b734600902cf03ca"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Data is both the parsed type and the wrapped type, so the parsed result passes through
     * unchanged, including null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> {
        return MessagesQueryMapper()
    }

    /**
     * Delegates to Apollo's OperationRequestBodyComposer with this query. The two flags decide
     * whether the request sends the operationId() value for persisted queries and whether it
     * carries the QUERY_DOCUMENT text.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString {
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun variables(): com.apollographql.apollo.api.Operation.Variables {
        return variables
    }

    override fun toString(): String = "MessagesQuery(conversationId=$conversationId, offset=$offset, entriesPerPage=$entriesPerPage)"

    /**
     * Combines the same three values that equals compares. Example: conversationId "a" (hash 97)
     * and offset 0L (hash 0) give 31*97 + 0 = 3007; adding page size 30 gives 31*3007 + 30 =
     * 93247.
     */
    override fun hashCode(): Int {
        var result = conversationId.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + entriesPerPage
        return result
    }

    /**
     * Queries are equal when conversation, offset and page size all match, so two instances built
     * from the same arguments work interchangeably as map or set keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessagesQuery) return false

        if (conversationId != other.conversationId) return false
        if (offset != other.offset) return false
        if (entriesPerPage != other.entriesPerPage) return false

        return true
    }

    override fun name(): com.apollographql.apollo.api.OperationName = OPERATION_NAME

    /**
     * One page of results. next is read through the LONG custom scalar and may be null; it is
     * typed Any?, so its runtime type depends on the adapter registered for that scalar.
     */
    class Messages(
        val __typename: String,
        val next: Any?,
        edges: ArrayList<Edge>
    ) {
        /**
         * The ArrayList passed in is stored as is under the read-only List type, so later changes
         * to that list show through this property.
         */
        val edges: List<Edge> = edges

        override fun toString(): String = "Messages(__typename=$__typename, next=$next, edges=$edges)"

        companion object {
            /**
             * Response keys in the order __typename, next, edges. next is the only optional field,
             * and edges is a list that may not be null.
             */
            val FIELDS = arrayOf(
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null),
                com.apollographql.apollo.api.ResponseField.forCustomType("next", "next", null, true, CustomType.LONG, null),
                com.apollographql.apollo.api.ResponseField.forList("edges", "edges", null, false, null)
            )
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (next?.hashCode() ?: 0)
            result = 31 * result + edges.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Messages) return false

            if (__typename != other.__typename) return false
            if (next != other.next) return false
            if (edges != other.edges) return false

            return true
        }
    }

    /**
     * One entry of the page, wrapping the single non-null object read from the "node" key.
     */
    class Edge(
        val __typename: String,
        val node: Node
    ) {
        override fun toString(): String = "Edge(__typename=$__typename, node=$node)"

        companion object {
            val FIELDS = arrayOf(
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null),
                com.apollographql.apollo.api.ResponseField.forObject("node", "node", null, false, null)
            )
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + node.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Edge) return false

            if (__typename != other.__typename) return false
            if (node != other.node) return false

            return true
        }
    }

    /**
     * A message node whose fragments hold the Message read from the Message fragment spread in the
     * query text.
     */
    class Node(
        val __typename: String,
        val fragments: Fragments
    ) {
        override fun toString(): String = "Node(__typename=$__typename, fragments=$fragments)"

        companion object {
            val FIELDS = arrayOf(
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null),
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Node) return false

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        /**
         * Holds the parsed Message fragment; equality and hash depend on message alone.
         */
        class Fragments(
            val message: Message
        ) {
            override fun toString(): String = "Fragments(message=$message)"

            companion object {
                /**
                 * The fragment is read under the __typename key, the same way SendFileReader
                 * passes SendFile.Fragments.FIELDS[0] to readFragment.
                 */
                val FIELDS = arrayOf(
                    com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", null)
                )
            }

            override fun hashCode(): Int {
                var result = message.hashCode()
                return result
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (message != other.message) return false

                return true
            }
        }
    }

    /**
     * Returned by responseFieldMapper() to parse the reply: it reads the messages object through
     * MessageMapper2 and wraps it in Data.
     */
    class MessagesQueryMapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> {
        override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader): Data {
            // If readObject returns null, !! throws NullPointerException, so parsing fails instead
            // of producing a Data with no messages.
            return Data(
                responseReader.readObject(Data.FIELDS[0], MessageMapper2)!!
            )
        }
    }

    class Data(val messages: Messages) : ChatData {
        override fun toString(): String = "Data(messages=$messages)"

        companion object {
            /**
             * The argument map ties each argument of the messages field to the operation variable
             * of the same name, matching messages(conversationId:, offset:, entriesPerPage:) in
             * QUERY_DOCUMENT. MessagesQueryMapper reads this entry as FIELDS[0].
             */
            val FIELDS = arrayOf(
                com.apollographql.apollo.api.ResponseField.forObject(
                    "messages",
                    "messages",
                    mapOf("conversationId" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "conversationId"),
                        "offset" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "offset"),
                        "entriesPerPage" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "entriesPerPage")),
                    false,
                    null)
            )
        }

        override fun hashCode(): Int {
            return messages.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (messages != other.messages) return false

            return true
        }
    }

    companion object {
        /**
         * Each $ is written as ${'$'} because $ starts a template in a Kotlin raw string. The text
         * is minified once, when the companion is initialised. The query selects next and edges,
         * and each node spreads the Message fragment. In that fragment, payload has one inline
         * fragment per payload type, and File's type field is aliased as fileType.
         */
        val QUERY_DOCUMENT = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("""query Messages(${'$'}conversationId: String!, ${'$'}offset: Long!, ${'$'}entriesPerPage: Int!) {
  messages(conversationId: ${'$'}conversationId, offset: ${'$'}offset, entriesPerPage: ${'$'}entriesPerPage) {
    __typename
    next
    edges {
      __typename
      node {
        __typename
        ...Message
      }
    }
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
         * Returns "Messages", the same name the query text declares after the query keyword.
         */
        val OPERATION_NAME = object : com.apollographql.apollo.api.OperationName {
            override fun name(): String {
                return "Messages"
            }
        }
    }

}
