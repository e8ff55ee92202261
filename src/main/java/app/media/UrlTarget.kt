/*
 * A sealed Parcelable URL target with internal and external kinds. Each kind writes only its url
 * string to the parcel and rebuilds from that one string through its CREATOR.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable

public sealed interface UrlTarget: Parcelable {
   
   public class InternalUrl(public val url: String) : UrlTarget {
      /**
       * Returns 0 because only a string is written and no file descriptors.
       */
      override fun describeContents(): Int = 0
      
      override fun writeToParcel(dest: Parcel, flags: Int) {
         // This single write must match the single readString in createFromParcel, in the same
         // order.
         dest.writeString(url)
      }
   
      public class InternalUrlCreator : Parcelable.Creator<InternalUrl> {
         override fun createFromParcel(parcel: Parcel): InternalUrl {
            // The !! throws if the parcel holds a null string at this position.
            return InternalUrl(parcel.readString()!!)
         }

         override fun newArray(size: Int): Array<UrlTarget.InternalUrl?> = arrayOfNulls(size)
      }
      
      public companion object {
         @JvmField
         public val CREATOR: Parcelable.Creator<InternalUrl> = InternalUrlCreator()
      }
   }
   
   public class ExternalUrl(public val url: String) : UrlTarget {
      override fun describeContents(): Int = 0
      
      override fun writeToParcel(dest: Parcel, flags: Int) {
         dest.writeString(url)
      }
   
      public class ExternalUrlCreator : Parcelable.Creator<ExternalUrl> {
         override fun createFromParcel(parcel: Parcel): ExternalUrl {
            // Like the internal kind, this fails on a null string in the parcel.
            return ExternalUrl(parcel.readString()!!)
         }
   
         override fun newArray(size: Int): Array<ExternalUrl?> = arrayOfNulls(size)
      }
   
      public companion object {
         @JvmField
         public val CREATOR: Parcelable.Creator<ExternalUrl> = ExternalUrlCreator()
      }
   }
   
}
