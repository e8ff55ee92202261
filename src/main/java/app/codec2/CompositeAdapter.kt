package app.codec2

import com.apollographql.apollo.api.internal.ResponseReader

object CompositeAdapter : Function1<ResponseReader, Message.Button2> {
 /**
  * Only __typename is required. The three fragment results are cast to nullable types, so any of
  * them may be null.
  */
 override fun invoke(p1: ResponseReader): Message.Button2 { val fields = Message.Button2.fields
		return Message.Button2(
			__typename = p1.readString(fields[0])!!,
			onActionButtonDefault = p1.readFragment(fields[1], PaymentType) as Message.AsActionButtonDefault1?,
			onActionButtonUrl = p1.readFragment(fields[2], ButtonStyle) as Message.AsActionButtonUrl1?,
			onActionButtonCall = p1.readFragment(fields[3], AccountScreenKt) as Message.AsActionButtonCall1?
		) }
}
