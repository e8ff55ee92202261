/*
 * Reads a Message.AsAnnouncement, mapping the raw visibility string onto the Visibility enum.
 */
package app.codec2

import app.graphql.type.Visibility
import com.apollographql.apollo.api.internal.ResponseReader

object EnumRecordAdapter : Function1<ResponseReader, Message.AsAnnouncement> {
 override fun invoke(p1: ResponseReader): Message.AsAnnouncement { val fields = Message.AsAnnouncement.fields
		// The visibility string itself must be present, but a value that matches no Visibility
		// rawValue falls back to Visibility.UNKNOWN__.
		return Message.AsAnnouncement(
			__typename = p1.readString(fields[0])!!,
			text = p1.readString(fields[1])!!,
			visibility = p1.readString(fields[2])!!.let { rawValue -> Visibility.values().firstOrNull { it.rawValue == rawValue } ?: Visibility.UNKNOWN__ }
		) }
}
