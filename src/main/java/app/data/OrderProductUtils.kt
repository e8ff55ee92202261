/*
 * Derives display and order-handling facts from core order, cart, product and pickup models
 * through extension functions and properties. Order status feeds two private classifiers, isOnHold
 * and isDelayed, which decide whether estimatedDelivery returns anything and whether delay info is
 * shown. The quantity helpers sum units over order items, and unavailableCount builds on
 * countUnavailableItems. No state is kept between calls.
 */
package app.data

import com.prirovan.core.data.CoreCartProduct
import com.prirovan.core.data.CoreOrderAction
import com.prirovan.core.data.CoreOrderActionType
import com.prirovan.core.data.CoreOrderDetails
import com.prirovan.core.data.CoreOrderDetailsItem
import com.prirovan.core.data.CoreOrderItemStatus
import com.prirovan.core.data.CoreOrderSource
import com.prirovan.core.data.CoreOrderStatus
import com.prirovan.core.data.CorePdpLowStock
import com.prirovan.core.data.CorePickupPointType
import com.prirovan.core.data.CoreProduct
import com.prirovan.core.data.CoreProductHistoricPrices
import com.prirovan.core.data.CoreProductReturnStatus
import com.prirovan.core.data.CoreProductSize
import com.prirovan.core.data.CoreProductSizeTable
import com.prirovan.core.data.CoreRedirect

/**
 * Null when there are no delivery dates or the status is outside the on-hold set; a null
 * isPackageDelayed counts as not delayed.
 */
fun CoreOrderDetails.estimatedDelivery(): CoreOrderDetailsEstimatedDelivery? =
    deliveryDates?.let {
        if (status.isOnHold()) {
            val isDelayed = isPackageDelayed == true
            // Delay info needs both the package flag and a status from isDelayed, so SENT with a
            // delayed package gives isPackageDelayed true but showDelayedInfo false.
            CoreOrderDetailsEstimatedDelivery(
                deliveryDates = it,
                isPackageDelayed = isDelayed,
                showDelayedInfo = isDelayed && status.isDelayed()
            )
        } else {
            null
        }
    }

/**
 * When several actions share a type, the first one in the set's iteration order wins.
 */
fun Set<CoreOrderAction>.findAction(type: CoreOrderActionType): CoreOrderAction? = find { it.type == type }

/**
 * Null both when no action of that type exists and when its links are null or empty.
 */
fun Set<CoreOrderAction>.findActionWithItems(type: CoreOrderActionType): CoreOrderAction? =
    this.findAction(type)?.takeIf { it.links.isNullOrEmpty().not() }

/**
 * Returned only when the flag is on and the final price differs from the regular one, for example
 * 80 against 100; equal prices give null.
 */
fun CoreProduct.historicPriceIfChanged(enableHistoricPriceForFinalPrice: Boolean): CoreProductHistoricPrices? =
    historicPrices?.takeIf { enableHistoricPriceForFinalPrice && it.finalPrice != it.regularPrice }

/**
 * Same statuses as isDelayed plus SENT; every enum constant is listed without an else branch, so
 * adding a status breaks compilation until it is classified here.
 */
private fun CoreOrderStatus.isOnHold(): Boolean =
    when (this) {
        CoreOrderStatus.ON_HOLD_CHANGE_CARRIER,
        CoreOrderStatus.HANDED_FOR_PACKING,
        CoreOrderStatus.PACKING_IN_PROGRESS,
        CoreOrderStatus.READY_TO_SEND,
        CoreOrderStatus.ON_HOLD,
        CoreOrderStatus.SENT -> true

        CoreOrderStatus.NEW,
        CoreOrderStatus.READY_TO_PICKUP_IN_STORE,
        CoreOrderStatus.DELIVERED_TO_PP,
        CoreOrderStatus.RECEIVED,
        CoreOrderStatus.UNREALIZED,
        CoreOrderStatus.MISSED,
        CoreOrderStatus.CANCELED,
        CoreOrderStatus.UNKNOWN -> false
    }

/**
 * SENT is the only on-hold status that is not treated as delayed.
 */
private fun CoreOrderStatus.isDelayed(): Boolean =
    when (this) {
        CoreOrderStatus.ON_HOLD_CHANGE_CARRIER,
        CoreOrderStatus.HANDED_FOR_PACKING,
        CoreOrderStatus.PACKING_IN_PROGRESS,
        CoreOrderStatus.READY_TO_SEND,
        CoreOrderStatus.ON_HOLD -> true

        CoreOrderStatus.SENT,
        CoreOrderStatus.NEW,
        CoreOrderStatus.READY_TO_PICKUP_IN_STORE,
        CoreOrderStatus.DELIVERED_TO_PP,
        CoreOrderStatus.RECEIVED,
        CoreOrderStatus.UNREALIZED,
        CoreOrderStatus.MISSED,
        CoreOrderStatus.CANCELED,
        CoreOrderStatus.UNKNOWN -> false
    }

internal fun ItemsHolder.hasItems(): Boolean = categories.isNotEmpty()

internal fun CoreRedirect.hasRedirect(): Boolean =
    this.url != null || this.categoryId != null || this.productSku != null

/**
 * Looks up the cart product's simpleProductId as a string key; false when the low-stock data or
 * its product map is null.
 */
internal fun CoreCartProduct?.containsCartProduct(cartLowStock: CoreCartLowStock?): Boolean =
    cartLowStock?.products?.containsKey(this?.simpleProductId.toString()) ?: false

internal fun CoreProductSize?.isSizeLowStock(pdpLowStock: CorePdpLowStock?): Boolean =
    pdpLowStock?.products?.contains(this?.productId) ?: false

internal val CorePickupPointType.isMeestPickup get() = this == CorePickupPointType.MEEST_PICKUP || this == CorePickupPointType.MEEST_PICKUP_COD

/**
 * && binds tighter than ||, so a url alone is enough; otherwise content must exist with at least
 * one table.
 */
internal fun CoreProductSizeTable?.hasSizeTable(): Boolean =
    this != null && (url != null || content != null && content.tables.isNotEmpty())

internal val CoreOrderSource.isStoreSource: Boolean
    get() = this == CoreOrderSource.STATIONARY || this == CoreOrderSource.OMNICHANNEL

/**
 * The match ignores case, so "TEST_1" and "testing" both count.
 */
internal fun String.isTestPrefixed(): Boolean = startsWith("test", true)

/**
 * sortedBy is stable, so items sharing a sortOrder keep their original relative order.
 */
internal val CoreOrderDetails.sortedItems: List<CoreOrderDetailsItem>
    get() = items.sortedBy { it.orderItemStatus.sortOrder }

/**
 * Compares quantityReturned with quantity: with quantity 3, returning 1 gives PARTIALLY_RETURNED,
 * 3 gives RETURNED, and null, 0 or anything above 3 gives NONE.
 */
internal val CoreCartProduct.returnStatus: CoreProductReturnStatus
    get() = quantityReturned?.takeIf { it != 0 }
        ?.let {
            when {
                it < quantity -> CoreProductReturnStatus.PARTIALLY_RETURNED
                it == quantity -> CoreProductReturnStatus.RETURNED
                else -> CoreProductReturnStatus.NONE
            }
        } ?: CoreProductReturnStatus.NONE

/**
 * UNREALIZED orders offer nothing; otherwise only items flagged isShortened are kept.
 */
internal fun CoreOrderDetails.getReturnableItems(): List<CoreOrderDetailsItem>? =
    if (status == CoreOrderStatus.UNREALIZED)
        null
    else
        items?.filter { it.isShortened }

/**
 * Counts units, not lines: items with quantities 2 and 3 give 5, and an empty list gives 0.
 */
internal fun List<CoreOrderDetailsItem>.countItems() = sumOf { it.product.quantity }

/**
 * Counts units on UNAVAILABLE items only; unavailableCount below also yields null when this sum is
 * 0, so with 2 unavailable units and 3 available ones it yields 2.
 */
internal fun List<CoreOrderDetailsItem>.countUnavailableItems() =
    sumOf { if (it.orderItemStatus == CoreOrderItemStatus.UNAVAILABLE) it.product.quantity else 0 }

// null when every item (or no item at all) is unavailable
internal val List<CoreOrderDetailsItem>.unavailableCount: Int?
    get() = if (all { it.orderItemStatus == CoreOrderItemStatus.UNAVAILABLE }) null
    else countUnavailableItems().takeIf { it > 0 }
