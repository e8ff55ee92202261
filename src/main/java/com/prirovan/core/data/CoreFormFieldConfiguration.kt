/*
 * Holds the validation settings for one form field and writes them to a Parcel one field at a
 * time. Every nullable Boolean, Int or list is preceded by a 0/1 presence marker. The creator
 * reads markers and values in the same sequence, so a field that is added or moved must be changed
 * in both methods.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreFormFieldConfiguration(val type: String,
                                      val required: Boolean?,
                                      val notBlank: Boolean?,
                                      val pattern: String?,
                                      val minLength: Int?,
                                      val maxLength: Int?,
                                      val choices: List<Boolean>?,
                                      val notNull: Boolean?) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(type)
    // Marker 0 means null and nothing follows it; otherwise 1 and then the value follow, so
    // required=false writes 1, 0.
    if (required == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeInt(if (required) 1 else 0)
    }

    if (notBlank == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeInt(if (notBlank) 1 else 0)
    }

    // Strings need no marker, because writeString and readString carry null themselves.
    dest.writeString(pattern)

    if (minLength == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeInt(minLength)
    }

    if (maxLength == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeInt(maxLength)
    }

    // A non-null list writes its size and then one int per element, so [true, false] writes 1, 2,
    // 1, 0.
    if (choices == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeInt(choices.size)
      for (value in this.choices) {
        dest.writeInt(if (value) 1 else 0)
      }
    }

    if (notNull == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeInt(if (notNull) 1 else 0)
    }
  }

  class CoreFormFieldConfigurationCreator : Parcelable.Creator<CoreFormFieldConfiguration> {
    override fun createFromParcel(parcel: Parcel): CoreFormFieldConfiguration {
      val type = parcel.readString()
      // The second readInt runs only when the marker is nonzero, which matches what the writer
      // emits.
      val required = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      val notBlank = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      val pattern = parcel.readString()
      val minLength = if (parcel.readInt() == 0) null else parcel.readInt()
      val maxLength = if (parcel.readInt() == 0) null else parcel.readInt()
      val choices = if (parcel.readInt() == 0) null else {
        val choicesSize = parcel.readInt()
        ArrayList<Boolean>(choicesSize).apply { repeat(choicesSize){ add(parcel.readInt() != 0) } }
      }

      val notNull = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      // type is non-null in the class, so a null type string read from the parcel throws here.
      return CoreFormFieldConfiguration(type!!, required, notBlank, pattern, minLength, maxLength, choices, notNull)
    }

    override fun newArray(size: Int): Array<CoreFormFieldConfiguration?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CoreFormFieldConfiguration> = CoreFormFieldConfigurationCreator()
  }
}
