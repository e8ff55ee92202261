package app.graphql

import app.graphql.type.CustomType

class ReadVariablesWriter(val input: ReadMutation) : V5.f_2 {
    override fun a(writer: V5.g_2) {
        // This goes through the LONG scalar adapter, matching the query's Long! type.
        writer.d("time", CustomType.LONG, input.time)
        writer.a("conversationId", input.conversationId)
    }
}
