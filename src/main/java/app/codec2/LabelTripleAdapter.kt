/*
 * Reads a Message.AsActionButtonCall made of a type name, caption and phone number.
 */
package app.codec2

import com.apollographql.apollo.api.internal.ResponseReader

object LabelTripleAdapter : Function1<ResponseReader, Message.AsActionButtonCall> {
 override fun invoke(p1: ResponseReader): Message.AsActionButtonCall { val fields = Message.AsActionButtonCall.fields
		// All three strings are required; a null at any index of fields fails through !!.
		return Message.AsActionButtonCall(
			__typename = p1.readString(fields[0])!!,
			caption = p1.readString(fields[1])!!,
			phoneNumber = p1.readString(fields[2])!!
		) }
}
