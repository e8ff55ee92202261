package app.graphql

object ResultReader : (V5.n_2) -> SignInMutation.Result {
	override fun invoke(reader: V5.n_2): SignInMutation.Result {
		val fields = SignInMutation.Result.FIELDS
		// Both fields are non-optional in FIELDS, so null throws.
		val typename = reader.f(fields[0])!!
		val token = reader.f(fields[1])!!
		return SignInMutation.Result(typename, token)
	}
}
