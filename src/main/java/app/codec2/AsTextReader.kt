package app.codec2

import codec.MessageOperation.AsText

object AsTextReader : (V5.n_2) -> AsText {
    override fun invoke(reader: V5.n_2): AsText {
        val fields = AsText.fields
        return reader.run {
            // The text value is required, and a null result throws NullPointerException.
            AsText(
                elementName = f(fields[0])!!,
                value = f(fields[1])!!,
            )
        }
    }
}
