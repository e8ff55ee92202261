package app.graphql

/**
 * Reads one item of the edges list as an edge object.
 */
internal object ReferralDataExtractor :
        Function1<com.apollographql.apollo.api.internal.ResponseReader.ListItemReader, MessagesQuery.Edge> {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader): MessagesQuery.Edge {
        // Used by MessageMapper2 for the edges list; each item's fields are read by
        // SendReferralNodeMapper.
        return reader.readObject<MessagesQuery.Edge>(SendReferralNodeMapper)
    }
}
