package app.graphql

class AuthVariables(val input: SignInMutation) : T5.m_2.c_2() {
    override fun c(): Map<String, Any?> {
        val map =  mutableMapOf<String, Any?>()
        map["appId"] = input.appId
        map["instanceId"] = input.instanceId
        map["authorId"] = input.authorId
        map["authType"] = input.authType
        // Optional inputs are only included when they were set
        input.authToken.let {
            // An unset value leaves the key out, which is not the same as sending null.
            if (it.b) map["authToken"] = it.a
        }
        input.password.let {
            if (it.b) map["password"] = it.a
        }
        return map
    }

    override fun b(): V5.f_2 {
        return AuthVariablesWriter(input)
    }
}
