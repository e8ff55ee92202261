package app.graphql

object MetadataMapper : (V5.n_2) -> MetadataMutation.Metadata {
    override fun invoke(reader: V5.n_2): MetadataMutation.Metadata {
        val f = MetadataMutation.Metadata.FIELDS
        // A missing __typename throws. A null errors list stays null, but a null item in it
        // throws.
        val typename = reader.f(f.get(0))!!
        val errors = reader.d(f.get(1), ErrorCodeAdapter)
            ?.map { it!! }
        return MetadataMutation.Metadata(typename, errors)
    }
}
