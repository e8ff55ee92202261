/*
 * One selectable filter option with label, value and optional id, whose parcel code @Parcelize
 * generates.
 */
package com.prirovan.core.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CoreShopProductsFiltersItem(
    val label: String,
    val value: String,
    val isSelected: Boolean,
    val id: String? = null
) : Parcelable
