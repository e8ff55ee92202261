package app.graphql

class SignUpMutationMapper : V5.m_2<SignUpMutation.SignUpData> {
    /**
     * With no !!, a null signup yields SignUpData(null) instead of throwing.
     */
    override fun a(responseReader: V5.n_2) =
        SignUpMutation.SignUpData(responseReader.k(SignUpMutation.SignUpData.FIELDS[0], TripleStringMapper))
}
