/*
 * Builds a Message.Dimensions for EnumStatsRecordAdapter, with the same field layout as
 * CountPairAdapter but a different target type.
 */
package app.codec2

import com.apollographql.apollo.api.internal.ResponseReader

object IntPairAdapter : Function1<ResponseReader, Message.Dimensions> {
 override fun invoke(p1: ResponseReader): Message.Dimensions { val fields = Message.Dimensions.fields
		// Width and height are read as ints and must both be present, or !! throws.
		return Message.Dimensions(
			__typename = p1.readString(fields[0])!!,
			width = p1.readInt(fields[1])!!,
			height = p1.readInt(fields[2])!!
		) }
}
