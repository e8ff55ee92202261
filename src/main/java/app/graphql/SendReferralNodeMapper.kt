/*
 * Builds one MessagesQuery.Edge for ReferralDataExtractor: __typename comes from index 0 of
 * Edge.FIELDS and the node from index 1, read by MessageNodeMapper.
 */
package app.graphql

internal object SendReferralNodeMapper :
    Function1<com.apollographql.apollo.api.internal.ResponseReader, MessagesQuery.Edge> {
  override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): MessagesQuery.Edge {
    val `$fields`:kotlin.Array<com.apollographql.apollo.api.ResponseField> =
        MessagesQuery.Edge.FIELDS
    val __typename:kotlin.String = reader.readString(`$fields`[0])!!
    // A null node throws at !!.
    val node:MessagesQuery.Node = reader.readObject<MessagesQuery.Node>(`$fields`[1],
        app.graphql.MessageNodeMapper)!!
    return MessagesQuery.Edge(__typename,node)
  }
}
