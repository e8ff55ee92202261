/*
 * Builds MessagesQuery.Messages from a reader, taking __typename, next and edges by their index in
 * Messages.FIELDS. ReferralDataExtractor reads each edge and hands it to SendReferralNodeMapper,
 * which uses MessageNodeMapper for the node.
 */
package app.graphql

@kotlin.Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
    "RedundantExplicitType", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
 internal object MessageMapper2 :
    Function1<com.apollographql.apollo.api.internal.ResponseReader, MessagesQuery.Messages> {
  override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader):
      MessagesQuery.Messages {
    val `$fields`:kotlin.Array<com.apollographql.apollo.api.ResponseField> =
        MessagesQuery.Messages.FIELDS
    val __typename:kotlin.String = reader.readString(`$fields`[0])!!
    val next:Any? = reader.readCustomType<Any>(`$fields`[1] as
        com.apollographql.apollo.api.ResponseField.CustomTypeField)
    // edges must be present and must hold no null items, because both !! checks throw; the items
    // are collected into a new ArrayList.
    val edges: ArrayList<MessagesQuery.Edge> =
        reader.readList<MessagesQuery.Edge>(`$fields`[2],
        app.graphql.ReferralDataExtractor)!!.mapTo(ArrayList()) { item -> item!! } 
    return MessagesQuery.Messages(__typename,next,edges)
  }
}
