package app.codec2

import codec.MessageOperation.AsLocation

object StringDoublePairReader : (V5.n_2) -> AsLocation {
    override fun invoke(reader: V5.n_2): AsLocation {
        val fields = AsLocation.fields
        return reader.run {
            // Both coordinates go through g, not f. A missing one throws via !!.
            AsLocation(
                elementName = f(fields[0])!!,
                latitude = g(fields[1])!!,
                longitude = g(fields[2])!!,
            )
        }
    }
}
