package app.graphql

import type.CustomParamInput
import type.CustomParamInputMarshaller

/**
 * Mutation on the metadata field for one conversation. conversationId is always sent; every other
 * input is sent only when its b flag is set, so unset inputs are left out of the request instead
 * of being sent as null.
 */
data class MetadataMutation(
    val conversationId: String,
    val firstName: T5.j_2<String>,
    val lastName: T5.j_2<String>,
    val name: T5.j_2<String>,
    val imageFileId: T5.j_2<String>,
    val locale: T5.j_2<String>,
    val timeZone: T5.j_2<String>,
    val phoneNumber: T5.j_2<String>,
    val email: T5.j_2<String>,
    val customParams: T5.j_2<List<CustomParamInput>>
) : T5.l_2<MetadataMutation.Data, MetadataMutation.Data, T5.m_2.c_2> {

    override fun e(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: T5.s_2): okio.g_2 =
        V5.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun d(): String = OPERATION_DOCUMENT

    override fun b(): String = QUERY_DOCUMENT

    override fun name(): T5.n_2 = OPERATION_NAME

    // Only inputs flagged as defined are sent with the request.
    @Transient
    private val variables: T5.m_2.c_2 =
        object : T5.m_2.c_2() {
            // LinkedHashMap keeps insertion order, so this map lists variables in the same order
            // the writer emits them, with conversationId always first.
            override fun c(): Map<String, Any?> {
                val map = LinkedHashMap<String, Any?>()
                map.put("conversationId", conversationId)
                if (firstName.b) {
                    map.put("firstName", firstName.a)
                }
                if (lastName.b) {
                    map.put("lastName", lastName.a)
                }
                if (name.b) {
                    map.put("name", name.a)
                }
                if (imageFileId.b) {
                    map.put("imageFileId", imageFileId.a)
                }
                if (locale.b) {
                    map.put("locale", locale.a)
                }
                if (timeZone.b) {
                    map.put("timeZone", timeZone.a)
                }
                if (phoneNumber.b) {
                    map.put("phoneNumber", phoneNumber.a)
                }
                if (email.b) {
                    map.put("email", email.a)
                }
                if (customParams.b) {
                    map.put("customParams", customParams.a)
                }
                return map
            }

            // This writer must stay in step with c(). A variable added or removed in one needs the
            // same change in the other, and also in QUERY_DOCUMENT and Data.FIELDS.
            override fun b(): V5.f_2 = object : V5.f_2 {
                override fun a(writer: V5.g_2) {
                    writer.a("conversationId", conversationId)
                    if (firstName.b) {
                        writer.a("firstName", firstName.a)
                    }
                    if (lastName.b) {
                        writer.a("lastName", lastName.a)
                    }
                    if (name.b) {
                        writer.a("name", name.a)
                    }
                    if (imageFileId.b) {
                        writer.a("imageFileId", imageFileId.a)
                    }
                    if (locale.b) {
                        writer.a("locale", locale.a)
                    }
                    if (timeZone.b) {
                        writer.a("timeZone", timeZone.a)
                    }
                    if (phoneNumber.b) {
                        writer.a("phoneNumber", phoneNumber.a)
                    }
                    if (email.b) {
                        writer.a("email", email.a)
                    }
                    if (customParams.b) {
                        // A null list is written as null. Otherwise each item goes through
                        // CustomParamInputMarshaller in list order, so an empty list is written
                        // with no items.
                        writer.e("customParams", customParams.a?.let { ListMarshaller(it) })
                    }
                }

                inner class ListMarshaller(private val list: List<CustomParamInput>) : V5.g_2.b_2 {
                    override fun a(listItemWriter: V5.g_2.a_2) {
                        list.forEach { listItemWriter.a(CustomParamInputMarshaller(it)) }
                    }
                }
            }
        }

    override fun f(): T5.m_2.c_2 = variables

    override fun a(): V5.m_2<Data> = DataMapper()

    /**
     * The response needs no wrapping, so data is returned as is, including null.
     */
    override fun c(data: Data?): Data? = data

    class DataMapper : V5.m_2<Data> {
        /**
         * metadata is declared non-null in Data.FIELDS, so a missing value throws
         * NullPointerException here instead of building a partial Data.
         */
        override fun a(responseReader: V5.n_2): Data {
            return Data(
                metadata = responseReader.k<Metadata>(Data.FIELDS[0], MetadataMapper)!!
            )
        }
    }

    data class Metadata(
        val __typename: String,
        val errors: List<ErrorCode>?
    ) {
        companion object {
            /**
             * MetadataMapper reads these fields by index, so __typename must stay first and errors
             * second. Only errors is nullable.
             */
            val FIELDS: Array<T5.q_2> = arrayOf(
                T5.q_2.g.i("__typename", "__typename", null, false, null),
                T5.q_2.g.g("errors", "errors", null, true, null)
            )
        }
    }

    data class Data(
        val metadata: Metadata
    ) : T5.m_2.b_2 {
        companion object {
            /**
             * Each argument points to the variable with the same name. These names must match the
             * variables declared in QUERY_DOCUMENT and put by c().
             */
            val FIELDS: Array<T5.q_2> = arrayOf(
                T5.q_2.g.h(
                    "metadata", "metadata",
                    mapOf(
                        "conversationId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "conversationId"
                        ),
                        "firstName" to mapOf("kind" to "Variable", "variableName" to "firstName"),
                        "lastName" to mapOf("kind" to "Variable", "variableName" to "lastName"),
                        "name" to mapOf("kind" to "Variable", "variableName" to "name"),
                        "imageFileId" to mapOf("kind" to "Variable", "variableName" to "imageFileId"),
                        "locale" to mapOf("kind" to "Variable", "variableName" to "locale"),
                        "timeZone" to mapOf("kind" to "Variable", "variableName" to "timeZone"),
                        "phoneNumber" to mapOf("kind" to "Variable", "variableName" to "phoneNumber"),
                        "email" to mapOf("kind" to "Variable", "variableName" to "email"),
                        "customParams" to mapOf("kind" to "Variable", "variableName" to "customParams")
                    ),
                    false,
                    null
                )
            )
        }
    }

    companion object {
        val OPERATION_NAME: T5.n_2 = object : T5.n_2 {
            override fun name(): String = "metadata"
        }
        /**
         * Only conversationId is declared non-null (String!), which matches it being the one
         * variable always sent. customParams is a nullable list of non-null items.
         */
        val QUERY_DOCUMENT: String = V5.k_2.a(
            "mutation metadata(\$conversationId: String!, \$firstName: String, \$lastName: String, \$name: String, \$imageFileId: String, \$locale: String, \$timeZone: String, \$phoneNumber: String, \$email: String, \$customParams: [CustomParamInput!]) {\n" +
                    "  metadata(conversationId: \$conversationId, firstName: \$firstName, lastName: \$lastName, name: \$name, imageFileId: \$imageFileId, locale: \$locale, timeZone: \$timeZone, phoneNumber: \$phoneNumber, email: \$email, customParams: \$customParams) {\n" +
                    "    __typename\n" +
                    "    errors\n" +
                    "  }\n" +
                    "}"
        )
        private const val OPERATION_DOCUMENT: String =
            "1b149c67ef3b907e288d915100f36cda88a2261b778af169037829c09ed68194"
    }
}
