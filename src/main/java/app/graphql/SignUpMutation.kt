package app.graphql

data class SignUpMutation(val instanceId: String) : T5.l_2<SignUpMutation.SignUpData> {

    /**
     * Reads instanceId from the enclosing mutation and is left out of Java serialization.
     */
    @Transient
    val variables: T5.m_2.c_2 = object : T5.m_2.c_2() {
        override fun b(): V5.f_2 = SignUpVariablesWriter(this@SignUpMutation)

        override fun c(): Map<String, Any?> {
            val map = mutableMapOf<String, Any?>()
            map["instanceId"] = instanceId
            return map
        }
    }

    /**
     * signup may be null; its FIELDS entry is marked true and the mapper has no !!.
     */
    data class SignUpData(val signup: SignUpPayload?) : T5.m_2.b_2 {
        override fun toString() = "Data(signup=$signup)"

        companion object {
            val FIELDS = arrayOf(
                T5.q_2.g.h("signup", "signup",
                    mapOf("instanceId" to mapOf("kind" to "Variable", "variableName" to "instanceId")),
                    true, null)
            )
        }
    }

    /**
     * All three fields are non-null Strings, listed in the same order as the selection in
     * QUERY_DOCUMENT.
     */
    data class SignUpPayload(val __typename: String, val userId: String, val password: String) {
        override fun toString() = "Signup(__typename=$__typename, userId=$userId, password=$password)"

        companion object {
            val FIELDS = arrayOf(
                T5.q_2.g.i("__typename", "__typename", null, false, null),
                T5.q_2.g.i("userId", "userId", null, false, null),
                T5.q_2.g.i("password", "password", null, false, null)
            )
        }
    }

    override fun c(data: T5.m_2.b_2) = data as SignUpData

    override fun f(): T5.m_2.c_2 = variables

    override fun a() = SignUpMutationMapper()

    override fun name() = OPERATION_NAME

    override fun b() = QUERY_DOCUMENT

    override fun d(): String = OPERATION_ID

    override fun e(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: T5.s_2): okio.g_2 =
        V5.h_2.a(this, autoPersist, withQueryDocument, scalarTypeAdapters)

    companion object {
        val OPERATION_NAME: T5.n_2 = object : T5.n_2 {
            override fun name() = "SignUp"
        }

        val OPERATION_ID: String = "da2316d69dc246fb1de369798fae82e1434a58fb831173d60488982627308970"

        // The selection of __typename, userId and password must stay in step with
        // SignUpPayload.FIELDS.
        val QUERY_DOCUMENT: String = V5.k_2.a("mutation SignUp(\$instanceId: String!) {\n  signup(instanceId: \$instanceId) {\n    __typename\n    userId\n    password\n  }\n}")
    }
}
