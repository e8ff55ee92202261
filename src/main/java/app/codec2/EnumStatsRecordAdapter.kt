/*
 * Reads a Message.AsFile and delegates its nested dimensions object to IntPairAdapter.
 */
package app.codec2

import app.graphql.type.FileType2
import com.apollographql.apollo.api.internal.ResponseReader

object EnumStatsRecordAdapter : Function1<ResponseReader, Message.AsFile> {
 override fun invoke(p1: ResponseReader): Message.AsFile { val fields = Message.AsFile.fields
		// An unknown fileType string resolves to FileType2.UNKNOWN__. dimensions is read with
		// readObject and cast nullable, so a file without dimensions still parses, while fileId
		// and url are required.
		return Message.AsFile(
			__typename = p1.readString(fields[0])!!,
			fileId = p1.readString(fields[1])!!,
			url = p1.readString(fields[2])!!,
			fileType = p1.readString(fields[3])!!.let { rawValue -> FileType2.values().firstOrNull { it.rawValue == rawValue } ?: FileType2.UNKNOWN__ },
			dimensions = p1.readObject(fields[4], IntPairAdapter) as Message.Dimensions?
		) }
}
