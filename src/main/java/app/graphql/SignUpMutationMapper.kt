/*
 * Builds SignUpData by reading the optional signup object with TripleStringMapper, and a null
 * result is kept as null rather than rejected.
 */
package app.graphql

class SignUpMutationMapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<SignUpMutation.SignUpData> {
    override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader) =
        SignUpMutation.SignUpData(responseReader.readObject(SignUpMutation.SignUpData.FIELDS[0], TripleStringMapper))
}
