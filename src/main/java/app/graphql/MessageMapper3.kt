/*
 * A function object that builds a Message directly from a ResponseReader, with the same body as
 * MessageFieldMapper.
 */
package app.graphql

import app.codec2.Message

object MessageMapper3 : Function1<com.apollographql.apollo.api.internal.ResponseReader, Message> {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Message {
        return Message(reader)
    }
}
