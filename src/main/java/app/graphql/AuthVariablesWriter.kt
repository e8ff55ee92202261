package app.graphql

class AuthVariablesWriter(val input: SignInMutation) : V5.f_2 {
    override fun a(writer: V5.g_2) {
        writer.a("appId", input.appId)
        writer.a("instanceId", input.instanceId)
        writer.a("authorId", input.authorId)
        // authType is sent as its rawValue, while AuthVariables.c() puts the object itself in the
        // map.
        writer.a("authType", input.authType.rawValue)
        // Optional inputs are only written when they were set
        input.authToken.let {
            if (it.b) writer.a("authToken", it.a)
        }
        input.password.let {
            if (it.b) writer.a("password", it.a)
        }
    }
}
