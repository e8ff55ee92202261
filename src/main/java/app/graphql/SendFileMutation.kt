package app.graphql

import app.codec2.Message
import okio.g_2

class SendFileMutation(
    val conversationId: String,
    val fileId: String
) : T5.l_2<SendFileMutation.Data, SendFileMutation.Data, T5.m_2.c_2> {
    @Transient
    val variables: T5.m_2.c_2 = object : T5.m_2.c_2() {
        override fun b(): V5.f_2 {
            return object : V5.f_2 {
                override fun a(writer: V5.g_2) {
                    writer.a("conversationId", conversationId)
                    writer.a("fileId", fileId)
                }
            }
        }

        override fun c(): MutableMap<String, Any> {
            return mutableMapOf<String, Any>().also {
                it["conversationId"] = conversationId
                it["fileId"] = fileId
            }
        }
    }

    override fun d(): String {
        return "3c0b3e83351676dab9a513c09288ea7134b2d93f77e5a0e48d569a55ba467844"
    }

    override fun b(): String {
        return QUERY_DOCUMENT
    }

    override fun c(data: Data?): Data? {
        return data
    }

    override fun e(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: T5.s_2): g_2 {
        return V5.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun f(): T5.m_2.c_2 {
        return variables
    }

    override fun a(): V5.m_2<Data> {
        return SendFileMutationMapper()
    }

    override fun hashCode(): Int {
        var result = conversationId.hashCode()
        result = 31 * result + fileId.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendFileMutation) return false

        if (conversationId != other.conversationId) return false
        if (fileId != other.fileId) return false

        return true
    }

    override fun name(): T5.n_2 = OPERATION_NAME

    override fun toString(): String = "SendFileMutation(conversationId=$conversationId, fileId=$fileId)"

    data class Data(val sendFile: SendFile) : T5.m_2.b_2 {
        companion object {
            val FIELDS = arrayOf(
                T5.q_2.g.h(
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

    class SendFileMutationMapper : V5.m_2<Data> {
        override fun a(responseReader: V5.n_2): Data {
            return Data(
                responseReader.k(Data.FIELDS[0], SendFileReader)!!
            )
        }
    }

    data class SendFile(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS = arrayOf(
                T5.q_2.g.i("__typename", "__typename", null, false, null),
                T5.q_2.g.i("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(val message: Message) {
            companion object {
                val FIELDS = arrayOf(
                    T5.q_2.g.e("__typename", "__typename", null)
                )
            }
        }
    }

    companion object {
        val QUERY_DOCUMENT = V5.k_2.a("""mutation sendFile(${'$'}conversationId: String!, ${'$'}fileId: String!) {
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

        val OPERATION_NAME = object : T5.n_2 {
            override fun name(): String {
                return "sendFile"
            }
        }
    }
}
