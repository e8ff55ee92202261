package app.graphql

/**
 * time is typed Any but is written through the LONG custom type, so it must be a value that
 * adapter accepts, for example a Long such as 1000L.
 */
data class DeliveredMutation(
    val time: Any, 
    val conversationId: String
) : T5.l_2<DeliveredMutation.Data> {
    /**
     * The variables keep this mutation and read its properties each time they are asked.
     */
    @Transient
    val variables = DeliveredVariables(this)

    override fun f(): T5.m_2.c_2 = variables

    /**
     * delivered comes back as a single String scalar, and the response has no other field.
     */
    data class Data(@JvmField val delivered: String) : T5.m_2.b_2 {

        companion object {
            @JvmField
            val RESPONSE_FIELDS: Array<T5.q_2> = arrayOf(
                T5.q_2.g.i(
                    "delivered",
                    "delivered",
                    mapOf(
                        "time" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "time"
                        ),
                        "conversationId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "conversationId"
                        )
                    ),
                    false,
                    null
                )
            )
        }
    }

    override fun a(): V5.m_2<Data> = DeliveredResponseMapper()

    override fun b(): String = QUERY_DOCUMENT

    override fun c(data: Data): Data = data

    override fun d(): String = "ecd017b7201b73b936fb373ea613ca6aca164fed35be2627d5fba73a6f84072a"

    override fun e(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: T5.s_2): okio.g_2 {
        return V5.h_2.a(this, autoPersist, withQueryDocument, scalarTypeAdapters)
    }
    
    companion object {
        /**
         * $time is declared Long! here, matching CustomType.LONG in DeliveredVariables.
         */
        val QUERY_DOCUMENT: String = V5.k_2.a("mutation delivered(\$time: Long!, \$conversationId: String!) {\n  delivered(time: \$time, conversationId: \$conversationId)\n}")
        val OPERATION_NAME: T5.n_2 = object : T5.n_2 {
            override fun name(): String {
                return "delivered"
            }
        }
    }

    override fun name() = OPERATION_NAME

    class DeliveredResponseMapper : V5.m_2<Data> {
        override fun a(responseReader: V5.n_2): Data {
            // !! throws NullPointerException if the reader returns null for delivered.
            return Data(responseReader.f(Data.RESPONSE_FIELDS[0])!!)
        }
    }
}
