/*
 * Adapts ListDataAdapter to list items so carousel elements can be read with readList.
 */
package app.codec2

import com.apollographql.apollo.api.internal.ResponseReader

object WrappedListAdapter : Function1<ResponseReader.ListItemReader, Message.Element> {
 override fun invoke(p1: ResponseReader.ListItemReader): Message.Element = p1.readObject(ListDataAdapter) as Message.Element }
