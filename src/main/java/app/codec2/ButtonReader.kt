package app.codec2

import codec.MessageOperation.Button

object ButtonReader : (V5.n_2) -> Button {
    override fun invoke(reader: V5.n_2): Button {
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
