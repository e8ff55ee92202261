/*
 * Reads a Message.Button2 from a ResponseReader, taking each field from the matching index of
 * Message.Button2.fields. WrappedCompositeAdapter calls it once for each list item.
 */
package app.codec2

import com.apollographql.apollo.api.internal.ResponseReader

object CompositeAdapter : Function1<ResponseReader, Message.Button2> {
 override fun invoke(p1: ResponseReader): Message.Button2 { val fields = Message.Button2.fields
		// Only __typename is required, and it fails through !! if absent. The three variant
		// fragments are read with their own readers and cast to nullable types, so any of them may
		// be null.
		return Message.Button2(
			__typename = p1.readString(fields[0])!!,
			asActionButtonDefault1 = p1.readFragment(fields[1], AsActionButtonDefault1Reader) as Message.AsActionButtonDefault1?,
			asActionButtonUrl1 = p1.readFragment(fields[2], AsActionButtonUrl1Reader) as Message.AsActionButtonUrl1?,
			asActionButtonCall1 = p1.readFragment(fields[3], TripleStringRecordReader) as Message.AsActionButtonCall1?
		) }
}
