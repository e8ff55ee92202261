/*
 * Reads a Message.Element, the item type of a carousel's elements, with its buttons read through
 * PaymentResults.
 */
package app.codec2

import com.apollographql.apollo.api.internal.ResponseReader

object ListDataAdapter : Function1<ResponseReader, Message.Element> {
 override fun invoke(p1: ResponseReader): Message.Element { val fields = Message.Element.fields
		// Only title and __typename are required among the strings. The buttons list is mandatory
		// and each item is forced non-null.
		return Message.Element(
			__typename = p1.readString(fields[0])!!,
			title = p1.readString(fields[1])!!,
			subtitle = p1.readString(fields[2]),
			imageUrl = p1.readString(fields[3]),
			buttons = p1.readList(fields[4], PaymentResults)!!.map { it!! }
		) }
}
