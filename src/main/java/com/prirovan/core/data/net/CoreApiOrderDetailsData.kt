/*
 * Holds one order's details decoded from JSON, renaming several JSON keys to clearer property
 * names and deriving item-only prices by subtracting shipping from the order totals.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * The Moshi-generated adapter fails when a non-null property without a default is missing, so only
 * alternativePrices and isNewCustomer may be omitted; decoding LocalDateTime needs an adapter
 * registered on the Moshi instance.
 */
@JsonClass(generateAdapter = true)
data class CoreApiOrderDetailsData(
    @Json(name = "id")
    val orderId: String,
    val storeId: Int,
    val state: String,
    val source: String,
    val transactionNumber: String?,
    val status: String,
    @Json(name = "deliveryMethod")
    val deliveryMethodApiName: String,
    val deliveryMethodTitle: String,
    val deliveryMethodLogo: String?,
    @Json(name = "paymentMethod")
    val paymentProvider: String?,
    val paymentMethodTitle: String,
    val paymentMethodLogo: String?,
    val createdAt: LocalDateTime,
    val updatedAt: LocalDateTime,
    val discount: Double,
    val taxAmount: Double?,
    @Json(name = "regularPrice")
    val regularSummaryPrice: Double,
    @Json(name = "finalPrice")
    val summaryPrice: Double,
    @Json(name = "shipping")
    val shippingPrice: Double,
    val currency: String,
    val items: List<CoreApiOrderItem>,
    val addresses: CoreApiCustomerSingleAddresses,
    val alternativePrices: CoreApiAlternativePricesOrderDetails? = null,
    val isNewCustomer: Boolean = false,
    val deliveryDate: CoreApiOrderDetailsDeliveryDate?,
    val receivedDate: LocalDateTime?,
    val lastPickupDate: LocalDateTime?,
    val isPackageDelayed: Boolean?,
    val stepper: List<CoreApiOrderDetailsStepperItem>?,
    val trackNumber: String?
) {
    /**
     * Computed once at construction, e.g. regularPrice 120.0 with shipping 20.0 gives 100.0.
     */
    val regularItemsPrice = regularSummaryPrice - shippingPrice
    /**
     * Same rule for the final total, e.g. finalPrice 95.0 minus 20.0 shipping gives 75.0.
     */
    val itemsPrice = summaryPrice - shippingPrice
    /**
     * Null when alternativePrices is null; otherwise its finalPrice minus the same shippingPrice.
     */
    val alternativeItemsPriceDouble = alternativePrices?.let { it.finalPrice - shippingPrice }
}
