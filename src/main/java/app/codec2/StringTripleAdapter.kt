/*
 * Reads a Message.AsActionButtonUrl made of a type name, caption and url.
 */
package app.codec2

import com.apollographql.apollo.api.internal.ResponseReader

object StringTripleAdapter : Function1<ResponseReader, Message.AsActionButtonUrl> {
 override fun invoke(p1: ResponseReader): Message.AsActionButtonUrl { val fields = Message.AsActionButtonUrl.fields
		// All three strings are required; the field order must match
		// Message.AsActionButtonUrl.fields.
		return Message.AsActionButtonUrl(
			__typename = p1.readString(fields[0])!!,
			caption = p1.readString(fields[1])!!,
			url = p1.readString(fields[2])!!
		) }
}
