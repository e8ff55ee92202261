/*
 * Reads the signin object by index: a required __typename, an optional result through ResultReader
 * and an optional error list mapped item by item by EnumSafeValueReader; a null item throws at
 * it!!.
 */
package app.graphql

object SigninReader : (com.apollographql.apollo.api.internal.ResponseReader) -> SignInMutation.Signin {
  override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): SignInMutation.Signin {
    val fields = SignInMutation.Signin.FIELDS
    val typename = reader.readString(fields[0])!!
    val result = reader.readObject(fields[1], ResultReader)
    val errors = reader.readList(fields[2], EnumSafeValueReader)?.map { it!! }
    return SignInMutation.Signin(typename, result, errors)
  }
}
