package app.codec2

import app.codec2.Message.Button3
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * List item entry for the buttons of a carousel element. It hands MixedRecordReader to readObject.
 */
object PaymentResults : (ResponseReader.ListItemReader) -> Button3 {
    override fun invoke(reader: ResponseReader.ListItemReader): Button3 {
        return reader.readObject(MixedRecordReader)
    }
}
