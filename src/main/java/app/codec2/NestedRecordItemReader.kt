/*
 * Lets StringPairListRecordReader read each buttons list element as an object through
 * NestedRecordReader, which returns a Button1.
 */
package app.codec2

import app.codec2.Message.Button1

object NestedRecordItemReader : (com.apollographql.apollo.api.internal.ResponseReader.ListItemReader) -> Button1 {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader): Button1 {
        return reader.readObject(NestedRecordReader)
    }
}
