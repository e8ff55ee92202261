/*
 * Builds a Metadata from a response reader, reading typename and the error list by position in
 * Metadata.FIELDS, so that array's order must match.
 */
package app.graphql

object MetadataMapper : (com.apollographql.apollo.api.internal.ResponseReader) -> MetadataMutation.Metadata {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): MetadataMutation.Metadata {
        val f = MetadataMutation.Metadata.FIELDS
        val typename = reader.readString(f.get(0))!!
        val errors = reader.readList(f.get(1), ErrorCodeAdapter)
            ?.map { it!! }
        return MetadataMutation.Metadata(typename, errors)
    }
}
