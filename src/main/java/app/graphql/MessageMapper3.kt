package app.graphql

import app.codec2.Message

/**
 * Builds a Message straight from the reader, with no field lookups of its own.
 */
object MessageMapper3 : Function1<V5.n_2, Message> {
    override fun invoke(reader: V5.n_2): Message {
        return Message(reader)
    }
}
