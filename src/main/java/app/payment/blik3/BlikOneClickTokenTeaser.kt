/*
 * Describes a BLIK one-click token as a nested payment item under a BlikOneClickRequest parent and
 * parcels it by hand. writeToParcel and Creator.createFromParcel must walk the fields in exactly
 * the same order. Nullable resource ids are preceded by a 0/1 presence flag, and booleans are
 * stored as ints. buildTokenKey turns a token name into a payment key.
 */
package app.payment.blik3

import android.os.Parcel
import android.os.Parcelable
import app.payment.model.AmountCondition
import app.payment.model.NestedPaymentItem
import app.encoding.UrlCodec
import app.payment.provider.PaymentTokenType
import app.payment.provider.buildKey
import kotlinx.parcelize.parcelableCreator

data class BlikOneClickTokenTeaser(
    override val id: String,
    override val title: String,
    override val titleRes: Int?,
    override val disabled: Boolean,
    override val logo: String,
    val logoRes: Int?,
    override val parent: BlikOneClickRequest,
    override val displayAsParent: Boolean,
    override val amountCondition: AmountCondition,
    val tokenName: String
) : NestedPaymentItem {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // The presence flag 0 means null and nothing follows it; 1 is followed by the id, so
        // titleRes 42 writes 1 and then 42.
        if (titleRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(titleRes)
        }
        dest.writeInt(if (disabled) 1 else 0)
        dest.writeString(logo)
        if (logoRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(logoRes)
        }
        // The parent is written inline without a class marker. The reader must therefore call
        // BlikOneClickRequest's creator directly at this same position.
        parent.writeToParcel(dest, flags)
        dest.writeInt(if (displayAsParent) 1 else 0)
        // Unlike the parent, amountCondition is written with its class name, so the reader uses
        // readParcelable with a class loader.
        dest.writeParcelable(amountCondition, flags)
        dest.writeString(tokenName)
    }

    class Creator : Parcelable.Creator<BlikOneClickTokenTeaser> {
        override fun createFromParcel(parcel: Parcel): BlikOneClickTokenTeaser {
            // Fields are read in write order. requireNotNull throws IllegalArgumentException if
            // id, title, logo or tokenName was written as null, and the !! on amountCondition
            // throws NullPointerException.
            return BlikOneClickTokenTeaser(
                id = requireNotNull(parcel.readString()),
                title = requireNotNull(parcel.readString()),
                titleRes = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                disabled = parcel.readInt() != 0,
                logo = requireNotNull(parcel.readString()),
                logoRes = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parent = parcelableCreator<BlikOneClickRequest>().createFromParcel(parcel),
                displayAsParent = parcel.readInt() != 0,
                amountCondition = parcel.readParcelable<AmountCondition>(
                    BlikOneClickTokenTeaser::class.java.classLoader
                )!!,
                tokenName = requireNotNull(parcel.readString())
            )
        }

        override fun newArray(size: Int): Array<BlikOneClickTokenTeaser?> {
            return arrayOfNulls(size = size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android's parcel machinery looks up by that
         * name.
         */
        @JvmField
        val CREATOR = Creator()

        /**
         * Builds the payment key of a BLIK one-click token from its encoded token name.
         */
        fun buildTokenKey(tokenName: String): String {
            // The raw token name is never put into the key, only its encoded form.
            return buildKey(
                PaymentTokenType.BLIK_ONE_CLICK_TOKEN,
                UrlCodec.encodeUrlComponent(tokenName)
            )
        }
    }
}
