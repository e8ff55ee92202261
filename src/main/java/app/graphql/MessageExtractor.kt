/*
 * Lets readFragment build an app.codec2.Message by handing the reader to Message.invoke;
 * SendReferralFieldMapper passes it in.
 */
package app.graphql

import app.codec2.Message

/**
 * Reads the Message fragment.
 */
internal object MessageExtractor :
        Function1<com.apollographql.apollo.api.internal.ResponseReader, app.codec2.Message> {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): app.codec2.Message {
        return Message.invoke(reader)
    }
}
