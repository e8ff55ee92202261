/*
 * Adapts CompositeAdapter to list-item reading so readList can build a list of Message.Button2.
 */
package app.codec2

import com.apollographql.apollo.api.internal.ResponseReader

object WrappedCompositeAdapter : Function1<ResponseReader.ListItemReader, Message.Button2> {
 override fun invoke(p1: ResponseReader.ListItemReader): Message.Button2 = p1.readObject(CompositeAdapter) as Message.Button2 }
