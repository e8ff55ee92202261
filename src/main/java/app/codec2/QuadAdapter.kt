package app.codec2

import reader.JsonReader

object QuadAdapter : Function1<JsonReader, Message.AsCallButtonTemplate> {
 /**
  * Every field is required. The read order follows the positions in AsCallButtonTemplate.fields.
  */
 override fun invoke(p1: JsonReader): Message.AsCallButtonTemplate { val fields = Message.AsCallButtonTemplate.fields
		return Message.AsCallButtonTemplate(
			__typename = p1.readString(fields[0])!!,
			text = p1.readString(fields[1])!!,
			buttonLabel = p1.readString(fields[2])!!,
			phoneNumber = p1.readString(fields[3])!!
		) }
}
