package app.codec2

import app.codec2.Message.Button4
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one button of a video template: the type name and at most one of its three variants.
 */
object PaymentViewData : (ResponseReader) -> Button4 {
    override fun invoke(reader: ResponseReader): Button4 {
        val fields = Button4.fields
        return reader.run {
            Button4(
                __typename = readString(fields[0])!!,
                asActionButtonDefault3 = readFragment(fields[1], AsActionButtonDefault3Reader),
                asActionButtonUrl3 = readFragment(fields[2], AsActionButtonUrl3Reader),
                asActionButtonCall3 = readFragment(fields[3], AsActionButtonCall3Reader),
            )
        }
    }
}
