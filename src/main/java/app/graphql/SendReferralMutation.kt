/*
 * Describes the SendReferral GraphQL mutation: it sends a conversation id and a referral id, both
 * required, and reads back a sendReferral object that carries a Message fragment. Its variables,
 * minified document, operation id and name feed the request composer. On the way back,
 * responseFieldMapper reads the sendReferral object with SendReferralFieldMapper, which reads
 * __typename and then the fragment through MessageExtractor into SendReferral.Fragments. The
 * FIELDS arrays and the query document must name the same fields, because the mappers read by
 * array index.
 */
package app.graphql

import app.codec2.Message
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString
import org.intellij.lang.annotations.Language

public data class SendReferralMutation(
  public val conversationId: String,
  public val referralId: String
) : ChatMutation<SendReferralMutation.Data, SendReferralMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Both variables are always present, unlike ActiveMutation's optional tabActivity; the keys
    // match the variable names in the query document.
    override fun valueMap(): Map<String, Any?> = mapOf("conversationId" to conversationId, "referralId" to referralId)

    override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
              /**
               * Writes both values as strings under the same keys as valueMap, so the written
               * variables and the map agree.
               */
              override fun marshal(writer: InputFieldWriter) {
                writer.writeString("conversationId", conversationId)
                writer.writeString("referralId", referralId)
              }
            }
    }
  }

  public override fun variables(): Operation.Variables = variables

  public override fun operationId(): String = OPERATION_ID

  public override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The response data and the value handed back are the same type, so no wrapping is needed.
   */
  public override fun wrapData(data: Data?): Data? = data

  /**
   * Delegates to the library composer, passing the persisted-query and document flags unchanged
   * along with the scalar adapters.
   */
  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data {
      // sendReferral is a non-optional field, so a null object throws at !! rather than yielding
      // Data.
      val sendReferral: SendReferral = responseReader.readObject<SendReferral>(Data.FIELDS[0],
          SendReferralFieldMapper)!!
      return Data(sendReferral)
    }
  }

  public override fun name(): OperationName = OPERATION_NAME

  public data class Data(
    public val sendReferral: SendReferral
  ) : ChatData {
    public companion object {
      /**
       * Binds sendReferral's two arguments to the operation variables of the same names; false
       * marks the field as not optional.
       */
      public val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("sendReferral", "sendReferral", mapOf<String, Any?>(
            "conversationId" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "conversationId"),
            "referralId" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "referralId")),
            false, null)
      )
    }
  }

  public data class SendReferral(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    /**
     * Holds the Message fragment read from the same object as __typename; its one FIELDS entry is
     * what SendReferralFieldMapper passes to readFragment.
     */
    public data class Fragments(
      public val message: Message
    ) {
      public companion object {
        public val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }

    public companion object {
      /**
       * SendReferralFieldMapper reads only index 0 of this array, for __typename.
       */
      public val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }
  }

  public companion object {
    /**
     * Returned unchanged by operationId() for every instance, whatever its variables.
     */
    public const val OPERATION_ID: String =
        "c0e3e2b2eb25b1efb6aacf321a0a634425f1a6306f9c422dbc806a13e5f0d6d6"

    /**
     * Minified once when the class is initialized, the document declares both variables as
     * non-null String and pulls in the Message fragment. That fragment selects the message id,
     * time, author with its metadata, a payload whose fields are chosen per payload type, and
     * status.
     */
    @Language("GraphQL")
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation SendReferral(\$conversationId: String!, \$referralId: String!) {\n  sendReferral(conversationId: \$conversationId, referralId: \$referralId) {\n    __typename\n    ...Message\n  }\n}\nfragment Message on Message {\n  __typename\n  id\n  time\n  author {\n    __typename\n    appId\n    userId\n    metadata {\n      __typename\n      instanceId\n      appId\n      userId\n      firstName\n      lastName\n      profilePictureUrl\n    }\n  }\n  payload {\n    __typename\n    ... on Text {\n      value\n    }\n    ... on File {\n      fileId\n      url\n      fileType: type\n      dimensions {\n        __typename\n        width\n        height\n      }\n    }\n    ... on Button {\n      buttonId\n    }\n    ... on UrlButtonTemplate {\n      message\n      caption\n      url\n    }\n    ... on CallButtonTemplate {\n      message\n      caption\n      phoneNumber\n    }\n    ... on QuickButtonsTemplate {\n      message\n      buttons {\n        __typename\n        caption\n        buttonId\n      }\n    }\n    ... on PersistentButtonsTemplate {\n      message\n      buttons {\n        __typename\n        ... on ActionButtonDefault {\n          caption\n          buttonId\n        }\n        ... on ActionButtonUrl {\n          caption\n          url\n        }\n        ... on ActionButtonCall {\n          caption\n          phoneNumber\n        }\n      }\n    }\n    ... on ImageTemplate {\n      url\n      dimensions {\n        __typename\n        width\n        height\n      }\n      buttons {\n        __typename\n        ... on ActionButtonDefault {\n          caption\n          buttonId\n        }\n        ... on ActionButtonUrl {\n          caption\n          url\n        }\n        ... on ActionButtonCall {\n          caption\n          phoneNumber\n        }\n      }\n    }\n    ... on CarouselTemplate {\n      ratio\n      elements {\n        __typename\n        title\n        subtitle\n        imageUrl\n        buttons {\n          __typename\n          ... on ActionButtonDefault {\n            caption\n            buttonId\n          }\n          ... on ActionButtonUrl {\n            caption\n            url\n          }\n          ... on ActionButtonCall {\n            caption\n            phoneNumber\n          }\n        }\n      }\n    }\n    ... on TypingOn {\n      placeholder\n    }\n    ... on LocationTemplate {\n      message\n    }\n    ... on Location {\n      latitude\n      longitude\n    }\n    ... on VideoTemplate {\n      url\n      buttons {\n        __typename\n        ... on ActionButtonDefault {\n          caption\n          buttonId\n        }\n        ... on ActionButtonUrl {\n          caption\n          url\n        }\n        ... on ActionButtonCall {\n          caption\n          phoneNumber\n        }\n      }\n    }\n    ... on AudioTemplate {\n      url\n    }\n    ... on Announcement {\n      text\n      visibility\n    }\n  }\n  status\n}")

    /**
     * Matches the mutation name written in the query document.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "SendReferral"
    }
  }
}
