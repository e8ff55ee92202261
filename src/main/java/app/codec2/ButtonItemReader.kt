package app.codec2

import codec.MessageOperation.Button

/**
 * This is the item-level entry for quick-button lists. It hands ButtonReader to c.
 */
object ButtonItemReader : (V5.n_2.b_2) -> Button {
    override fun invoke(reader: V5.n_2.b_2): Button {
        return reader.c(ButtonReader)
    }
}
