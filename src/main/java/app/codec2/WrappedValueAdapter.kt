package app.codec2

import reader.JsonReader

/**
 * Delegates each list item to PaymentViewData and casts the result to Button4.
 */
object WrappedValueAdapter : Function1<JsonReader.ListItemReader, Message.Button4> {
 override fun invoke(p1: JsonReader.ListItemReader): Message.Button4 = p1.readObject(PaymentViewData) as Message.Button4 }
