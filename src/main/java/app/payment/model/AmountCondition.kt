/*
 * Models a limit on a payment amount: an upper bound, a lower bound, both, or none. Each case can
 * be written to and read back from an Android Parcel. Max, Min and Between pass the work to
 * PaymentAmount and write their amounts with no type tag, so a parcel must be read with the same
 * case's CREATOR. Max and Between return their upper bound through getHeldStatus, and Min and
 * Between return their lower bound through getStatus.
 */
package app.payment.model

import android.os.Parcel
import android.os.Parcelable

sealed interface AmountCondition : Parcelable {
    class Max(val max: PaymentAmount) : Parcelable, AmountCondition, StatusHolder {
        override fun getHeldStatus(): PaymentAmount = max

        override fun describeContents(): Int = 0

        /**
         * The parcel form of Max is exactly the parcel form of its PaymentAmount: a double
         * followed by a string.
         */
        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) = max.writeToParcel(parcel, flags)

        override fun equals(other: Any?): Boolean =
            other is Max
                    && max == other.max

        override fun hashCode(): Int = max.hashCode()
        override fun toString(): String = "Max(max=$max)"

        companion object CREATOR : Parcelable.Creator<Max> {
            override fun createFromParcel(parcel: Parcel): Max =
                Max(max = PaymentAmount.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<Max?> = arrayOfNulls(size)
        }
    }

    class Min(val min: PaymentAmount) : Parcelable, AmountCondition, StatusProvider {
        override fun getStatus(): PaymentAmount = min

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) = min.writeToParcel(parcel, flags)

        override fun equals(other: Any?): Boolean =
            other is Min
                    && min == other.min

        override fun hashCode(): Int = min.hashCode()
        override fun toString(): String = "Min(min=$min)"

        companion object CREATOR : Parcelable.Creator<Min> {
            override fun createFromParcel(parcel: Parcel): Min =
                Min(min = PaymentAmount.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<Min?> = arrayOfNulls(size)
        }
    }

    class Between(
            val min: PaymentAmount,
            val max: PaymentAmount
    ) : Parcelable, AmountCondition, StatusProvider, StatusHolder {

        override fun getStatus(): PaymentAmount = min
        override fun getHeldStatus(): PaymentAmount = max

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            // createFromParcel reads min first and then max, so these two writes must stay in this
            // order or the bounds come back swapped.
            min.writeToParcel(parcel, flags)
            max.writeToParcel(parcel, flags)
        }

        override fun equals(other: Any?): Boolean =
            other is Between
                    && min == other.min
                    && max == other.max

        /**
         * For example, min hash 3 and max hash 5 give 31 * 3 + 5 = 98, so swapping the bounds
         * changes the hash.
         */
        override fun hashCode(): Int = 31 * min.hashCode() + max.hashCode()
        override fun toString(): String = "Between(min=$min, max=$max)"

        companion object CREATOR : Parcelable.Creator<Between> {
            override fun createFromParcel(parcel: Parcel): Between =
                parcel.let { parcel ->
                    Between(
                        min = PaymentAmount.CREATOR.createFromParcel(parcel),
                        max = PaymentAmount.CREATOR.createFromParcel(parcel)
                    )
                }

            override fun newArray(size: Int): Array<Between?> = arrayOfNulls(size)

        }
    }

    object None : AmountCondition {
        override fun describeContents(): Int = 0
        /**
         * None has no fields, so it writes one placeholder int that NoneCreator then consumes.
         */
        override fun writeToParcel(
            dest: Parcel,
            flags: Int
        ) = dest.writeInt(1)

        override fun toString(): String = "None"
        override fun equals(other: Any?): Boolean = other is None
        /**
         * The hash is a fixed constant because every None is equal to every other None.
         */
        override fun hashCode(): Int = 494558609

        @JvmField
        val CREATOR = NoneCreator()

        class NoneCreator : Parcelable.Creator<None> {
            override fun createFromParcel(parcel: Parcel): None =
                None.also { parcel.readInt() }

            override fun newArray(size: Int): Array<None?> = arrayOfNulls(size)
        }
    }
}
