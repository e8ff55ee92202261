package app.codec2

import codec.MessageOperation.Author

object AuthorReader : (com.apollographql.apollo.api.internal.ResponseReader) -> Author {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Author {
        val fields = Author.fields
        return reader.run {
            // Name is the only optional value. The other three throw when null.
            Author(
                elementName = f(fields[0])!!,
                appId = f(fields[1])!!,
                name = f(fields[2]),
                // the metadata object is required
                metadata = k(fields[3], MetadataReader)!!,
            )
        }
    }
}
