/*
 * Parcels a help-desk section: its id, title, thumbnail, nested subjects and visibility flag.
 * Subjects are written inline through their own writeToParcel and read back through
 * CoreHelpDeskSubject.CREATOR. The section's layout therefore depends on the subject layout
 * staying in step.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreHelpDeskSection(val helpCategoryId: Int,
                               val title: String,
                               val thumbnail: String,
                               val subjects: List<CoreHelpDeskSubject>,
                               val isVisible: Boolean) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(helpCategoryId)
    dest.writeString(title)
    dest.writeString(thumbnail)
    // The count goes first so the creator knows how many subjects to read; an empty list writes
    // just 0.
    dest.writeInt(subjects.size)
    for (subject in subjects) {
      subject.writeToParcel(dest, flags)
    }
    dest.writeInt(if (isVisible) 1 else 0)
  }

  class CoreHelpDeskSectionCreator : Parcelable.Creator<CoreHelpDeskSection> {
    override fun createFromParcel(parcel: Parcel): CoreHelpDeskSection {
      val id = parcel.readInt()
      val title = parcel.readString()
      val thumbnail = parcel.readString()
      val subjectsSize = parcel.readInt()
      val subjects = ArrayList<CoreHelpDeskSubject>(subjectsSize).apply { repeat(subjectsSize) { add(CoreHelpDeskSubject.CREATOR.createFromParcel(parcel)) } }
      val isVisible = parcel.readInt() != 0
      // title and thumbnail are non-null properties, so a null string read from the parcel throws.
      return CoreHelpDeskSection(id, title!!, thumbnail!!, subjects, isVisible)
    }

    override fun newArray(size: Int): Array<CoreHelpDeskSection?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CoreHelpDeskSection> = CoreHelpDeskSectionCreator()
  }
}
