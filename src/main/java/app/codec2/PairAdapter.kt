/*
 * Reads a Message.AsAudioTemplate, which carries only a type name and a url.
 */
package app.codec2

import com.apollographql.apollo.api.internal.ResponseReader

object PairAdapter : Function1<ResponseReader, Message.AsAudioTemplate> {
 override fun invoke(p1: ResponseReader): Message.AsAudioTemplate { val fields = Message.AsAudioTemplate.fields
		// Index 1 of fields must be the url entry, and a null url throws.
		return Message.AsAudioTemplate(
			__typename = p1.readString(fields[0])!!,
			url = p1.readString(fields[1])!!
		) }
}
