/*
 * Maps the schema's two custom scalars, Long and ID, to the Kotlin classes kotlin.Long and
 * kotlin.String.
 */
package app.graphql.type

import com.apollographql.apollo.api.ScalarType

/**
 * Custom scalars of the chat's GraphQL schema.
 */
enum class CustomType : ScalarType {
    LONG {
        override fun typeName(): String = "Long"

        override fun className(): String = "kotlin.Long"
    },

    ID {
        override fun typeName(): String = "ID"

        override fun className(): String = "kotlin.String"
    }
}
