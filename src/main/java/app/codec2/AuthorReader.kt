/*
 * Reads an Author in which typename and appId are required strings. userId is the only field read
 * without `!!`, so it may be null.
 */
package app.codec2

import app.codec2.Message.Author

object AuthorReader : (com.apollographql.apollo.api.internal.ResponseReader) -> Author {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Author {
        val fields = Author.fields
        return reader.run {
            Author(
                __typename = readString(fields[0])!!,
                appId = readString(fields[1])!!,
                userId = readString(fields[2]),
                // the metadata object is required
                metadata = readObject(fields[3], DetailsAdapter)!!,
            )
        }
    }
}
