package app.codec2

import codec.MessageOperation.Button1

/**
 * This is the item-level entry for button lists. It hands NestedRecordReader to c.
 */
object NestedRecordItemReader : (V5.n_2.b_2) -> Button1 {
    override fun invoke(reader: V5.n_2.b_2): Button1 {
        return reader.c(NestedRecordReader)
    }
}
