/*
 * Builds InactiveData by reading the inactive object with ButtonListMapper; the !! throws if the
 * reader returns null for this required field.
 */
package app.graphql

class InactiveMutationMapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<InactiveMutation.InactiveData> {
    override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader) =
        InactiveMutation.InactiveData(responseReader.readObject(InactiveMutation.InactiveData.FIELDS[0], ButtonListMapper)!!)
}
