/*
 * Nested payment item under a PayU provider teaser, made parcelable by hand. writeToParcel emits
 * fields in a fixed order and createFromParcel consumes them in exactly that order, so any field
 * added or reordered must change both methods together. equals, hashCode and toString are written
 * out field by field and cover all nine properties.
 */
package payment.payu

import android.os.Parcel
import android.os.Parcelable
import app.payment.model.AmountCondition
import app.payment.model.NestedPaymentItem
import payu.provider.PayuProviderTeaser

class PayuGooglePayPblTeaser(
    override val id: String,
    override val title: String,
    override val titleRes: Int?,
    override val disabled: Boolean,
    override val logo: String,
    val logoRes: Int?,
    override val parent: PayuProviderTeaser,
    override val displayAsParent: Boolean,
    override val amountCondition: AmountCondition,
) : NestedPaymentItem {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // Nullable resource ids use a presence flag: null writes 0, while a value such as 42
        // writes 1 then 42; the reader checks the flag before reading a second int.
        if (titleRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(titleRes)
        }
        parcel.writeInt(if (disabled) 1 else 0)
        parcel.writeString(logo)
        if (logoRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(logoRes)
        }
        // The parent is written inline without a class name, so the reader must rebuild it through
        // PayuProviderTeaser.CREATOR rather than readParcelable.
        parent.writeToParcel(parcel, flags)
        parcel.writeInt(if (displayAsParent) 1 else 0)
        // Unlike the parent, the amount condition goes through writeParcelable, which records its
        // class so readParcelable can recreate the concrete type using this class's loader.
        parcel.writeParcelable(amountCondition, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayuGooglePayPblTeaser> {
        override fun createFromParcel(parcel: Parcel): PayuGooglePayPblTeaser {
            return PayuGooglePayPblTeaser(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                titleRes = if (parcel.readInt() == 0) null else parcel.readInt(),
                disabled = parcel.readInt() != 0,
                logo = parcel.readString()!!,
                logoRes = if (parcel.readInt() == 0) null else parcel.readInt(),
                parent = PayuProviderTeaser.CREATOR.createFromParcel(parcel),
                displayAsParent = parcel.readInt() != 0,
                amountCondition = parcel.readParcelable(PayuGooglePayPblTeaser::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<PayuGooglePayPblTeaser?> {
            return arrayOfNulls(
                size
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an is-check makes instances of any subclass
        // unequal to this class.
        if (javaClass != other?.javaClass) return false

        other as PayuGooglePayPblTeaser

        if (id != other.id) return false
        if (title != other.title) return false
        if (titleRes != other.titleRes) return false
        if (disabled != other.disabled) return false
        if (logo != other.logo) return false
        if (logoRes != other.logoRes) return false
        if (parent != other.parent) return false
        if (displayAsParent != other.displayAsParent) return false
        if (amountCondition != other.amountCondition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        // Null resource ids contribute 0 to the hash, consistent with equals treating two nulls as
        // equal.
        result = 31 * result + (titleRes ?: 0)
        result = 31 * result + disabled.hashCode()
        result = 31 * result + logo.hashCode()
        result = 31 * result + (logoRes ?: 0)
        result = 31 * result + parent.hashCode()
        result = 31 * result + displayAsParent.hashCode()
        result = 31 * result + amountCondition.hashCode()
        return result
    }

    override fun toString(): String {
        return "PayuGooglePayPblTeaser(id=$id, title=$title, titleRes=$titleRes, disabled=$disabled, logo=$logo, logoRes=$logoRes, parent=$parent, displayAsParent=$displayAsParent, amountCondition=$amountCondition)"
    }
}
