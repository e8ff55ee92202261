/*
 * Immutable NestedPaymentItem value under a PayuProviderTeaser parent, compared and hashed over
 * all nine constructor fields, including the private logoRes. It is parcelled by hand:
 * writeToParcel writes the fields in declaration order and CREATOR.createFromParcel reads them
 * back in exactly that order. Adding, removing or reordering a field therefore means changing both
 * sides together. Each nullable Int is stored as a 0/1 presence flag, followed by the value only
 * when present.
 */
package payu.blik.teaser

import android.os.Parcel
import android.os.Parcelable
import app.payment.model.AmountCondition
import app.payment.model.NestedPaymentItem
import payu.provider.PayuProviderTeaser

class PblTeaser(
    override val id: String,
    override val title: String,
    override val titleRes: Int?,
    override val disabled: Boolean,
    override val logo: String,
    private val logoRes: Int?,
    override val parent: PayuProviderTeaser,
    override val displayAsParent: Boolean,
    override val amountCondition: AmountCondition
) : NestedPaymentItem{
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PblTeaser) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (titleRes != other.titleRes) {
            return false
        }
        if (disabled != other.disabled) {
            return false
        }
        if (logo != other.logo) {
            return false
        }
        if (logoRes != other.logoRes) {
            return false
        }
        if (parent != other.parent) {
            return false
        }
        if (displayAsParent != other.displayAsParent) {
            return false
        }
        if (amountCondition != other.amountCondition) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val head = (id.hashCode() * 31 + title.hashCode()) * 31
        // A null titleRes or logoRes adds 0 at its step instead of a hash.
        val middle = (((head + (titleRes?.hashCode() ?: 0)) * 31 + disabled.hashCode()) * 31 + logo.hashCode()) * 31
        return (((middle + (logoRes?.hashCode() ?: 0)) * 31 + parent.hashCode()) * 31 + displayAsParent.hashCode()) * 31 +
            amountCondition.hashCode()
    }

    /**
     * The printed label is PayuBlikPblTeaser, not the class name.
     */
    override fun toString(): String {
        return "PayuBlikPblTeaser(id=" + id + ", title=" + title + ", titleRes=" + titleRes + ", disabled=" + disabled +
            ", logo=" + logo + ", logoRes=" + logoRes + ", parent=" + parent + ", displayAsParent=" + displayAsParent +
            ", amountCondition=" + amountCondition + ")"
    }

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it as the class's static CREATOR
     * field.
     */
    companion object CREATOR : Parcelable.Creator<PblTeaser> {
        override fun createFromParcel(parcel: Parcel): PblTeaser {
            // Reads must follow writeToParcel's order exactly; any string that comes back null
            // makes its readString()!! throw.
            return PblTeaser(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                titleRes = when(parcel.readInt()) {
                    // Flag 0 means absent and no value follows; any other flag reads the next Int.
                    // For example, 1 then 42 gives titleRes 42.
                    0 -> null
                    else -> {
                        parcel.readInt()
                    }
                },
                disabled = parcel.readInt() != 0,
                logo = parcel.readString()!!,
                logoRes = when(parcel.readInt()) {
                    // Same flag scheme as titleRes.
                    0 -> null
                    else -> {
                        parcel.readInt()
                    }
                },
                parent = PayuProviderTeaser.CREATOR.createFromParcel(parcel),
                displayAsParent = parcel.readInt() != 0,
                amountCondition = parcel.readParcelable(PblTeaser::class.java.classLoader)!!
            )
        }

        /**
         * Returns an empty array of the requested size, for Parcelable array support.
         */
        override fun newArray(size: Int): Array<PblTeaser?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // Writes 0 for null, or else 1 followed by the value, as createFromParcel expects.
        when(titleRes) {
            null -> {
                dest.writeInt(0)
            }
            else -> {
                dest.writeInt(1)
                dest.writeInt(titleRes!!)
            }
        }
        // Booleans are written as 1 or 0; the reader treats any non-zero value as true.
        dest.writeInt(if (disabled) 1 else 0)
        dest.writeString(logo)
        when(logoRes) {
            null -> {
                dest.writeInt(0)
            }
            else -> {
                dest.writeInt(1)
                dest.writeInt(logoRes!!)
            }
        }
        // The parent's fields are written inline with no class name, so the reader must call
        // PayuProviderTeaser.CREATOR directly, as it does.
        parent.writeToParcel(dest, flags)
        dest.writeInt(if (displayAsParent) 1 else 0)
        // writeParcelable also stores the class name, which readParcelable resolves with
        // PblTeaser's class loader.
        dest.writeParcelable(amountCondition, flags)
    }
}
