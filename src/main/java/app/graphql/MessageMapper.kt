/*
 * Adapts Message.Mapper.map to the function type that FragmentMapper passes to readFragment.
 */
package app.graphql

import app.codec2.Message
import com.apollographql.apollo.api.internal.ResponseReader

object MessageMapper : (ResponseReader) -> Message {
    override fun invoke(reader: ResponseReader): Message {
        return Message.Mapper.map(reader)
    }
}
