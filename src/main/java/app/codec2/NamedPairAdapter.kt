/*
 * Reads a Message.AsButton holding just __typename and buttonId.
 */
package app.codec2

import com.apollographql.apollo.api.internal.ResponseReader

object NamedPairAdapter : Function1<ResponseReader, Message.AsButton> {
 override fun invoke(p1: ResponseReader): Message.AsButton { val fields = Message.AsButton.fields
		// Both strings are required and fail through !! if missing.
		return Message.AsButton(
			__typename = p1.readString(fields[0])!!,
			buttonId = p1.readString(fields[1])!!
		) }
}
