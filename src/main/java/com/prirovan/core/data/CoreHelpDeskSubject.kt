/*
 * Holds a help-desk subject's title and content, parcelled as two strings and read back in the
 * same order.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreHelpDeskSubject(val title: String, val content: String) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    dest.writeString(content)
  }

  class CoreHelpDeskSubjectCreator : Parcelable.Creator<CoreHelpDeskSubject> {
    override fun createFromParcel(parcel: Parcel): CoreHelpDeskSubject {
      // Both strings must be present; a null read fails at the assertion instead of building a
      // partial subject.
      val title = parcel.readString()!!
      val content = parcel.readString()!!
      return CoreHelpDeskSubject(title, content)
    }

    override fun newArray(size: Int): Array<CoreHelpDeskSubject?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CoreHelpDeskSubject> = CoreHelpDeskSubjectCreator()
  }
}
