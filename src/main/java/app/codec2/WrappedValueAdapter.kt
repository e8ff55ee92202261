/*
 * Adapts PaymentViewData to list items, casting each result to Message.Button4.
 */
package app.codec2

import com.apollographql.apollo.api.internal.ResponseReader

object WrappedValueAdapter : Function1<ResponseReader.ListItemReader, Message.Button4> {
 override fun invoke(p1: ResponseReader.ListItemReader): Message.Button4 = p1.readObject(PaymentViewData) as Message.Button4 }
