/*
 * Groups up to four optional sticker parts of a coupon (a septenary sticker, lists of text-tag and
 * overlay-tag stickers, and a secondary sticker) and carries them through Parcels, with JSON
 * handled by the generated Moshi adapter. Each field is parcelled as an int presence flag, 0 for
 * null and 1 otherwise, followed by its data only when present; lists add an element count before
 * their elements. createFromParcel consumes the flags and data in the same field order, so the
 * writer and reader must stay in step. Equality and hashing cover all four fields, and two null
 * fields count as equal.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
class CoreCouponStickers(
    val septenary: CoreSeptenaryCouponSticker?,
    val textTags: List<CoreTextTagSticker>?,
    val overlayTags: List<CoreOverlayTagSticker>?,
    val secondary: CoreSecondarySticker?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // After a 0 flag nothing else is written for this field, so the reader must not attempt to
        // read a sticker once it sees 0.
        if (septenary == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            septenary?.writeToParcel(dest, flags)
        }
        if (textTags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // An empty list writes 1 then 0 and reads back as an empty list, which keeps it
            // distinct from a null list, written as a lone 0. Two text tags write 1, 2, then both
            // stickers.
            dest.writeInt(textTags?.size!!)
            textTags?.forEach {
                it?.writeToParcel(dest, flags)
            }
        }
        if (overlayTags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(overlayTags?.size!!)
            overlayTags?.forEach {
                it?.writeToParcel(dest, flags)
            }
        }
        if (secondary == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The secondary sticker is written with its own writeToParcel but read back through
            // parcelableCreator, so its layout must match the CREATOR that call resolves.
            secondary?.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoreCouponStickers) return false
        if (septenary != other.septenary) return false
        if (textTags != other.textTags) return false
        if (overlayTags != other.overlayTags) return false
        if (secondary != other.secondary) return false
        return true
    }

    override fun hashCode(): Int {
        var result = septenary?.hashCode() ?: 0
        result = 31 * result + (textTags?.hashCode() ?: 0)
        result = 31 * result + (overlayTags?.hashCode() ?: 0)
        result = 31 * result + (secondary?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "CoreCouponStickers(septenary=$septenary, textTags=$textTags, overlayTags=$overlayTags, secondary=$secondary)"

    class Creator : Parcelable.Creator<CoreCouponStickers> {
        override fun createFromParcel(parcel: Parcel): CoreCouponStickers {
            // Each of these readInt calls consumes one presence flag, and they follow the
            // septenary, textTags, overlayTags, secondary order used by writeToParcel.
            val septenary = if (parcel.readInt() == 0) {
                null
            } else {
                CoreSeptenaryCouponSticker.CREATOR.createFromParcel(parcel)
            }
            val textTags = if (parcel.readInt() == 0) {
                null
            } else {
                mutableListOf<CoreTextTagSticker>().apply {
                    // This count is the one written just after the presence flag, and it sets how
                    // many stickers are read next.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(CoreTextTagSticker.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val overlayTags = if (parcel.readInt() == 0) {
                null
            } else {
                mutableListOf<CoreOverlayTagSticker>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(CoreOverlayTagSticker.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val secondary = if (parcel.readInt() == 0) {
                null
            } else {
                // Unlike the other fields, which name their CREATOR directly, this uses
                // kotlinx.parcelize's parcelableCreator to look up CoreSecondarySticker's creator.
                parcelableCreator<CoreSecondarySticker>().createFromParcel(parcel)
            }
            return CoreCouponStickers(
                septenary,
                textTags,
                overlayTags,
                secondary
            )
        }

        override fun newArray(size: Int): Array<CoreCouponStickers?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreCouponStickers> = Creator()
    }
}
