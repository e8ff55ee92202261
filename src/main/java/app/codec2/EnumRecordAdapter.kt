package app.codec2

import app.graphql.type.Visibility
import reader.JsonReader

object EnumRecordAdapter : Function1<JsonReader, Message.AsAnnouncement> {
 /**
  * An unrecognised visibility string maps to UNKNOWN__ instead of failing, but a null one still
  * throws.
  */
 override fun invoke(p1: JsonReader): Message.AsAnnouncement { val fields = Message.AsAnnouncement.fields
		return Message.AsAnnouncement(
			__typename = p1.readString(fields[0])!!,
			text = p1.readString(fields[1])!!,
			visibility = p1.readString(fields[2])!!.let { rawValue -> Visibility.values().firstOrNull { it.value == rawValue } ?: Visibility.UNKNOWN__ }
		) }
}
