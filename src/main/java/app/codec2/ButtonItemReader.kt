/*
 * Adapts ButtonReader to list reading: each list element is read as an object by ButtonReader and
 * returned as a Button.
 */
package app.codec2

import app.codec2.Message.Button

object ButtonItemReader : (com.apollographql.apollo.api.internal.ResponseReader.ListItemReader) -> Button {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader): Button {
        return reader.readObject(ButtonReader)
    }
}
