package app.graphql

class ReadVariables(val input: ReadMutation) : T5.m_2.c_2() {
    override fun c(): Map<String, Any?> {
        val map =  mutableMapOf<String, Any?>()
        // time stays a Long here; the writer sends it through CustomType.LONG.
        map["time"] = input.time
        map["conversationId"] = input.conversationId
        return map
    }

    override fun b(): V5.f_2 {
        return ReadVariablesWriter(input)
    }
}
