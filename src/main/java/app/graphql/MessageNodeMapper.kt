/*
 * Builds a MessagesQuery.Node from a reader: __typename comes from Node.FIELDS, and the message
 * fragment is read through MessageMapper3 and wrapped in Node.Fragments.
 */
package app.graphql

internal object MessageNodeMapper :
    Function1<com.apollographql.apollo.api.internal.ResponseReader, MessagesQuery.Node> {
  override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader):
      MessagesQuery.Node {
    val `$fields`:kotlin.Array<com.apollographql.apollo.api.ResponseField> =
        MessagesQuery.Node.FIELDS
    val __typename:kotlin.String = reader.readString(`$fields`[0])!!
    // A null fragment result throws at !!, so no Node is built without a message.
    val message:app.codec2.Message = reader.readFragment<app.codec2.Message>(
        MessagesQuery.Node.Fragments.FIELDS[0],
        app.graphql.MessageMapper3)!!
    val fragments:MessagesQuery.Node.Fragments = MessagesQuery.Node.Fragments(message)
    return MessagesQuery.Node(__typename,fragments)
  }
}
