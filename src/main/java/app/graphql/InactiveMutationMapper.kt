package app.graphql

class InactiveMutationMapper : V5.m_2<InactiveMutation.InactiveData> {
    /**
     * The !! throws NullPointerException if inactive comes back null.
     */
    override fun a(responseReader: V5.n_2) =
        InactiveMutation.InactiveData(responseReader.k(InactiveMutation.InactiveData.FIELDS[0], ButtonListMapper)!!)
}
