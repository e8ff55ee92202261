package app.graphql

import app.codec2.Message
import app.type.CustomType
import okio.g_2

class MessagesQuery(
    val conversationId: String,
    offset: Long
) : T5.o_2<MessagesQuery.Data, MessagesQuery.Data, T5.m_2.c_2> {
    val offset: Any = offset

    val entriesPerPage: Int = 30

    @Transient
    val variables: MessagePageVariables = MessagePageVariables(this)

    override fun d(): String {
        return "850a408aba5b46874bbd69340cb953158dcebe3e27d65895b734600902cf03ca"
    }

    override fun b(): String {
        return QUERY_DOCUMENT
    }

    override fun c(data: Data?): Data? {
        return data
    }

    override fun a(): V5.m_2<Data> {
        return MessagesQueryMapper()
    }

    override fun e(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: T5.s_2): g_2 {
        return V5.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun f(): T5.m_2.c_2 {
        return variables
    }

    override fun toString(): String = "MessagesQuery(conversationId=$conversationId, offset=$offset, entriesPerPage=$entriesPerPage)"

    override fun hashCode(): Int {
        var result = conversationId.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + entriesPerPage
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessagesQuery) return false

        if (conversationId != other.conversationId) return false
        if (offset != other.offset) return false
        if (entriesPerPage != other.entriesPerPage) return false

        return true
    }

    override fun name(): T5.n_2 = OPERATION_NAME

    class Messages(
        val __typename: String,
        val next: Any?,
        edges: ArrayList<Edge>
    ) {
        val edges: List<Edge> = edges

        override fun toString(): String = "Messages(__typename=$__typename, next=$next, edges=$edges)"

        companion object {
            val FIELDS = arrayOf(
                T5.q_2.g.i("__typename", "__typename", null, false, null),
                T5.q_2.g.b("next", "next", null, true, CustomType.LONG, null),
                T5.q_2.g.g("edges", "edges", null, false, null)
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

    class Edge(
        val __typename: String,
        val node: Node
    ) {
        override fun toString(): String = "Edge(__typename=$__typename, node=$node)"

        companion object {
            val FIELDS = arrayOf(
                T5.q_2.g.i("__typename", "__typename", null, false, null),
                T5.q_2.g.h("node", "node", null, false, null)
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

    class Node(
        val __typename: String,
        val fragments: Fragments
    ) {
        override fun toString(): String = "Node(__typename=$__typename, fragments=$fragments)"

        companion object {
            val FIELDS = arrayOf(
                T5.q_2.g.i("__typename", "__typename", null, false, null),
                T5.q_2.g.i("__typename", "__typename", null, false, null)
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

        class Fragments(
            val message: Message
        ) {
            override fun toString(): String = "Fragments(message=$message)"

            companion object {
                val FIELDS = arrayOf(
                    T5.q_2.g.e("__typename", "__typename", null)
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

    class MessagesQueryMapper : V5.m_2<Data> {
        override fun a(responseReader: V5.n_2): Data {
            return Data(
                responseReader.k(Data.FIELDS[0], MessageMapper)!!
            )
        }
    }

    class Data(val messages: Messages) : T5.m_2.b_2 {
        override fun toString(): String = "Data(messages=$messages)"

        companion object {
            val FIELDS = arrayOf(
                T5.q_2.g.h(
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
        val QUERY_DOCUMENT = V5.k_2.a("""query Messages(${'$'}conversationId: String!, ${'$'}offset: Long!, ${'$'}entriesPerPage: Int!) {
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

        val OPERATION_NAME = object : T5.n_2 {
            override fun name(): String {
                return "Messages"
            }
        }
    }

}
