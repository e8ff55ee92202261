/*
 * Reads a Message.AsImageTemplate, using CountPairAdapter for its dimensions and
 * WrappedCompositeAdapter for each button.
 */
package app.codec2

import com.apollographql.apollo.api.internal.ResponseReader

object ListCompositeAdapter : Function1<ResponseReader, Message.AsImageTemplate> {
 override fun invoke(p1: ResponseReader): Message.AsImageTemplate { val fields = Message.AsImageTemplate.fields
		// dimensions may be null, but the buttons list and every item in it must be non-null after
		// reading.
		return Message.AsImageTemplate(
			__typename = p1.readString(fields[0])!!,
			url = p1.readString(fields[1])!!,
			dimensions = p1.readObject(fields[2], CountPairAdapter) as Message.Dimensions1?,
			buttons = p1.readList(fields[3], WrappedCompositeAdapter)!!.map { it!! }
		) }
}
