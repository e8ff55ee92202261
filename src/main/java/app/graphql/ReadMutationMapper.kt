/*
 * Reads the read field as a string into ReadData; the !! throws if the response leaves it null.
 */
package app.graphql

class ReadMutationMapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<ReadMutation.ReadData> {
    override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader) =
        ReadMutation.ReadData(responseReader.readString(ReadMutation.ReadData.FIELDS[0])!!)
}
