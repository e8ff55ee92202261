package app.codec2

import codec.MessageOperation.AsActionButtonUrl3

object AsActionButtonUrl3Reader : (V5.n_2) -> AsActionButtonUrl3 {
    override fun invoke(reader: V5.n_2): AsActionButtonUrl3 {
        val fields = AsActionButtonUrl3.fields
        return reader.run {
            // Element name, caption and url are all required. Any null throws.
            AsActionButtonUrl3(
                elementName = f(fields[0])!!,
                caption = f(fields[1])!!,
                url = f(fields[2])!!,
            )
        }
    }
}
