package app.graphql

/**
 * Read mutation for one conversation; time and conversationId are its only variables.
 */
data class ReadMutation(
    val time: Long,
    val conversationId: String
) : T5.l_2<ReadMutation.ReadData> {

    /**
     * Built once from this at construction and left out of Java serialization. It reads time and
     * conversationId back from this mutation.
     */
    @Transient
    val variables: ReadVariables = ReadVariables(this)

    data class ReadData(val read: String) : T5.m_2.b_2 {
        override fun toString() = "Data(read=$read)"

        companion object {
            /**
             * ReadMutationMapper reads FIELDS[0], so "read" must stay first. Its argument keys
             * must match the $time and $conversationId names in QUERY_DOCUMENT.
             */
            val FIELDS = arrayOf(
                T5.q_2.g.i("read", "read",
                    mapOf(
                        "time" to mapOf("kind" to "Variable", "variableName" to "time"),
                        "conversationId" to mapOf("kind" to "Variable", "variableName" to "conversationId")
                    ),
                    false, null)
            )
        }
    }

    /**
     * Any other data type fails with ClassCastException.
     */
    override fun c(data: T5.m_2.b_2) = data as ReadData

    override fun f(): T5.m_2.c_2 = variables

    override fun a() = ReadMutationMapper()

    override fun name() = OPERATION_NAME

    override fun b() = QUERY_DOCUMENT

    override fun d(): String = OPERATION_ID

    override fun e(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: T5.s_2): okio.g_2 =
        V5.h_2.a(this, autoPersist, withQueryDocument, scalarTypeAdapters)

    companion object {
        val OPERATION_NAME: T5.n_2 = object : T5.n_2 {
            override fun name() = "read"
        }

        val OPERATION_ID: String = "f9c354a33b700b9f33d95ed84861995b8a22960d322a65b238bc5af0ad4f7f9e"

        // The \$ escapes keep Kotlin from interpolating the GraphQL variables.
        val QUERY_DOCUMENT: String = V5.k_2.a("mutation read(\$time: Long!, \$conversationId: String!) {\n  read(time: \$time, conversationId: \$conversationId)\n}")
    }
}
