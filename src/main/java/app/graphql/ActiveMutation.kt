/*
 * Describes the active GraphQL mutation for the Apollo client: it supplies the request variables,
 * the minified query document, the operation id and name, and a mapper that turns the response
 * into Data. Requests are built through variables() and composeRequestBody. Response parsing runs
 * from responseFieldMapper into ActiveFieldMapper, which reads the Active fields by their position
 * in Active.FIELDS. tabActivity is an Input, so it can be left out of the request entirely.
 */
package app.graphql

import app.graphql.type.PayloadType
import com.apollographql.apollo.api.Input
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

public data class ActiveMutation(
  public val conversationId: String,
  public val tabActivity: Input<Boolean?>
) : ChatMutation<ActiveMutation.Data, ActiveMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // conversationId is always put, while tabActivity is put only when its Input is defined: an
    // absent Input drops the key, and a defined null puts a null value.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("conversationId", conversationId)
      if (tabActivity.defined) {
        put("tabActivity", tabActivity.value)
      }
    }

    // Writes the same variables as valueMap, with the same rule for leaving out an undefined
    // tabActivity.
    override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
              override fun marshal(writer: InputFieldWriter) {
                writer.writeString("conversationId", conversationId)
                if (tabActivity.defined) {
                  writer.writeBoolean("tabActivity", tabActivity.value)
                }
              }
            }
    }
  }

  public override fun variables(): Operation.Variables = variables

  public override fun operationId(): String = OPERATION_ID

  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun wrapData(data: Data?): Data? = data

  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data {
      // The active field is not optional, so a null object makes the !! throw instead of returning
      // Data.
      val active: Active = responseReader.readObject<Active>(Data.FIELDS[0], ActiveFieldMapper)!!
      return Data(active)
    }
  }

  public override fun name(): OperationName = OPERATION_NAME

  public data class Data(
    public val active: Active
  ) : ChatData {
    public companion object {
      /**
       * The arguments bind active's conversationId and tabActivity to the operation variables of
       * the same names; false marks the field as not optional.
       */
      public val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("active", "active", mapOf<String, Any?>(
            "conversationId" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "conversationId"),
            "tabActivity" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "tabActivity")),
            false, null)
      )
    }
  }

  public data class Active(
    public val __typename: String,
    public val errors: List<PayloadType?>?
  ) {
    public companion object {
      public val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("errors", "errors", null, true, null)
      )
    }
  }

  public companion object {
    public const val OPERATION_ID: String =
        "058baa98cbdda539e2f93db60ac53ce69f4d7f19b4a3c398eee78d5a305c82a0"

    @Language("GraphQL")
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation active(\$conversationId: String!, \$tabActivity: Boolean) {\n  active(conversationId: \$conversationId, tabActivity: \$tabActivity) {\n    __typename\n    errors\n  }\n}")

    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "active"
    }
  }
}
