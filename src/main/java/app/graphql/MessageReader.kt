/*
 * Lets a reader be used as a Message reader by passing it straight to Message's constructor.
 */
package app.graphql

import app.codec2.Message

object MessageReader : (com.apollographql.apollo.api.internal.ResponseReader) -> Message {
	override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Message {
		val fields = Message.fields
		return Message(reader)
	}
}
