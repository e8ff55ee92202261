package app.graphql

data class InactiveMutation(val conversationId: String) : T5.l_2<InactiveMutation.InactiveData> {

    /**
     * Reads conversationId from the enclosing mutation when called. It is left out of Java
     * serialization.
     */
    @Transient
    val variables: T5.m_2.c_2 = object : T5.m_2.c_2() {
        override fun b(): V5.f_2 = InactiveVariablesWriter(this@InactiveMutation)

        override fun c(): Map<String, Any?> {
            val map = mutableMapOf<String, Any?>()
            map["conversationId"] = conversationId
            return map
        }
    }

    /**
     * errors may be null or absent; __typename is always required.
     */
    data class Inactive(val __typename: String, val errors: List<Any?>?) {
        companion object {
            val FIELDS = arrayOf(
                T5.q_2.g.i("__typename", "__typename", null, false, null),
                T5.q_2.g.g("errors", "errors", null, true, null)
            )
        }
    }

    data class InactiveData(val inactive: Inactive) : T5.m_2.b_2 {
        override fun toString() = "Data(inactive=$inactive)"

        companion object {
            /**
             * InactiveMutationMapper reads FIELDS[0]. The conversationId argument must match
             * $conversationId in QUERY_DOCUMENT.
             */
            val FIELDS = arrayOf(
                T5.q_2.g.h("inactive", "inactive",
                    mapOf("conversationId" to mapOf("kind" to "Variable", "variableName" to "conversationId")),
                    false, null)
            )
        }
    }

    override fun c(data: T5.m_2.b_2) = data as InactiveData

    override fun f(): T5.m_2.c_2 = variables

    override fun a() = InactiveMutationMapper()

    override fun name() = OPERATION_NAME

    override fun b() = QUERY_DOCUMENT

    override fun d(): String = OPERATION_ID

    override fun e(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: T5.s_2): okio.g_2 =
        V5.h_2.a(this, autoPersist, withQueryDocument, scalarTypeAdapters)

    companion object {
        val OPERATION_NAME: T5.n_2 = object : T5.n_2 {
            // Must match the operation name written in QUERY_DOCUMENT.
            override fun name() = "Inactive"
        }

        val OPERATION_ID: String = "62292aa47f3b1f09458bb33338dad855384f53779e8decf3ee163200935f9fd8"

        // The selection of __typename and errors mirrors Inactive.FIELDS; change both together.
        val QUERY_DOCUMENT: String = V5.k_2.a("mutation Inactive(\$conversationId: String!) {\n  inactive(conversationId: \$conversationId) {\n    __typename\n    errors\n  }\n}")
    }
}
