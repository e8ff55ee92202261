/*
 * Describes what happens after a payment: either nothing, or a redirect to a URL with continue and
 * fail URLs and an authentication type. Both cases can be written to and read from a Parcel.
 * RedirectAction writes four strings in a fixed order, storing the type by its enum name, and its
 * CREATOR reads them back in that same order.
 */
package app.payment.model

import android.os.Parcel
import android.os.Parcelable

interface PaymentAction : Parcelable {
    object EmptyAction : PaymentAction {
        override fun describeContents(): Int = 0

        /**
         * EmptyAction writes one placeholder int, and EmptyActionCreator reads it back so the
         * parcel position stays aligned.
         */
        override fun writeToParcel(
            dest: Parcel,
            flags: Int
        ) = dest.writeInt(1)

        override fun toString(): String = "Empty"
        override fun equals(other: Any?): Boolean = other is EmptyAction
        /**
         * The hash is a fixed constant because every EmptyAction is equal to every other
         * EmptyAction.
         */
        override fun hashCode(): Int = 327819010

        @JvmField
        val CREATOR: Parcelable.Creator<EmptyAction> = EmptyActionCreator()

        class EmptyActionCreator : Parcelable.Creator<EmptyAction> {
            override fun createFromParcel(parcel: Parcel): EmptyAction =
                EmptyAction
                    .also { parcel.readInt() }

            override fun newArray(size: Int): Array<EmptyAction?> = arrayOfNulls(size)

        }
    }

    class RedirectAction(
            val redirectUrl: String,
            val continueUrl: String,
            val failUrl: String?,
            val type: AuthenticationType
    ) : PaymentAction {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(redirectUrl)
            dest.writeString(continueUrl)
            dest.writeString(failUrl)
            // The type is stored by its constant name, so renaming an AuthenticationType constant
            // breaks parcels that were written before the rename, because valueOf throws on an
            // unknown name.
            dest.writeString(type.name)
        }

        override fun equals(other: Any?): Boolean =
                other is RedirectAction
                        && redirectUrl == other.redirectUrl
                        && continueUrl == other.continueUrl
                        && failUrl == other.failUrl
                        && type == other.type

        override fun hashCode(): Int {
            var result: Int = redirectUrl.hashCode()
            result = 31 * result + continueUrl.hashCode()
            // A null failUrl adds 0 here, which matches equals treating two null failUrls as
            // equal.
            result = 31 * result + (failUrl?.hashCode() ?: 0)
            result = 31 * result + type.hashCode()
            return result
        }

        override fun toString(): String =
                "Redirect(redirectUrl=$redirectUrl, continueUrl=$continueUrl, failUrl=$failUrl, type=$type)"

        companion object CREATOR : Parcelable.Creator<RedirectAction> {
            /**
             * Only failUrl may be null. A null redirectUrl, continueUrl or type name fails at the
             * !! operator.
             */
            override fun createFromParcel(parcel: Parcel): RedirectAction =
                    RedirectAction(
                            redirectUrl = parcel.readString()!!,
                            continueUrl = parcel.readString()!!,
                            failUrl = parcel.readString(),
                            type = AuthenticationType.valueOf(parcel.readString()!!)
                    )

            override fun newArray(size: Int): Array<RedirectAction?> = arrayOfNulls(size)
        }
    }
}
