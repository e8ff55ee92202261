/*
 * Builds a NewMessage by reading the object's __typename, then reading that same object as the
 * Message fragment through MessageReader, wrapped in Fragments.
 */
package app.graphql

object NewMessageReader : (com.apollographql.apollo.api.internal.ResponseReader) -> NewMessageSubscription.NewMessage {
	override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): NewMessageSubscription.NewMessage {
		val fields = NewMessageSubscription.NewMessage.FIELDS
		val typename = reader.readString(fields[0])!!
		val _fragmentMessage = reader.readFragment(NewMessageSubscription.NewMessage.Fragments.FIELDS[0], MessageReader)!!
		val fragments = NewMessageSubscription.NewMessage.Fragments(_fragmentMessage)
		return NewMessageSubscription.NewMessage(typename, fragments)
	}
}
