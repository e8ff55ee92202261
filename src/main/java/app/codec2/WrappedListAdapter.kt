package app.codec2

import reader.JsonReader

/**
 * Lets readList parse each carousel element through ListDataAdapter.
 */
object WrappedListAdapter : Function1<JsonReader.ListItemReader, Message.Element> {
 override fun invoke(p1: JsonReader.ListItemReader): Message.Element = p1.readObject(ListDataAdapter) as Message.Element }
