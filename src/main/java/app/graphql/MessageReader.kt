package app.graphql

import app.codec2.Message

object MessageReader : (V5.n_2) -> Message {
	override fun invoke(reader: V5.n_2): Message {
		val fields = Message.FIELDS
		// Message reads all the fragment fields itself from the reader.
		return Message(reader)
	}
}
