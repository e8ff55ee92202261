package app.graphql

class ReadMutationMapper : V5.m_2<ReadMutation.ReadData> {
    /**
     * The !! throws NullPointerException when "read" comes back null.
     */
    override fun a(responseReader: V5.n_2) =
        ReadMutation.ReadData(responseReader.f(ReadMutation.ReadData.FIELDS[0])!!)
}
