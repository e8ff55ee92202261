/*
 * Reads a Button1 from a required typename and three optional fragments. Each fragment is decoded
 * by an adapter and then cast to the type that the matching Button1 field expects.
 */
package app.codec2

import app.codec2.Message.AsActionButtonCall
import app.codec2.Message.AsActionButtonDefault
import app.codec2.Message.AsActionButtonUrl
import app.codec2.Message.Button1

object NestedRecordReader : (com.apollographql.apollo.api.internal.ResponseReader) -> Button1 {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Button1 {
        val fields = Button1.fields
        return reader.run {
            // The `as T?` casts let null through, but a non-null adapter result of another type
            // throws ClassCastException here.
            Button1(
                __typename = readString(fields[0])!!,
                asActionButtonDefault = (readFragment(fields[1], ValueTripleAdapter) as AsActionButtonDefault?),
                asActionButtonUrl = (readFragment(fields[2], StringTripleAdapter) as AsActionButtonUrl?),
                asActionButtonCall = (readFragment(fields[3], LabelTripleAdapter) as AsActionButtonCall?),
            )
        }
    }
}
