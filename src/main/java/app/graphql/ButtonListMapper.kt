/*
 * Builds an InactiveMutation.Inactive from a required string field and an optional list whose
 * items, each required non-null, EnumMapper converts.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

object ButtonListMapper : (ResponseReader) -> InactiveMutation.Inactive {
    override fun invoke(reader: ResponseReader): InactiveMutation.Inactive {
        return InactiveMutation.Inactive(
            reader.readString(InactiveMutation.Inactive.FIELDS[0])!!,
            reader.readList(InactiveMutation.Inactive.FIELDS[1], EnumMapper)?.map { it!! }
        )
    }
}
