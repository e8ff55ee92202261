/*
 * Carries one campaign's ids, names, variation and experience labels and control-group flag as an
 * immutable value for passing between Android components. equals and hashCode compare every field,
 * the private ones included, so id, name, apiSelectorName and type affect equality even though
 * callers cannot read them. writeToParcel and CampaignCreator read and write the same eleven
 * values in the same order; changing one without the other shifts every later field.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable

class CoreCampaign(
    private val id: Long,
    val variationId: Long,
    val decisionId: String?,
    private val name: String,
    val title: String,
    val campaignName: String,
    val variation: String,
    val experience: String,
    private val apiSelectorName: String,
    private val type: String,
    val isControlGroup: Boolean
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoreCampaign) return false

        // Each check returns early on the first differing field, so the order of checks affects
        // only speed, not the result.
        if (id != other.id) return false
        if (variationId != other.variationId) return false
        if (decisionId != other.decisionId) return false
        if (name != other.name) return false
        if (title != other.title) return false
        if (campaignName != other.campaignName) return false
        if (variation != other.variation) return false
        if (experience != other.experience) return false
        if (apiSelectorName != other.apiSelectorName) return false
        if (type != other.type) return false
        if (isControlGroup != other.isControlGroup) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is mixed in as 31 * result + hash; for id = 5 and variationId = 2 the first
        // two steps give 5 and 31 * 5 + 2 = 157.
        var result = id.hashCode()
        result = 31 * result + variationId.hashCode()
        result = 31 * result + (decisionId?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + campaignName.hashCode()
        result = 31 * result + variation.hashCode()
        result = 31 * result + experience.hashCode()
        result = 31 * result + apiSelectorName.hashCode()
        result = 31 * result + type.hashCode()
        // On the JVM a Boolean hashes to 1231 for true and 1237 for false.
        result = 31 * result + isControlGroup.hashCode()
        return result
    }

    override fun toString(): String {
        return "CoreCampaign(id=$id, variationId=$variationId, decisionId=$decisionId, name=$name, title=$title, campaignName=$campaignName, variation=$variation, experience=$experience, apiSelectorName=$apiSelectorName, type=$type, isControlGroup=$isControlGroup)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(variationId)
        // decisionId is the only nullable string; readString returns null for it on the other side
        // when null was written.
        dest.writeString(decisionId)
        dest.writeString(name)
        dest.writeString(title)
        dest.writeString(campaignName)
        dest.writeString(variation)
        dest.writeString(experience)
        dest.writeString(apiSelectorName)
        dest.writeString(type)
        // The flag travels as an int 1 or 0 and is read back with != 0, so any nonzero value means
        // true.
        dest.writeInt(if (isControlGroup) 1 else 0)
    }

    class CampaignCreator : Parcelable.Creator<CoreCampaign> {
        override fun createFromParcel(parcel: Parcel): CoreCampaign {
            val id = parcel.readLong()
            val variationId = parcel.readLong()
            val decisionId = parcel.readString()
            // Every string after decisionId is non-null in the constructor, so !! throws
            // NullPointerException if the Parcel holds null in any of those slots.
            val name = parcel.readString()!!
            val title = parcel.readString()!!
            val campaignName = parcel.readString()!!
            val variation = parcel.readString()!!
            val experience = parcel.readString()!!
            val apiSelectorName = parcel.readString()!!
            val type = parcel.readString()!!
            val isControlGroup = parcel.readInt() != 0

            return CoreCampaign(
                id = id,
                variationId = variationId,
                decisionId = decisionId,
                name = name,
                title = title,
                campaignName = campaignName,
                variation = variation,
                experience = experience,
                apiSelectorName = apiSelectorName,
                type = type,
                isControlGroup = isControlGroup
            )
        }

        override fun newArray(i: Int): Array<CoreCampaign?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreCampaign> = CampaignCreator()
    }
}
