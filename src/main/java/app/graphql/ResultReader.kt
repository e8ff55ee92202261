/*
 * Reads the result object's __typename and token, both required, into SignInMutation.Result; a
 * null in either throws at its !!.
 */
package app.graphql

object ResultReader : (com.apollographql.apollo.api.internal.ResponseReader) -> SignInMutation.Result {
	override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): SignInMutation.Result {
		val fields = SignInMutation.Result.FIELDS
		val typename = reader.readString(fields[0])!!
		val token = reader.readString(fields[1])!!
		return SignInMutation.Result(typename, token)
	}
}
