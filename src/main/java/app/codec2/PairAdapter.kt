package app.codec2

import reader.JsonReader

object PairAdapter : Function1<JsonReader, Message.AsAudioTemplate> {
 /**
  * Both __typename and url are required, and a null from the reader throws.
  */
 override fun invoke(p1: JsonReader): Message.AsAudioTemplate { val fields = Message.AsAudioTemplate.fields
		return Message.AsAudioTemplate(
			__typename = p1.readString(fields[0])!!,
			url = p1.readString(fields[1])!!
		) }
}
