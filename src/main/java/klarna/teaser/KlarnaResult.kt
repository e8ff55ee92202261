/*
 * Models three outcomes of a request (success with a token, error, or abort), each carrying the id
 * of the request it answers. Every variant parcels itself by writing its strings in declaration
 * order and reading them back in that same order through a constructor that takes a Parcel, so the
 * write and read sides must change together. Each variant also has a CREATOR companion that the
 * platform uses to rebuild it.
 */
package klarna.teaser

import android.os.Parcel
import android.os.Parcelable
import app.payment.model.PaymentResult2

sealed interface KlarnaResult : PaymentResult2.MessageHolder {
    val requestId: String

    /**
     * Every variant reports its requestId as the message, because none of them overrides this
     * getter.
     */
    override val message: String get() = requestId

    data class Success(
        override val requestId: String,
        val token: String
    ) : KlarnaResult {

        /**
         * Reads the fields in the order writeToParcel writes them, requestId then token; the !!
         * throws if either string was written as null.
         */
        constructor(source: Parcel) : this(
                source.readString()!!,
                source.readString()!!
        )

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(requestId)
            writeString(token)
        }
        override fun describeContents()=0

        companion object CREATOR : Parcelable.Creator<Success> {
            override fun createFromParcel(source: Parcel): Success = Success(source)

            override fun newArray(size: Int): Array<Success?> = arrayOfNulls<Success>(size)
        }
    }

    data class Error(
        override val requestId: String
    ) : KlarnaResult {

        constructor(source: Parcel) : this(
                source.readString()!!
        )

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(requestId)
        }
        override fun describeContents()=0

        companion object CREATOR : Parcelable.Creator<Error> {
            override fun createFromParcel(source: Parcel): Error = Error(source)

            override fun newArray(size: Int): Array<Error?> = arrayOfNulls<Error>(size)
        }
    }

    data class Aborted(
        override val requestId: String
    ) : KlarnaResult {

        constructor(source: Parcel) : this(
                source.readString()!!
        )

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(requestId)
        }
        override fun describeContents()=0
        companion object CREATOR : Parcelable.Creator<Aborted> {
            override fun createFromParcel(source: Parcel): Aborted = Aborted(source)

            override fun newArray(size: Int): Array<Aborted?> = arrayOfNulls<Aborted>(size)
        }
    }
}
