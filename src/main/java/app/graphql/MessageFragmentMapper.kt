/*
 * Builds an app.codec2.Message from a response reader by delegating all the work to
 * Message.invoke.
 */
package app.graphql

import app.codec2.Message

internal object MessageFragmentMapper :
    Function1<com.apollographql.apollo.api.internal.ResponseReader, app.codec2.Message> {
  override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): app.codec2.Message  {
    val fields = Message.fields
    return Message.invoke(reader)
  }
}
