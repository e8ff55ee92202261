/*
 * Reads a Message.AsCallButtonTemplate made of four required strings.
 */
package app.codec2

import com.apollographql.apollo.api.internal.ResponseReader

object QuadAdapter : Function1<ResponseReader, Message.AsCallButtonTemplate> {
 override fun invoke(p1: ResponseReader): Message.AsCallButtonTemplate { val fields = Message.AsCallButtonTemplate.fields
		// message, caption and phoneNumber come from indices 1 to 3 of fields, and every one fails
		// through !! when null.
		return Message.AsCallButtonTemplate(
			__typename = p1.readString(fields[0])!!,
			message = p1.readString(fields[1])!!,
			caption = p1.readString(fields[2])!!,
			phoneNumber = p1.readString(fields[3])!!
		) }
}
