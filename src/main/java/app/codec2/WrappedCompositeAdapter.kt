package app.codec2

import reader.JsonReader

/**
 * Lets readList parse each image-template button through CompositeAdapter.
 */
object WrappedCompositeAdapter : Function1<JsonReader.ListItemReader, Message.Button2> {
 override fun invoke(p1: JsonReader.ListItemReader): Message.Button2 = p1.readObject(CompositeAdapter) as Message.Button2 }
