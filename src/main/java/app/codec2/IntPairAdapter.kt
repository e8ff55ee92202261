package app.codec2

import reader.JsonReader

object IntPairAdapter : Function1<JsonReader, Message.Dimensions> {
 /**
  * Width and height are required ints, and either being null throws.
  */
 override fun invoke(p1: JsonReader): Message.Dimensions { val fields = Message.Dimensions.fields
		return Message.Dimensions(
			__typename = p1.readString(fields[0])!!,
			width = p1.readInt(fields[1])!!,
			height = p1.readInt(fields[2])!!
		) }
}
