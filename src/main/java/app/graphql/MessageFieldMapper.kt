package app.graphql

import app.codec2.Message

/**
 * SendTextFieldMapper uses this to build the Message fragment from the reader.
 */
object MessageFieldMapper : Function1<V5.n_2, Message> {
    override fun invoke(reader: V5.n_2): Message {
        return Message(reader)
    }
}
