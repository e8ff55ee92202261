package app.graphql

class InactiveVariablesWriter(private val mutation: InactiveMutation) : V5.f_2 {
    override fun a(writer: V5.g_2) {
        // Writes the same single key that the variables map holds.
        writer.a("conversationId", mutation.conversationId)
    }
}
