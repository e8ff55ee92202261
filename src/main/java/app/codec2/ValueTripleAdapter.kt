/*
 * Reads a Message.AsActionButtonDefault made of a type name, caption and buttonId.
 */
package app.codec2

import com.apollographql.apollo.api.internal.ResponseReader

object ValueTripleAdapter : Function1<ResponseReader, Message.AsActionButtonDefault> {
 override fun invoke(p1: ResponseReader): Message.AsActionButtonDefault { val fields = Message.AsActionButtonDefault.fields
		// All three strings are required, and a null at any of the indices fails through !!.
		return Message.AsActionButtonDefault(
			__typename = p1.readString(fields[0])!!,
			caption = p1.readString(fields[1])!!,
			buttonId = p1.readString(fields[2])!!
		) }
}
