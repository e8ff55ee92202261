package app.codec2

import codec.MessageOperation.AsActionButtonCall1

/**
 * All three values are required. Any null result throws NullPointerException through !!.
 */
object TripleStringRecordReader : (com.apollographql.apollo.api.internal.ResponseReader) -> AsActionButtonCall1 {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): AsActionButtonCall1 {
        val fields = AsActionButtonCall1.fields
        return reader.run {
            AsActionButtonCall1(
                elementName = f(fields[0])!!,
                caption = f(fields[1])!!,
                phoneNumber = f(fields[2])!!,
            )
        }
    }
}
