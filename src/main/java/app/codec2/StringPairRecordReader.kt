package app.codec2

import codec.MessageOperation.AsLocationTemplate

object StringPairRecordReader : (V5.n_2) -> AsLocationTemplate {
    override fun invoke(reader: V5.n_2): AsLocationTemplate {
        val fields = AsLocationTemplate.fields
        return reader.run {
            // Both values are required. A null element name or text throws here.
            AsLocationTemplate(
                elementName = f(fields[0])!!,
                text = f(fields[1])!!,
            )
        }
    }
}
