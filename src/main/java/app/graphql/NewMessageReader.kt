package app.graphql

object NewMessageReader : (V5.n_2) -> NewMessageSubscription.NewMessage {
	override fun invoke(reader: V5.n_2): NewMessageSubscription.NewMessage {
		val fields = NewMessageSubscription.NewMessage.FIELDS
		val typename = reader.f(fields[0])!!
		// The fragment is read from the same object as newMessage, and a null result throws.
		val _fragmentMessage = reader.i(NewMessageSubscription.NewMessage.Fragments.FIELDS[0], MessageReader)!!
		val fragments = NewMessageSubscription.NewMessage.Fragments(_fragmentMessage)
		return NewMessageSubscription.NewMessage(typename, fragments)
	}
}
