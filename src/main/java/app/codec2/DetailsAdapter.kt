/*
 * Reads a Message.Metadata record field by field, in the order given by Message.Metadata.fields.
 */
package app.codec2

import com.apollographql.apollo.api.internal.ResponseReader

object DetailsAdapter : Function1<ResponseReader, Message.Metadata> {
 override fun invoke(p1: ResponseReader): Message.Metadata { val fields = Message.Metadata.fields
		// __typename, instanceId and appId fail through !! when null, while userId, firstName,
		// lastName and profilePictureUrl stay null when absent.
		return Message.Metadata(
			__typename = p1.readString(fields[0])!!,
			instanceId = p1.readString(fields[1])!!,
			appId = p1.readString(fields[2])!!,
			userId = p1.readString(fields[3]),
			firstName = p1.readString(fields[4]),
			lastName = p1.readString(fields[5]),
			profilePictureUrl = p1.readString(fields[6])
		) }
}
