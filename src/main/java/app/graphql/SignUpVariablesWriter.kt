package app.graphql

class SignUpVariablesWriter(private val mutation: SignUpMutation) : V5.f_2 {
    override fun a(writer: V5.g_2) {
        // The key must stay instanceId to match $instanceId in the document.
        writer.a("instanceId", mutation.instanceId)
    }
}
