/*
 * Describes the NewMessage GraphQL subscription for one conversation and how its response is
 * parsed. The conversationId from the constructor feeds the variables object, which exposes it as
 * a map and writes it as a string, and it also drives equals, hashCode and toString. Parsing
 * starts at Data1Mapper, which reads the newMessage field with NewMessageReader; that reader takes
 * __typename and hands the Message fragment to MessageReader. The query text, operation name and
 * id live in the companion object and are shared by all instances.
 */
package app.graphql

import app.codec2.Message

class NewMessageSubscription constructor(
  conversationId: kotlin.String
) : ChatSubscription<NewMessageSubscription.Data, NewMessageSubscription.Data, com.apollographql.apollo.api.Operation.Variables> {
  /**
   * Non-null, matching the conversationId variable declared as String! in QUERY_DOCUMENT.
   */
  val conversationId: kotlin.String

  init {
    this.conversationId = conversationId
  }

  // Built once per instance and kept out of serialization.
  @Transient
  private val variables: com.apollographql.apollo.api.Operation.Variables = object : com.apollographql.apollo.api.Operation.Variables() {
    // Builds a new mutable map on each call, keyed by the variable name used in QUERY_DOCUMENT.
    override fun valueMap(): kotlin.collections.Map<kotlin.String, kotlin.Any?> = mutableMapOf(
    "conversationId" to  conversationId
    )

    override fun marshaller(): com.apollographql.apollo.api.internal.InputFieldMarshaller = object : com.apollographql.apollo.api.internal.InputFieldMarshaller {
      override fun marshal(writer: com.apollographql.apollo.api.internal.InputFieldWriter) {
        // Uses the same key as valueMap, so both views of the variables agree.
        writer.writeString("conversationId", conversationId)
      }
    }
  }

  override fun variables(): com.apollographql.apollo.api.Operation.Variables = variables

  /**
   * A new mapper per call; it keeps no state and only reads Data.FIELDS[0] from the reader it is
   * given.
   */
  override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> = Data1Mapper()

  override fun queryDocument(): kotlin.String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type, so no conversion is needed and null passes through.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): com.apollographql.apollo.api.OperationName = OPERATION_NAME

  override fun operationId(): kotlin.String = OPERATION_ID

  /**
   * Hands body building to Apollo's composer, passing this operation and the two flags through
   * unchanged.
   */
  override fun composeRequestBody(autoPersistQueries: kotlin.Boolean, withQueryDocument: kotlin.Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString = com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries,
      withQueryDocument, scalarTypeAdapters)

  /**
   * Equality depends only on conversationId, so two subscriptions to the same conversation are
   * equal, and hashCode uses that single field to stay consistent.
   */
  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is NewMessageSubscription) return false
    if (conversationId != other.conversationId) return false
    return true
  }

  override fun hashCode(): kotlin.Int {
    var result = conversationId.hashCode()
    return result
  }

  override fun toString(): kotlin.String {
    val result = "NewMessageSubscription(conversationId=$conversationId)"
    return result
  }

  companion object {
    /**
     * Shared by every instance; the name matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: com.apollographql.apollo.api.OperationName = object : com.apollographql.apollo.api.OperationName {
      override fun name(): kotlin.String = "NewMessage"
    }

    /**
     * Fixed identifier returned by operationId(); it does not vary with conversationId.
     */
    val OPERATION_ID: kotlin.String =
        "68eb4e47b32673ee6dc9202a98fcf1cc5678634fb032c38213d147c6d107d874"

    /**
     * Built once when the companion loads: trimMargin strips the leading bars and minify compacts
     * the whitespace. Each ${'$'} escape yields a literal dollar sign, so the GraphQL variable is
     * not read as a Kotlin template. The fragment requests every payload variant, but all of it is
     * parsed by MessageReader.
     */
    val QUERY_DOCUMENT: kotlin.String = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify(
      """
      |subscription NewMessage(${'$'}conversationId: String!) {
      |  newMessage(conversationId: ${'$'}conversationId) {
      |    __typename
      |    ...Message
      |  }
      |}
      |fragment Message on Message {
      |  __typename
      |  id
      |  time
      |  author {
      |    __typename
      |    appId
      |    userId
      |    metadata {
      |      __typename
      |      instanceId
      |      appId
      |      userId
      |      firstName
      |      lastName
      |      profilePictureUrl
      |    }
      |  }
      |  payload {
      |    __typename
      |    ... on Text {
      |      value
      |    }
      |    ... on File {
      |      fileId
      |      url
      |      fileType: type
      |      dimensions {
      |        __typename
      |        width
      |        height
      |      }
      |    }
      |    ... on Button {
      |      buttonId
      |    }
      |    ... on UrlButtonTemplate {
      |      message
      |      caption
      |      url
      |    }
      |    ... on CallButtonTemplate {
      |      message
      |      caption
      |      phoneNumber
      |    }
      |    ... on QuickButtonsTemplate {
      |      message
      |      buttons {
      |        __typename
      |        caption
      |        buttonId
      |      }
      |    }
      |    ... on PersistentButtonsTemplate {
      |      message
      |      buttons {
      |        __typename
      |        ... on ActionButtonDefault {
      |          caption
      |          buttonId
      |        }
      |        ... on ActionButtonUrl {
      |          caption
      |          url
      |        }
      |        ... on ActionButtonCall {
      |          caption
      |          phoneNumber
      |        }
      |      }
      |    }
      |    ... on ImageTemplate {
      |      url
      |      dimensions {
      |        __typename
      |        width
      |        height
      |      }
      |      buttons {
      |        __typename
      |        ... on ActionButtonDefault {
      |          caption
      |          buttonId
      |        }
      |        ... on ActionButtonUrl {
      |          caption
      |          url
      |        }
      |        ... on ActionButtonCall {
      |          caption
      |          phoneNumber
      |        }
      |      }
      |    }
      |    ... on CarouselTemplate {
      |      ratio
      |      elements {
      |        __typename
      |        title
      |        subtitle
      |        imageUrl
      |        buttons {
      |          __typename
      |          ... on ActionButtonDefault {
      |            caption
      |            buttonId
      |          }
      |          ... on ActionButtonUrl {
      |            caption
      |            url
      |          }
      |          ... on ActionButtonCall {
      |            caption
      |            phoneNumber
      |          }
      |        }
      |      }
      |    }
      |    ... on TypingOn {
      |      placeholder
      |    }
      |    ... on LocationTemplate {
      |      message
      |    }
      |    ... on Location {
      |      latitude
      |      longitude
      |    }
      |    ... on VideoTemplate {
      |      url
      |      buttons {
      |        __typename
      |        ... on ActionButtonDefault {
      |          caption
      |          buttonId
      |        }
      |        ... on ActionButtonUrl {
      |          caption
      |          url
      |        }
      |        ... on ActionButtonCall {
      |          caption
      |          phoneNumber
      |        }
      |      }
      |    }
      |    ... on AudioTemplate {
      |      url
      |    }
      |    ... on Announcement {
      |      text
      |      visibility
      |    }
      |  }
      |  status
      |}
      """.trimMargin()
    )
  }

  /**
   * Holds the newMessage object: its __typename plus the Message fragment read from that same
   * object.
   */
  data class NewMessage(
    val __typename: kotlin.String,
    val fragments: Fragments
  ) {

    companion object {
      /**
       * NewMessageReader reads __typename through entry 0, which is declared non-null, so a
       * missing value fails at its !!.
       */
      val FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null)
,
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null)

      )
    }

    data class Fragments(
      val message: Message
    ) {

      companion object {
        /**
         * Fragment descriptor keyed on __typename; readFragment uses it to read Message from the
         * current object rather than from a nested field.
         */
        val FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
          com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }
  }

  /**
   * Payload of the newMessage subscription for a conversation.
   */
  data class Data(
    val newMessage: NewMessage
  ) : ChatData {

    companion object {
      /**
       * Declares newMessage as a non-null object whose conversationId argument is bound to the
       * operation variable of that name, not to a literal.
       */
      val FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
        com.apollographql.apollo.api.ResponseField.forObject("newMessage", "newMessage", kotlin.collections.mapOf("conversationId" to
                kotlin.collections.mapOf("kind" to "Variable", "variableName" to "conversationId")), false,
            null)

      )
    }
  }

  class Data1Mapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> {
    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): Data {
      // A null newMessage throws a NullPointerException at the !! instead of producing Data.
      val newMessage = reader.readObject(Data.FIELDS[0], NewMessageReader)!!
      return Data(newMessage)
    }
  }
}
