/*
 * Carries a form's visibility flag and its per-field-type settings through a Parcel. writeToParcel
 * writes the flag, then the map size, then each key's enum name followed by that field's own
 * parcel data. The creator reads in exactly that order, so any change to one side must be made on
 * the other too.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

data class CoreFormConfiguration(val isVisible: Boolean,
                                 val fields: Map<FormFieldType, CoreFormFieldConfiguration>) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(if (isVisible) 1 else 0)
    dest.writeInt(this.fields.size)
    for ((key, value) in this.fields) {
      // The key is written by its enum name and rebuilt with valueOf on read.
      dest.writeString(key.name)
      value.writeToParcel(dest, flags)
    }
  }

  class CoreFormConfigurationCreator : Parcelable.Creator<CoreFormConfiguration> {
    override fun createFromParcel(parcel: Parcel): CoreFormConfiguration {
      val isVisible = parcel.readInt() != 0
      val fieldsSize = parcel.readInt()
      // LinkedHashMap keeps the keys in the order they were written.
      val fields = LinkedHashMap<FormFieldType, CoreFormFieldConfiguration>(fieldsSize)
      for (i in 0 until fieldsSize) {
        fields[FormFieldType.valueOf(parcel.readString()!!)] = CoreFormFieldConfiguration.CREATOR.createFromParcel(parcel)
      }
      return CoreFormConfiguration(isVisible, fields)
    }

    override fun newArray(size: Int): Array<CoreFormConfiguration?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CoreFormConfiguration> = CoreFormConfigurationCreator()
  }
}
