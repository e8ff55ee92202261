package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

object TripleStringMapper : (ResponseReader) -> SignUpMutation.SignUpPayload {
    override fun invoke(reader: ResponseReader): SignUpMutation.SignUpPayload {
        // Reads FIELDS 0, 1 and 2 in order into the constructor; any null value throws a
        // NullPointerException.
        return SignUpMutation.SignUpPayload(
            reader.readString(SignUpMutation.SignUpPayload.FIELDS[0])!!,
            reader.readString(SignUpMutation.SignUpPayload.FIELDS[1])!!,
            reader.readString(SignUpMutation.SignUpPayload.FIELDS[2])!!
        )
    }
}
