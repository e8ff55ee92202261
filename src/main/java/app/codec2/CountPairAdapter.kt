/*
 * Builds a Message.Dimensions1 from a reader; ListCompositeAdapter uses it for the optional
 * dimensions of an image template.
 */
package app.codec2

import com.apollographql.apollo.api.internal.ResponseReader

object CountPairAdapter : Function1<ResponseReader, Message.Dimensions1> {
 override fun invoke(p1: ResponseReader): Message.Dimensions1 { val fields = Message.Dimensions1.fields
		// Indices 0, 1 and 2 of fields must line up with __typename, width and height, and a null
		// in any of them fails through !!.
		return Message.Dimensions1(
			__typename = p1.readString(fields[0])!!,
			width = p1.readInt(fields[1])!!,
			height = p1.readInt(fields[2])!!
		) }
}
