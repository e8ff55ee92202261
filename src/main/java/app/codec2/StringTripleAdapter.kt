package app.codec2

import reader.JsonReader

object StringTripleAdapter : Function1<JsonReader, Message.AsActionButtonUrl> {
 /**
  * Label and url are required, and a null for either throws NullPointerException.
  */
 override fun invoke(p1: JsonReader): Message.AsActionButtonUrl { val fields = Message.AsActionButtonUrl.fields
		return Message.AsActionButtonUrl(
			__typename = p1.readString(fields[0])!!,
			label = p1.readString(fields[1])!!,
			url = p1.readString(fields[2])!!
		) }
}
