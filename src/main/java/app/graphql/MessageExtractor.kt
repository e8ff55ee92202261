package app.graphql

import app.codec2.Message

/**
 * Reads the Message fragment.
 */
internal object MessageExtractor : kotlin.jvm.internal.Lambda<app.codec2.Message>(1),
        kotlin.jvm.functions.Function1<com.apollographql.apollo.api.internal.ResponseReader, app.codec2.Message> {
    /**
     * Delegates to Message.invoke so it can be passed where a Function1 mapper is expected.
     */
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): app.codec2.Message {
        return Message.invoke(reader)
    }
}
