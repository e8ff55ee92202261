/*
 * Describes the SignIn GraphQL mutation and how its response is parsed. The constructor supplies
 * the instance, author, auth type and two optional inputs, while init sets appId; all six feed the
 * variables, equals, hashCode and toString. Parsing runs from Data1Mapper through SigninReader,
 * which reads the result with ResultReader and the errors with EnumSafeValueReader.
 */
package app.graphql

import app.graphql.type.AuthType
import app.graphql.type.ErrorCode

class SignInMutation constructor(
  instanceId: kotlin.String,
  authorId: kotlin.String,
  authType: AuthType,
  authToken: com.apollographql.apollo.api.Input<kotlin.String> = com.apollographql.apollo.api.Input.absent(),
  password: com.apollographql.apollo.api.Input<kotlin.String> = com.apollographql.apollo.api.Input.absent()
) : ChatMutation<SignInMutation.Data, SignInMutation.Data, com.apollographql.apollo.api.Operation.Variables> {
  /**
   * Set in init to a fixed literal, never from the constructor, yet still compared in equals and
   * hashed.
   */
  val appId: kotlin.String
  val instanceId: kotlin.String
  val authorId: kotlin.String
  val authType: AuthType
  /**
   * Both default to Input.absent(), which Apollo treats as not supplied, unlike an Input that
   * holds null; equality compares these wrappers.
   */
  val authToken: com.apollographql.apollo.api.Input<kotlin.String>
  val password: com.apollographql.apollo.api.Input<kotlin.String>

  init {
    this.appId = "YOUR_APP_ID"
    this.instanceId = instanceId
    this.authorId = authorId
    this.authType = authType
    this.authToken = authToken
    this.password = password
  }

  // Built once per instance and kept out of serialization.
  @Transient
  private val variables: com.apollographql.apollo.api.Operation.Variables = AuthVariables(this)

  /**
   * Returns the AuthVariables built at construction. Kotlin runs initializers in declaration
   * order, so init has set every field before it receives this; moving that property above init
   * would hand it unset fields.
   */
  override fun variables(): com.apollographql.apollo.api.Operation.Variables = variables

  override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> = Data1Mapper()

  override fun queryDocument(): kotlin.String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun name(): com.apollographql.apollo.api.OperationName = OPERATION_NAME

  override fun operationId(): kotlin.String = OPERATION_ID

  override fun composeRequestBody(autoPersistQueries: kotlin.Boolean, withQueryDocument: kotlin.Boolean, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString = com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries,
      withQueryDocument, scalarTypeAdapters)

  /**
   * Compares all six fields, so two mutations that differ only in an absent versus a supplied
   * password are unequal.
   */
  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is SignInMutation) return false
    if (appId != other.appId) return false
    if (instanceId != other.instanceId) return false
    if (authorId != other.authorId) return false
    if (authType != other.authType) return false
    if (authToken != other.authToken) return false
    if (password != other.password) return false
    return true
  }

  /**
   * Folds the six hashes in the same order as equals, times 31 with Int wraparound; if every field
   * hashed to 1 the steps would give 32, 993, 30784, 954305 and 29583456.
   */
  override fun hashCode(): kotlin.Int {
    var result = appId.hashCode()
    result = 31 * result + instanceId.hashCode()
    result = 31 * result + authorId.hashCode()
    result = 31 * result + authType.hashCode()
    result = 31 * result + authToken.hashCode()
    result = 31 * result + password.hashCode()
    return result
  }

  override fun toString(): kotlin.String {
    val result = "SignInMutation(appId=$appId, instanceId=$instanceId, authorId=$authorId, authType=$authType, authToken=$authToken, password=$password)"
    return result
  }

  companion object {
    val OPERATION_NAME: com.apollographql.apollo.api.OperationName = object : com.apollographql.apollo.api.OperationName {
      override fun name(): kotlin.String = "SignIn"
    }

    /**
     * Fixed identifier returned by operationId(), independent of the variables.
     */
    val OPERATION_ID: kotlin.String =
        "e3f6695a81933f89956ff5d35d9a1a5734c4ea14c14cdb9894747ebb886eb600"

    /**
     * Declares appId as a required variable; signin asks for the nested result token and the
     * errors list, matching Signin.FIELDS.
     */
    val QUERY_DOCUMENT: kotlin.String = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify(
      """
      |mutation SignIn(${'$'}appId: String!, ${'$'}instanceId: String!, ${'$'}authorId: String!, ${'$'}authType: AuthType!, ${'$'}authToken: String, ${'$'}password: String) {
      |  signin(instanceId: ${'$'}instanceId, appId: ${'$'}appId, authorId: ${'$'}authorId, authType: ${'$'}authType, authToken: ${'$'}authToken, password: ${'$'}password) {
      |    __typename
      |    result {
      |      __typename
      |      token
      |    }
      |    errors
      |  }
      |}
      """.trimMargin()
    )
  }

  data class Result(
    val __typename: kotlin.String,
    val token: kotlin.String
  ) {

    companion object {
      /**
       * ResultReader reads index 0 and then 1, both non-null, so this order must match those
       * reads.
       */
      val FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null)
,
        com.apollographql.apollo.api.ResponseField.forString("token", "token", null,
            false, null)

      )
    }
  }

  /**
   * result and errors are both optional in FIELDS, so either may be null; errors holds the codes
   * mapped by EnumSafeValueReader.
   */
  data class Signin(
    val __typename: kotlin.String,
    val result: Result?,
    val errors: kotlin.collections.List<ErrorCode>?
  ) {

    companion object {
      /**
       * Order matters: SigninReader reads __typename, result and errors at indexes 0, 1 and 2.
       */
      val FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null)
,
        com.apollographql.apollo.api.ResponseField.forObject("result", "result", null,
            true, null)

,
        com.apollographql.apollo.api.ResponseField.forList("errors", "errors", null,
            true, null)

      )
    }
  }

  /**
   * Response of the sign-in mutation; holds the token result or the error codes.
   */
  data class Data(
    val signin: Signin
  ) : ChatData {

    companion object {
      /**
       * Binds each of the six signin arguments to the operation variable of the same name; the
       * field itself is non-null.
       */
      val FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
        com.apollographql.apollo.api.ResponseField.forObject("signin", "signin", kotlin.collections.mapOf("instanceId" to
                kotlin.collections.mapOf("kind" to "Variable", "variableName" to "instanceId"), "appId" to
                kotlin.collections.mapOf("kind" to "Variable", "variableName" to "appId"), "authorId" to
                kotlin.collections.mapOf("kind" to "Variable", "variableName" to "authorId"), "authType" to
                kotlin.collections.mapOf("kind" to "Variable", "variableName" to "authType"), "authToken" to
                kotlin.collections.mapOf("kind" to "Variable", "variableName" to "authToken"), "password" to
                kotlin.collections.mapOf("kind" to "Variable", "variableName" to "password")), false,
            null)

      )
    }
  }

  class Data1Mapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> {
    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): Data {
      // A null signin throws at the !!, while a null result or errors inside it is kept.
      val signin = reader.readObject(Data.FIELDS[0], SigninReader)!!
      return Data(signin)
    }
  }
}
