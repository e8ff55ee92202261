package app.codec2

import reader.JsonReader

object ValueTripleAdapter : Function1<JsonReader, Message.AsActionButtonDefault> {
 /**
  * Label and value are both required, and a null for either throws.
  */
 override fun invoke(p1: JsonReader): Message.AsActionButtonDefault { val fields = Message.AsActionButtonDefault.fields
		return Message.AsActionButtonDefault(
			__typename = p1.readString(fields[0])!!,
			label = p1.readString(fields[1])!!,
			value = p1.readString(fields[2])!!
		) }
}
