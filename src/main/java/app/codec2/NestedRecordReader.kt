package app.codec2

import codec.MessageOperation.AsActionButtonCall
import codec.MessageOperation.AsActionButtonDefault
import codec.MessageOperation.AsActionButtonUrl
import codec.MessageOperation.Button1

object NestedRecordReader : (com.apollographql.apollo.api.internal.ResponseReader) -> Button1 {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Button1 {
        val fields = Button1.fields
        return reader.run {
            // Each cast with as X? lets null through, but throws ClassCastException if an adapter
            // returns a value of another type.
            Button1(
                elementName = f(fields[0])!!,
                asActionButtonDefault = (i(fields[1], ValueTripleAdapter) as AsActionButtonDefault?),
                asActionButtonUrl = (i(fields[2], StringTripleAdapter) as AsActionButtonUrl?),
                asActionButtonCall = (i(fields[3], LabelTripleAdapter) as AsActionButtonCall?),
            )
        }
    }
}
