/*
 * Wraps the Message constructor as a function over a ResponseReader, so SendTextFieldMapper can
 * pass it to readFragment.
 */
package app.graphql

import app.codec2.Message

object MessageFieldMapper : Function1<com.apollographql.apollo.api.internal.ResponseReader, Message> {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Message {
        return Message(reader)
    }
}
