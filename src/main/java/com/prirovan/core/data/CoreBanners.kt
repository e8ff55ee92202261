/*
 * Bundles fourteen banner groups into one Parcelable: thirteen lists and one CoreEverywhereBanners
 * object. writeToParcel writes each list as a count followed by its items. createFromParcel reads
 * them back in exactly the same sequence. The parcel carries no field tags, so a mismatch between
 * the two methods shifts every later read.
 */
package com.prirovan.core.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class CoreBanners(
    val dashboard: List<CoreBanner>,
    val categoryBanners: List<CoreCategoryBanner>,
    val listingBubbleBanners: List<CoreBubbleBanner>,
    val productInfobox: List<CoreProductInfoboxBanner>,
    val everywhereBanners: CoreEverywhereBanners,
    val dashboardImageBars: List<CoreDashboardImageBar>,
    val dashboardImageBarSliders: List<CoreDashboardImageBarSlider>,
    val dashboardVideoBar: List<CoreDashboardVideoBar>,
    val productGraphicBars: List<CoreProductGraphicBarBanner>,
    val dashboardSlider: List<CoreDashboardSlider>,
    val dashboardHeaderSlider: List<CoreDashboardSlider>,
    val dashboardBubble: List<CoreDashboardBubble>,
    val invitationBanners: List<CoreInvitationBanner>,
    val flashSaleData: List<FlashSaleData>
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Each list is written as its size, then each element's own writeToParcel with the same flags.
     * An empty list writes just 0, and two dashboard banners write 2 followed by both banners'
     * fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dashboard.size)
        dashboard.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(categoryBanners.size)
        categoryBanners.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(listingBubbleBanners.size)
        listingBubbleBanners.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(productInfobox.size)
        productInfobox.forEach { it.writeToParcel(dest, flags) }
        // everywhereBanners is a single object, so no count is written before it and the reader
        // does not read one.
        everywhereBanners.writeToParcel(dest, flags)
        dest.writeInt(dashboardImageBars.size)
        dashboardImageBars.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(dashboardImageBarSliders.size)
        dashboardImageBarSliders.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(dashboardVideoBar.size)
        dashboardVideoBar.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(productGraphicBars.size)
        productGraphicBars.forEach { it.writeToParcel(dest, flags) }
        // dashboardSlider and dashboardHeaderSlider share a type, and only their position tells
        // them apart in the parcel.
        dest.writeInt(dashboardSlider.size)
        dashboardSlider.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(dashboardHeaderSlider.size)
        dashboardHeaderSlider.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(dashboardBubble.size)
        dashboardBubble.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(invitationBanners.size)
        invitationBanners.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(flashSaleData.size)
        // A new group can go at any position, as long as writeToParcel, createFromParcel and the
        // constructor all place it at the same one.
        flashSaleData.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoreBanners> = object : Parcelable.Creator<CoreBanners> {
            // Kotlin evaluates arguments left to right, which matches the write order. Each
            // readInt gives the count n, and List(n) calls the element creator n times, consuming
            // that many items in turn.
            override fun createFromParcel(parcel: Parcel) = CoreBanners(
                parcel.readInt().let<Int, List<CoreBanner>> { n ->
                    List(n) { CoreBanner.CREATOR.createFromParcel(parcel) }
                },
                parcel.readInt().let<Int, List<CoreCategoryBanner>> { n ->
                    List(n) { CoreCategoryBanner.CREATOR.createFromParcel(parcel) }
                },
                parcel.readInt().let<Int, List<CoreBubbleBanner>> { n ->
                    List(n) { CoreBubbleBanner.CREATOR.createFromParcel(parcel) }
                },
                parcel.readInt().let<Int, List<CoreProductInfoboxBanner>> { n ->
                    List(n) { CoreProductInfoboxBanner.CREATOR.createFromParcel(parcel) }
                },
                parcelableCreator<CoreEverywhereBanners>().createFromParcel(parcel),
                parcel.readInt().let<Int, List<CoreDashboardImageBar>> { n ->
                    List(n) { CoreDashboardImageBar.CREATOR.createFromParcel(parcel) }
                },
                parcel.readInt().let<Int, List<CoreDashboardImageBarSlider>> { n ->
                    List(n) { CoreDashboardImageBarSlider.CREATOR.createFromParcel(parcel) }
                },
                parcel.readInt().let<Int, List<CoreDashboardVideoBar>> { n ->
                    List(n) { parcelableCreator<CoreDashboardVideoBar>().createFromParcel(parcel) }
                },
                parcel.readInt().let<Int, List<CoreProductGraphicBarBanner>> { n ->
                    List(n) { CoreProductGraphicBarBanner.CREATOR.createFromParcel(parcel) }
                },
                parcel.readInt().let<Int, List<CoreDashboardSlider>> { n ->
                    List(n) { parcelableCreator<CoreDashboardSlider>().createFromParcel(parcel) }
                },
                parcel.readInt().let<Int, List<CoreDashboardSlider>> { n ->
                    List(n) { parcelableCreator<CoreDashboardSlider>().createFromParcel(parcel) }
                },
                parcel.readInt().let<Int, List<CoreDashboardBubble>> { n ->
                    List(n) { CoreDashboardBubble.CREATOR.createFromParcel(parcel) }
                },
                parcel.readInt().let { n ->
                    List(n) { CoreInvitationBanner.CREATOR.createFromParcel(parcel) }
                },
                parcel.readInt().let<Int, List<FlashSaleData>> { n ->
                    List(n) { FlashSaleData.CREATOR.createFromParcel(parcel) }
                }
            )

            // Creates the typed array that Parcelable needs for arrays of CoreBanners, with every
            // slot null.
            override fun newArray(size: Int) = arrayOfNulls<CoreBanners>(size)
        }
    }
}
