/*
 * Reads a Message.AsCarouselTemplate, mapping its ratio string onto AspectRatio and each list
 * element through WrappedListAdapter.
 */
package app.codec2

import app.graphql.type.AspectRatio
import com.apollographql.apollo.api.internal.ResponseReader

object EnumListRecordAdapter : Function1<ResponseReader, Message.AsCarouselTemplate> {
 override fun invoke(p1: ResponseReader): Message.AsCarouselTemplate { val fields = Message.AsCarouselTemplate.fields
		// A ratio string matching no entry's rawValue becomes AspectRatio.UNKNOWN__ instead of
		// failing. Both the elements list and every item in it must be non-null, or !! throws.
		return Message.AsCarouselTemplate(
			__typename = p1.readString(fields[0])!!,
			ratio = p1.readString(fields[1])!!.let { rawValue -> AspectRatio.values().firstOrNull { it.rawValue == rawValue } ?: AspectRatio.UNKNOWN__ },
			elements = p1.readList(fields[2], WrappedListAdapter)!!.map { it!! }
		) }
}
