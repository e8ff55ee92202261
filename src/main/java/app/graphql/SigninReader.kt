package app.graphql

object SigninReader : (V5.n_2) -> SignInMutation.Signin {
  override fun invoke(reader: V5.n_2): SignInMutation.Signin {
    val fields = SignInMutation.Signin.FIELDS
    val typename = reader.f(fields[0])!!
    val result = reader.k(fields[1], ResultReader)
    // Null list entries throw, and unknown codes become UNKNOWN__.
    val errors = reader.d(fields[2], EnumSafeValueReader)?.map { it!! }
    return SignInMutation.Signin(typename, result, errors)
  }
}
