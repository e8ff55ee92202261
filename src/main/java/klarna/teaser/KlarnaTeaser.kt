/*
 * Describes a payment item for display, with the title and logo given both as strings and as
 * optional resource ids, and parcels itself field by field. writeToParcel and the Parcel
 * constructor must use the same order: id, title, flagged titleRes, disabled as an int, logo,
 * flagged logoRes, then amountCondition. The CREATOR field lets the platform rebuild instances
 * from a Parcel.
 */
package klarna.teaser

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.payment.model.AmountCondition
import app.payment.model.PaymentItem

data class KlarnaTeaser(
    override val id: String,
    override val title: String,
    @StringRes
    override val titleRes: Int?,
    override val disabled: Boolean,
    override val logo: String,
    @DrawableRes
    val logoRes: Int?,
    override val amountCondition: AmountCondition
) : PaymentItem, Parcelable {
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            if (source.readInt() == 0) null else source.readInt(),
            source.readInt().takeIf { it != 0 } != null,
            source.readString()!!,
            if (source.readInt() == 0) null else source.readInt(),
            source.readParcelable<AmountCondition>(KlarnaTeaser::class.java.classLoader)!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        // Nullable ints are written as a presence flag followed by the value.
        val titleRes = titleRes
        if (titleRes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(titleRes)
        }
        writeInt((if (disabled) 1 else 0))
        writeString(logo)
        val logoRes = logoRes
        if (logoRes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(logoRes)
        }
        writeParcelable(amountCondition, flags)
    }
    override fun describeContents()=0
    companion object {

        @JvmField
        val CREATOR = KlarnaTeaserCreator()

        class KlarnaTeaserCreator : Parcelable.Creator<KlarnaTeaser> {
            // source is declared nullable but must not be null here; the !! throws if it is.
            override fun createFromParcel(source: Parcel?) = KlarnaTeaser(source!!)
            override fun newArray(size: Int) = arrayOfNulls<KlarnaTeaser>(size)
        }
    }
}
