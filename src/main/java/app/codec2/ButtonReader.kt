package app.codec2

import codec.MessageOperation.Button

object ButtonReader : (com.apollographql.apollo.api.internal.ResponseReader) -> Button {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Button {
        val fields = Button.fields
        return reader.run {
            // The arguments are positional, so their order must match the Button constructor.
            Button(
                f(fields[0])!!,
                f(fields[1])!!,
                f(fields[2])!!,
            )
        }
    }
}
