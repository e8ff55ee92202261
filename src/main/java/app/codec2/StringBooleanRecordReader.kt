package app.codec2

import codec.MessageOperation.AsTypingOn

object StringBooleanRecordReader : (V5.n_2) -> AsTypingOn {
    override fun invoke(reader: V5.n_2): AsTypingOn {
        val fields = AsTypingOn.fields
        return reader.run {
            // The flag comes from a, not f. A null flag throws.
            AsTypingOn(
                elementName = f(fields[0])!!,
                value = a(fields[1])!!,
            )
        }
    }
}
