/*
 * Converts API response objects into core domain models, and turns a few core models back into API
 * request bodies. Most functions are stateless extension mappers that copy fields, replace missing
 * values with defaults such as empty lists, empty strings, 0.0 or 1, and turn raw status or type
 * strings into enums through case-sensitive `when` blocks that usually fall back to an UNKNOWN
 * value. Larger mappers such as toCoreCart, mapToCoreReturnDetails and toCoreOrderDetails are
 * built from the smaller private ones. The delivery-method and order-details mappers share
 * findType, which needs a caller-supplied map from each delivery type to the API names that mean
 * it. Required fields are asserted with `!!`, so a missing one throws NullPointerException instead
 * of producing a partial model.
 */
package com.prirovan.core.data

import app.core.ceilOrNull
import app.core.floorOrNull
import app.data.CoreGoogleAddress as GoogleAddress
import app.data.CoreGoogleResult as GoogleResult
import app.data.CoreLocation as Location2
import app.data.CoreOrderReturnCode as OrderReturnCode
import app.data.Pagination
import app.data.CoreRegion as Region
import app.data.CoreReturnPage as ReturnPage
import app.data.returnStatus
import com.prirovan.core.data.net.ApiFormFieldConfig
import com.prirovan.core.data.net.CoreApiAddress
import com.prirovan.core.data.net.CoreApiAddressRequest
import com.prirovan.core.data.net.CoreApiAlternativePrices
import com.prirovan.core.data.net.CoreApiAlternativePricesExchangeRate
import com.prirovan.core.data.net.CoreApiAlternativePricesOrderDetails
import com.prirovan.core.data.net.CoreApiCart
import com.prirovan.core.data.net.CoreApiCartAlternativePrices
import com.prirovan.core.data.net.CoreApiCartCoupon
import com.prirovan.core.data.net.CoreApiCartDeliveryMethod
import com.prirovan.core.data.net.CoreApiCartProduct
import com.prirovan.core.data.net.CoreApiCategoryProductsFilters
import com.prirovan.core.data.net.CoreApiContactSection
import com.prirovan.core.data.net.CoreApiContactSubject
import com.prirovan.core.data.net.CoreApiCourierDate
import com.prirovan.core.data.net.CoreApiDashboardProduct
import com.prirovan.core.data.net.CoreApiDeliveryMethod
import com.prirovan.core.data.net.CoreApiDeliveryMethodAlternativePrices
import com.prirovan.core.data.net.CoreApiDiscountSticker
import com.prirovan.core.data.net.CoreApiGoogleAddress
import com.prirovan.core.data.net.CoreApiGoogleCoordinates
import com.prirovan.core.data.net.CoreApiGoogleResult
import com.prirovan.core.data.net.CoreApiHelpDeskSection
import com.prirovan.core.data.net.CoreApiHelpDeskSubject
import com.prirovan.core.data.net.CoreApiHomeDepartment
import com.prirovan.core.data.net.CoreApiHomeDepartmentItem
import com.prirovan.core.data.net.CoreApiHomeDepartmentItemTile
import com.prirovan.core.data.net.CoreApiHomeDepartmentItemTileCategory
import com.prirovan.core.data.net.CoreApiHomeDepartmentItemTileCollection
import com.prirovan.core.data.net.CoreApiLocation
import com.prirovan.core.data.net.CoreApiMarket
import com.prirovan.core.data.net.CoreApiOrder
import com.prirovan.core.data.net.CoreApiOrderAction
import com.prirovan.core.data.net.CoreApiOrderComplaint
import com.prirovan.core.data.net.CoreApiOrderComplaintRequestItem
import com.prirovan.core.data.net.CoreApiOrderDefectDate
import com.prirovan.core.data.net.CoreApiOrderDetails
import com.prirovan.core.data.net.CoreApiOrderDetailsData
import com.prirovan.core.data.net.CoreApiOrderDetailsDeliveryDate
import com.prirovan.core.data.net.CoreApiOrderDetailsStepperItem
import com.prirovan.core.data.net.CoreApiOrderItem
import com.prirovan.core.data.net.CoreApiOrderReasonOption
import com.prirovan.core.data.net.CoreApiOrderResolutionOption
import com.prirovan.core.data.net.CoreApiOrderReturn
import com.prirovan.core.data.net.CoreApiOrderReturnMethod
import com.prirovan.core.data.net.CoreApiOrderReturnPayment
import com.prirovan.core.data.net.CoreApiOrderReturnPaymentAlternativePrices
import com.prirovan.core.data.net.CoreApiOrderReturnRequestCourier
import com.prirovan.core.data.net.CoreApiOrderReturnRequestItem
import com.prirovan.core.data.net.CoreApiOrderReturnResponse
import com.prirovan.core.data.net.CoreApiPaymentMethod
import com.prirovan.core.data.net.CoreApiProductColor
import com.prirovan.core.data.net.CoreApiProductHistoricPrices
import com.prirovan.core.data.net.CoreApiProductsFiltersColor
import com.prirovan.core.data.net.CoreApiProductsFiltersData
import com.prirovan.core.data.net.CoreApiProductsFiltersDynamic
import com.prirovan.core.data.net.CoreApiPromoCode
import com.prirovan.core.data.net.CoreApiRecalculatedProduct
import com.prirovan.core.data.net.CoreApiRegion
import com.prirovan.core.data.net.CoreApiReturn
import com.prirovan.core.data.net.CoreApiReturnAction
import com.prirovan.core.data.net.CoreApiReturnDetails
import com.prirovan.core.data.net.CoreApiReturnMethodPayment
import com.prirovan.core.data.net.CoreApiReturnProduct
import com.prirovan.core.data.net.CoreApiReturnRefundAlternativePrices
import com.prirovan.core.data.net.CoreApiReturnsResponse
import com.prirovan.core.data.net.CoreApiUnavailabilityReason
import com.prirovan.core.data.net.PaginationApi
import java.time.LocalDate

/**
 * Builds the billing address. `isPrivate` must be non-null or `!!` throws. The API field `region`
 * becomes `regionName`, and the address id is kept only when it is present and `includeAddressId`
 * is true. mapToCoreOrderDetails passes false, so billing addresses read from order details never
 * carry an id.
 */
fun CoreApiAddress.toCoreCustomerBillingAddress(includeAddressId: Boolean): CoreCustomerBillingAddress {
    val billingAddressId = if (addressId != null && includeAddressId) addressId else null
    return CoreCustomerBillingAddress(
        isPrivate = isPrivate!!,
        company = company,
        vatin = vatin,
        postcode = postcode,
        firstName = firstName,
        lastName = lastName,
        regionName = region,
        city = city,
        regionId = regionId,
        regon = regon,
        streetNumber = streetNumber,
        street = street,
        addressId = billingAddressId,
        vatdph = vatdph,
    )
}

/**
 * Arguments are positional, so their order must follow CorePromoCode's constructor. A null
 * `availableUsagePlaces` gives an empty list, not null, so readers of the result never see a
 * missing list.
 */
fun List<CoreApiPromoCode>.mapToCorePromoCodes(): List<CorePromoCode> =
    map { promoCode ->
        CorePromoCode(
            promoCode.code,
            promoCode.name,
            promoCode.description,
            promoCode.discountFormatted,
            promoCode.extendedDescription,
            promoCode.availableUsagePlaces?.mapToCorePromoCodeAvailable() ?: emptyList(),
            promoCode.expirationDate
        )
    }

/**
 * Maps each place string exactly and case-sensitively. Unrecognised strings become UNKNOWN instead
 * of being dropped, so the output has the same length and order as the input, duplicates included.
 */
private fun List<String>.mapToCorePromoCodeAvailable(): List<CorePromoCodeAvailable> =
    map {
        when (it) {
            "ESHOP" -> CorePromoCodeAvailable.ESHOP
            "STATIONARY_STORE" -> CorePromoCodeAvailable.STATIONARY_STORE
            "MOBILE_APP" -> CorePromoCodeAvailable.MOBILE_APP
            else -> CorePromoCodeAvailable.UNKNOWN
        }
    }

/**
 * One-to-one copy of label and value. The value is what toOrderComplaintRequestItem later sends
 * back as `defectDate`.
 */
fun List<CoreApiOrderDefectDate>.mapToCoreOrderDefectDates(): List<CoreOrderDefectDate> =
    map {
        CoreOrderDefectDate(
            label = it.label,
            value = it.value
        )
    }

/**
 * Many raw statuses fold into fewer core states. For example "in_transit_courier",
 * "out_of_delivery", "delivered_courier", "lost_pp", "sent" and "no_package" all become SENT, and
 * "pending_payment" becomes NEW just like "new". Matching is exact, so a different casing such as
 * "Sent" gives UNKNOWN.
 */
fun String.mapToCoreOrderStatus(): CoreOrderStatus = when (this) {
    "new" -> CoreOrderStatus.NEW
    "in_progress" -> CoreOrderStatus.PACKING_IN_PROGRESS
    "expected_to_receive" -> CoreOrderStatus.READY_TO_PICKUP_IN_STORE
    "overdue_pp" -> CoreOrderStatus.READY_TO_PICKUP_IN_STORE
    "on_hold_changed_carrier" -> CoreOrderStatus.ON_HOLD_CHANGE_CARRIER
    "in_transit_courier" -> CoreOrderStatus.SENT
    "out_of_delivery" -> CoreOrderStatus.SENT
    "delivered_courier" -> CoreOrderStatus.SENT
    "lost_pp" -> CoreOrderStatus.SENT
    "sent" -> CoreOrderStatus.SENT
    "received" -> CoreOrderStatus.RECEIVED
    "missed_pp" -> CoreOrderStatus.MISSED
    "missed_courier" -> CoreOrderStatus.MISSED
    "pending_payment" -> CoreOrderStatus.NEW
    "completed" -> CoreOrderStatus.READY_TO_SEND
    "on_hold" -> CoreOrderStatus.ON_HOLD
    "in_location" -> CoreOrderStatus.HANDED_FOR_PACKING
    "exported" -> CoreOrderStatus.HANDED_FOR_PACKING
    "delivered_pp_courier" -> CoreOrderStatus.DELIVERED_TO_PP
    "canceled" -> CoreOrderStatus.CANCELED
    "unrealized" -> CoreOrderStatus.UNREALIZED
    "no_package" -> CoreOrderStatus.SENT
    else -> CoreOrderStatus.UNKNOWN
}

/**
 * Only the two exact strings are recognised. Any other status string, including an empty one,
 * becomes INVALID.
 */
private fun String.mapToCoreGoogleStatus(): CoreGoogleStatus = when (this) {
    "OK" -> CoreGoogleStatus.OK
    "ZERO_RESULT" -> CoreGoogleStatus.ZERO_RESULT
    else -> CoreGoogleStatus.INVALID
}

/**
 * Reads a pickup-point provider code back into a type. All five store brand codes collapse into
 * STORE, so the brand cannot be recovered from the result. Codes are matched exactly in upper
 * case, and anything else, including "UNKNOWN", gives UNKNOWN.
 */
fun String.toCorePickupPointTypeByCode(): CorePickupPointType {
    return when (this) {
        "LPP_SINSAY" -> CorePickupPointType.STORE
        "LPP_CROPP" -> CorePickupPointType.STORE
        "LPP_HOUSE" -> CorePickupPointType.STORE
        "LPP_RESERVED" -> CorePickupPointType.STORE
        "LPP_MOHITO" -> CorePickupPointType.STORE
        "GLS_EE" -> CorePickupPointType.GLS_EE_PICKUP
        "GLS" -> CorePickupPointType.GLS_PICKUP
        "FAN_COURIER" -> CorePickupPointType.FANPP_PICKUP
        "MEEST" -> CorePickupPointType.MEEST_PICKUP
        "SPEEDY" -> CorePickupPointType.SPEEDY_PICKUP
        "SPS" -> CorePickupPointType.SPS_PICKUP
        "DPD" -> CorePickupPointType.DPD_PICKUP
        "DPD_META" -> CorePickupPointType.DPD_META_PICKUP
        "INPOST_PP" -> CorePickupPointType.IN_POST
        "ZASILKOVNA" -> CorePickupPointType.ZASILKOVNA_PICKUP
        "CARGUS" -> CorePickupPointType.CARGUSPP_PICKUP
        "DHL" -> CorePickupPointType.DHL_PICKUP

        else -> CorePickupPointType.UNKNOWN
    }
}

/**
 * Only the lower-case values "male" and "female" are recognised; "Male" or an empty string gives
 * UNKNOWN.
 */
fun String.getGender(): CoreGender = when (this) {
    "male" -> CoreGender.MALE
    "female" -> CoreGender.FEMALE
    else -> CoreGender.UNKNOWN
}

/**
 * Two API names differ from their enum names: "CANCEL" gives CANCEL_ORDER and "COMPLAINT" gives
 * MAKE_COMPLAINT. Any other string gives UNKNOWN.
 */
private fun String.getOrderActionType(): CoreOrderActionType {
    return when (this) {
        "PAY_ORDER" -> CoreOrderActionType.PAY_ORDER
        "GET_INVOICE" -> CoreOrderActionType.GET_INVOICE
        "TRACK_ORDER" -> CoreOrderActionType.TRACK_ORDER
        "RETURN_ORDER" -> CoreOrderActionType.RETURN_ORDER
        "REORDER" -> CoreOrderActionType.REORDER
        "CANCEL" -> CoreOrderActionType.CANCEL_ORDER
        "COMPLAINT" -> CoreOrderActionType.MAKE_COMPLAINT
        else -> CoreOrderActionType.UNKNOWN
    }
}

/**
 * Only "CANCEL" is recognised for returns; every other string gives UNKNOWN.
 */
private fun String.getReturnActionType(): CoreReturnActionType {
    return when (this) {
        "CANCEL" -> CoreReturnActionType.CANCEL
        else -> CoreReturnActionType.UNKNOWN
    }
}

/**
 * The numeric return id becomes a String through toString, and `qtyRequested` becomes `quantity`.
 * Alternative refund prices stay null when the API sends none.
 */
fun CoreApiReturn.mapToCoreReturn(): CoreReturn =
    CoreReturn(
        returnId = returnId.toString(),
        rmaNumber = rmaNumber,
        state = status.mapToCoreReturnState(),
        createdAt = createdAt,
        quantity = qtyRequested,
        image = image,
        returnRefundAlternativePrices = returnRefundAlternativePrices?.mapToCoreReturnRefundAlternativePrices(),
    )

/**
 * Turns a selected product into a complaint request line. The reason, resolution and defect date
 * must all have been chosen, or the matching `!!` throws. The option `value`, not its label, is
 * sent, and the product's `productId` is used as the order item id.
 */
fun CoreOrderReturnProduct.toOrderComplaintRequestItem(): CoreApiOrderComplaintRequestItem =
    CoreApiOrderComplaintRequestItem(
        orderItemId = product.productId,
        requestedQty = changedQuantity,
        reason = selectedReason!!.value,
        resolution = selectedResolution!!.value,
        defectDate = defectDate!!.value
    )

/**
 * Same as the complaint request line, but only a reason is required; no resolution or defect date
 * is read.
 */
fun CoreOrderReturnProduct.toOrderReturnRequestItem(): CoreApiOrderReturnRequestItem =
    CoreApiOrderReturnRequestItem(
        orderItemId = product.productId,
        requestedQty = changedQuantity,
        reason = selectedReason!!.value
    )

/**
 * Source names are matched exactly, including the hyphen in "E-shop"; other spellings give
 * UNKNOWN.
 */
private fun String.mapToCoreOrderSource(): CoreOrderSource = when (this) {
    "MobileApi" -> CoreOrderSource.MOBILE
    "Stationary" -> CoreOrderSource.STATIONARY
    "Omnichannel" -> CoreOrderSource.OMNICHANNEL
    "Online" -> CoreOrderSource.ONLINE
    "E-shop" -> CoreOrderSource.E_SHOP
    else -> CoreOrderSource.UNKNOWN
}

/**
 * Exact, case-sensitive match on the subtype code; unlisted subtypes give UNKNOWN.
 */
fun String.toCorePickupPointSubtype(): CorePickupPointSubtype = when (this) {
    "BIEDRONKA" -> CorePickupPointSubtype.BIEDRONKA
    "ZABKA" -> CorePickupPointSubtype.ZABKA
    "SHELL" -> CorePickupPointSubtype.SHELL
    "INMEDIO" -> CorePickupPointSubtype.INMEDIO
    "RELAY" -> CorePickupPointSubtype.RELAY
    "KAUFLAND" -> CorePickupPointSubtype.KAUFLAND
    "MEEST_PARTNER_PICKUP_POINT_NP" -> CorePickupPointSubtype.MEEST_PARTNER_PICKUP_POINT_NP
    "DIVISION_PICKPOINT" -> CorePickupPointSubtype.DIVISION_PICKPOINT
    else -> CorePickupPointSubtype.UNKNOWN
}

/**
 * Both "closed" and "processed_closed" become CLOSED, so the two cannot be told apart afterwards.
 */
fun String.mapToCoreReturnState(): CoreReturnState = when (this) {
    "pending" -> CoreReturnState.PENDING
    "closed" -> CoreReturnState.CLOSED
    "rejected" -> CoreReturnState.REJECTED
    "canceled" -> CoreReturnState.CANCELED
    "processed_closed" -> CoreReturnState.CLOSED
    else -> CoreReturnState.UNKNOWN
}

/**
 * The API value "content" means a phone entry and "contact" means a form entry; any other value
 * gives UNKNOWN.
 */
fun String.mapToCoreContactType(): CoreContactType {
    return when (this) {
        "content" -> CoreContactType.PHONE
        "contact" -> CoreContactType.FORM
        else -> CoreContactType.UNKNOWN
    }
}

// Comma-separated "orderItemId-quantity" pairs of the selected products.
fun List<CoreOrderReturnProduct>.selectedProductIds(): String {
    // Returns an empty string when nothing is selected. Products 12 with quantity 2 and 15 with
    // quantity 1 give "12-2,15-1".
    return filter { it.isSelected }
        .joinToString(separator = ",") { orderReturnProduct ->
            "${orderReturnProduct.product.productId}-${orderReturnProduct.changedQuantity}"
        }
}

/**
 * Keeps list order. A selected item whose id is null is dropped, so only items built with an id,
 * such as colour filters, can appear here.
 */
fun List<CoreShopProductsFiltersItem>.selectedFilteredItems(): List<String> {
    return filter { it.isSelected }
        .mapNotNull { it.id }
}

/**
 * The first selected item with an id in list order, or null when there is none.
 */
fun List<CoreShopProductsFiltersItem>.firstSelectedFilteredItem(): String? {
    return selectedFilteredItems().firstOrNull()
}

/**
 * Returns null when the method's API name is not listed under any delivery type in
 * `deliveryMethodMap`, so unmatched methods produce no model. Each payment method is stamped with
 * this delivery method's currency, and a null logo becomes an empty string.
 */
fun CoreApiDeliveryMethod.toCoreDeliveryMethod(
    deliveryMethodMap: Map<CoreDeliveryMethodType, List<String>>
): CoreDeliveryMethod? {
    // The early return skips building the payment list for an unmatched method.
    val coreDeliveryType = findType(apiValue, deliveryMethodMap) ?: return null
    val mapToCoreDeliveryMethodPayment =
        paymentMethods.map { it.mapToCoreDeliveryMethodPayment(currency) }
    return CoreDeliveryMethod(
        type = coreDeliveryType,
        apiValue = apiValue,
        title = title,
        price = price,
        nonFreeShippingPrice = nonFreeShippingPrice,
        paymentMethodCollection = mapToCoreDeliveryMethodPayment,
        currency = currency,
        description = description,
        logo = logo ?: "",
        alternativePrices = alternativePrices.toCoreDeliveryMethodAlternativePrices(),
    )
}

/**
 * Nullable receiver: a null input gives null, otherwise the four fields are copied.
 */
private fun CoreApiDeliveryMethodAlternativePrices?.toCoreDeliveryMethodAlternativePrices(): CoreDeliveryMethodAlternativePrices? =
    this?.let {
        CoreDeliveryMethodAlternativePrices(
            currency = it.currency,
            price = it.price,
            nonFreeShippingPrice = it.nonFreeShippingPrice,
            freeShippingSubtotal = it.freeShippingSubtotal
        )
    }

// Returns the delivery type whose list of API names contains the given value.
private fun findType(
    apiValue: String?,
    deliveryMethodMap: Map<CoreDeliveryMethodType, List<String>>
): CoreDeliveryMethodType? {
    // Entries are checked in the map's iteration order, so if one API name is listed under two
    // types, the first entry visited wins. A null apiValue never equals a String element, so it
    // always ends in null.
    deliveryMethodMap.forEach { entry ->
        if (entry.value.any { apiValue == it }) {
            // Non-local return from the inline forEach, leaving findType with the first match.
            return entry.key
        }
    }
    return null
}

/**
 * The API `provider` becomes `method`. The currency is not part of the payment method itself and
 * comes from the enclosing delivery method.
 */
private fun CoreApiPaymentMethod.mapToCoreDeliveryMethodPayment(currency: String) = CorePaymentMethodTeaser(
    method = this.provider,
    title = this.title,
    logo = this.logo,
    disabled = this.disabled,
    disabledReason = this.disabledReason,
    currency = currency,
    minAmount = this.minAmount,
    maxAmount = this.maxAmount
)

/**
 * The API `country` field becomes `countryCode`.
 */
fun CoreApiMarket.mapToCoreMarket(): CoreMarket =
    CoreMarket(storeId = storeId, label = label, countryCode = country, lang = lang, enabled = enabled)

fun List<CoreApiRegion>.mapToRegions(): List<Region> = map {
    Region(
        id = it.id,
        name = it.name,
    )
}

/**
 * Shapes a returned item as a cart product so it can reuse the cart product model. The return data
 * has no cart, simple or product ids, so all three are 0. The total prices use
 * `refund.totalApproved`, the unit prices use `refund.totalRequested`, a missing minQty becomes 1,
 * and discount and preFinalPrice are fixed at 0.0.
 */
fun CoreApiReturnProduct.mapToCoreProductReturn(): CoreProductReturn {
    val product = CoreCartProduct(
        productCartId = 0L,
        simpleProductId = 0L,
        productId = 0L,
        name = productDescription,
        photos = listOf(firstPhoto),
        firstPhoto = firstPhoto,
        currency = refund.currency,
        regularPrice = refund.totalApproved,
        finalPrice = refund.totalApproved,
        size = size,
        sticker = null,
        colorOptions = emptyList(),
        alternativePrices = CoreAlternativePrices.empty(),
        historicPrices = null,
        minQty = minQty ?: 1,
        mobileSpecialFromDate = null,
        mobileSpecialToDate = null,
        sku = productSku,
        color = color.toCoreProductColor(),
        stock = null,
        quantity = qtyRequested,
        discount = 0.0,
        unitDiscount = null,
        preFinalPrice = 0.0,
        unitRegularPrice = refund.totalRequested,
        unitFinalPrice = refund.totalRequested,
        lastItems = null,
        state = status.mapToCoreReturnState(),
        quantityReturned = null,
    )
    // Pairs the product with the refund's alternative-currency prices, or null when the refund has
    // none.
    return CoreProductReturn(
        product,
        this.refund.returnRefundAlternativePrices?.mapToCoreReturnRefundAlternativePrices()
    )
}

/**
 * Field-for-field copy. It is shared by the return list, return detail and return product mappers.
 */
fun CoreApiReturnRefundAlternativePrices.mapToCoreReturnRefundAlternativePrices() =
    CoreReturnRefundAlternativePrices(
        unitPrice = unitPrice,
        totalApproved = totalApproved,
        totalByStatus = totalByStatus,
        currency = currency,
        totalRequested = totalRequested
    )

/**
 * The page's pagination sits one level deeper in the response (`pagination.pagination`).
 */
fun CoreApiReturnsResponse.mapToCoreReturnPage(): ReturnPage {
    return ReturnPage(
        returns = returns.map { it.mapToCoreReturn() },
        pagination = pagination.pagination.mapToCorePagination()
    )
}

/**
 * Positional arguments: totalCount, limit and offset must stay in the order Pagination's
 * constructor expects.
 */
fun PaginationApi.mapToCorePagination(): Pagination = Pagination(totalCount, limit, offset)

/**
 * The numeric id becomes a String. `rmaType` goes through toOrderReturnFlow, so only "return"
 * gives RETURN and every other value gives COMPLAINT. A null refund method logo becomes an empty
 * string, and the courier block exists only when the API sends one. Both `returnMethod` and
 * `returnMethodDetails.method` are read with the same method-type mapper.
 */
fun CoreApiReturnDetails.mapToCoreReturnDetails(): CoreReturnDetails {
    return CoreReturnDetails(
        returnId = this.id.toString(),
        rmaNumber = this.rmaNumber,
        orderNumber = this.orderNumber,
        state = status.mapToCoreReturnState(),
        orderReturnFlow = this.rmaType.toOrderReturnFlow(),
        paymentProviderRaw = refundMethod,
        paymentProviderLogo = refundMethodLogo ?: "",
        createdAt = this.createdAt,
        refund = CoreReturnRefund(
            totalRequested = this.refund.totalRequested,
            totalApproved = this.refund.totalApproved,
            totalByStatus = this.refund.totalByStatus,
            shippingAmount = this.refund.shippingAmount,
            currency = this.refund.currency,
            returnRefundAlternativePrices = this.refund.returnRefundAlternativePrices?.mapToCoreReturnRefundAlternativePrices()
        ),
        returnMethod = returnMethod.mapToCoreOrderReturnMethodType(),
        returnMethodDetails = CoreReturnMethod(
            method = this.returnMethodDetails.method.mapToCoreOrderReturnMethodType(),
            logo = this.returnMethodDetails.logo,
            name = this.returnMethodDetails.name,
            payment = this.returnMethodDetails.payment.toCoreReturnMethodPayment()
        ),
        courier = this.courier?.let { courier ->
            CoreReturnCourierInfo(
                firstName = courier.firstName,
                lastName = courier.lastName,
                address = courier.address,
                city = courier.city,
                postCode = courier.postCode,
                courierDate = courier.courierDate,
                country = courier.country
            )
        },
        payment = CoreReturnPaymentInfo(
            bankAccount = this.payment.bankAccount,
            bankOwner = this.payment.bankOwner,
            bic = this.payment.bic,
            isInheritedFromOrder = this.payment.inheritedFromOrder
        ),
        products = this.items.map { it.mapToCoreProductReturn() },
        actions = this.availableOptions.mapToCoreReturnActions()
    )
}

/**
 * Copy of the return cost breakdown and its paid flag.
 */
private fun CoreApiReturnMethodPayment.toCoreReturnMethodPayment() = CoreReturnMethodPayment(
    returnTotal = returnTotal,
    paidRmaCost = paidRmaCost,
    returnRequestedCost = returnRequestedCost,
    orderShippingCost = orderShippingCost,
    isPaid = isPaid
)

/**
 * Collecting into a Set removes actions that are equal under CoreReturnAction's equality. Several
 * unrecognised types that all map to UNKNOWN can therefore end up as one entry.
 */
private fun List<CoreApiReturnAction>.mapToCoreReturnActions(): Set<CoreReturnAction> {
    return asSequence().map {
        CoreReturnAction(
            type = it.type.getReturnActionType(),
        )
    }.toSet()
}

/**
 * Keeps only the pickup-point return code from the response.
 */
fun CoreApiOrderReturnResponse.toOrderReturnResponse() =
    OrderReturnCode(code = pickupPointReturnCode)

/**
 * Returnable items reuse the cart product mapper. A null `courierDates` becomes an empty list,
 * while `nextAvailableCourierDate` is passed on as sent.
 */
fun CoreApiOrderReturn.mapToCoreOrderReturnData() = CoreOrderReturnData(
    returnMethods = returnMethods.mapToCoreOrderReturnMethod(),
    reasonOptions = reasonOptions.mapToCoreOrderReasonOptions(),
    items = returnableItems.map { it.toCoreCartProduct() },
    nextAvailableCourierDate = nextAvailableCourierDate,
    courierDates = courierDates?.map { it.toCourierDate() } ?: emptyList()
)

/**
 * Same mapping as mapToCoreOrderReturnData, plus the complaint-only resolution options and defect
 * dates.
 */
fun CoreApiOrderComplaint.mapToCoreOrderComplaintData() = CoreOrderComplaintData(
    returnMethods = returnMethods.mapToCoreOrderReturnMethod(),
    reasonOptions = reasonOptions.mapToCoreOrderReasonOptions(),
    items = returnableItems.map { it.toCoreCartProduct() },
    nextAvailableCourierDate = nextAvailableCourierDate,
    courierDates = courierDates?.map { it.toCourierDate() } ?: emptyList(),
    resolutionOptions = resolutionOptions.mapToCoreOrderResolutionOptions(),
    defectDates = defectDates.mapToCoreOrderDefectDates()
)

/**
 * One-to-one copy. Each option's `value` is what toOrderComplaintRequestItem sends as the
 * resolution.
 */
fun List<CoreApiOrderResolutionOption>.mapToCoreOrderResolutionOptions(): List<CoreOrderResolutionOption> {
    return map {
        CoreOrderResolutionOption(
            value = it.value,
            label = it.label
        )
    }
}

/**
 * Copies the date and whether the courier can be booked for it.
 */
fun CoreApiCourierDate.toCourierDate(): CoreCourierDate {
    return CoreCourierDate(
        date = this.date,
        available = this.available
    )
}

/**
 * One-to-one copy. Each option's `value` is what both request-item mappers send as the reason.
 */
fun List<CoreApiOrderReasonOption>.mapToCoreOrderReasonOptions(): List<CoreOrderReasonOption> {
    return map {
        CoreOrderReasonOption(
            value = it.value,
            label = it.label
        )
    }
}

/**
 * Alternative-currency fees are optional and stay null when absent.
 */
private fun CoreApiOrderReturnPayment.mapToCoreOrderReturnPayment() = CoreOrderReturnPayment(
    isPaid = isPaid,
    exemptionFee = exemptionFee,
    fee = fee,
    alternativePrices = alternativePrices?.mapToCoreOrderReturnPaymentAlternativePrices()
)

private fun CoreApiOrderReturnPaymentAlternativePrices.mapToCoreOrderReturnPaymentAlternativePrices() =
    CoreOrderReturnPaymentAlternativePrices(
        exemptionFee = exemptionFee,
        fee = fee,
        currency = currency
    )

/**
 * Each method's type string goes through mapToCoreOrderReturnMethodType, `isUnavailable` becomes
 * `unavailable`, and each unavailability reason is mapped to its enum.
 */
private fun List<CoreApiOrderReturnMethod>.mapToCoreOrderReturnMethod(): List<CoreOrderReturnMethod> {
    return this.map {
        CoreOrderReturnMethod(
            id = it.id,
            name = it.name,
            type = it.type.mapToCoreOrderReturnMethodType(),
            descLine1 = it.descLine1,
            descLine2 = it.descLine2,
            unavailable = it.isUnavailable,
            logo = it.logo,
            returnableItemsIds = it.returnableItemsIds,
            unavailabilityReasons = it.unavailabilityReasons.mapToCoreReturnMethodApiUnavailabilityReasonTypes(),
            payment = it.payment.mapToCoreOrderReturnPayment()
        )
    }
}

/**
 * Keeps one enum per reason, in order; unknown reasons stay in the list as UNKNOWN.
 */
private fun List<CoreApiUnavailabilityReason>.mapToCoreReturnMethodApiUnavailabilityReasonTypes(): List<CoreReturnMethodUnavailabilityReasonType> {
    return map { it.reason.mapToCoreReturnMethodUnavailabilityReasonType() }
}

/**
 * Only "HOME_CATEGORY_PRODUCT" is recognised.
 */
private fun String.mapToCoreReturnMethodUnavailabilityReasonType() =
    when (this) {
        "HOME_CATEGORY_PRODUCT" -> CoreReturnMethodUnavailabilityReasonType.HOME_CATEGORY_PRODUCT
        else -> CoreReturnMethodUnavailabilityReasonType.UNKNOWN
    }

/**
 * Several API names share one type: "pickup_point" and a carrier-specific pickup-point code both
 * give PICKUP_POINT, and "postomat" and a carrier-specific locker code both give PARCEL_LOCKER.
 * Matching is exact and lower case.
 */
private fun String.mapToCoreOrderReturnMethodType() = when (this) {
    "pickup_point" -> CoreOrderReturnMethodType.PICKUP_POINT
    "courier" -> CoreOrderReturnMethodType.COURIER
    "store" -> CoreOrderReturnMethodType.STORE
    "postomat" -> CoreOrderReturnMethodType.PARCEL_LOCKER
    "gls_pickup_point" -> CoreOrderReturnMethodType.PICKUP_POINT
    "inpost_pp" -> CoreOrderReturnMethodType.PARCEL_LOCKER
    "self" -> CoreOrderReturnMethodType.SELF_SHIPPING
    else -> CoreOrderReturnMethodType.UNKNOWN
}

/**
 * Each section's subjects are mapped with mapToCoreHelpDeskSubject; the visibility flag is copied
 * as is.
 */
fun List<CoreApiHelpDeskSection>.mapToCoreHelpDeskSection(): List<CoreHelpDeskSection> =
    map { apiHelpDeskSection ->
        CoreHelpDeskSection(
            helpCategoryId = apiHelpDeskSection.helpCategoryId,
            title = apiHelpDeskSection.title,
            thumbnail = apiHelpDeskSection.thumbnail,
            subjects = apiHelpDeskSection.subjects.map { it.mapToCoreHelpDeskSubject() },
            isVisible = apiHelpDeskSection.isVisible,
        )
    }

/**
 * The raw type goes through mapToCoreContactType, and a null subject list becomes an empty list.
 */
fun CoreApiContactSection.mapToCoreContactSection(): CoreContactSection =
    CoreContactSection(
        contactId = contactId,
        content = content,
        type = type.mapToCoreContactType(),
        phoneNumber = phoneNumber,
        icon = icon,
        title = title,
        subjects = subjects?.map { it.mapToCoreContactSubject() } ?: emptyList()
    )

fun List<CoreApiContactSection>.mapToCoreContactSections(): List<CoreContactSection> =
    map { it.mapToCoreContactSection() }

fun CoreApiContactSubject.mapToCoreContactSubject() = CoreContactSubject(
    subjectId = subjectId,
    title = title
)

fun CoreApiHelpDeskSubject.mapToCoreHelpDeskSubject(): CoreHelpDeskSubject {
    return CoreHelpDeskSubject(
        title = title,
        content = content,
    )
}

/**
 * Location2 is the import alias for CoreLocation; the four fields are copied as is.
 */
fun List<CoreApiLocation>.mapToCoreLocation(): List<Location2> = map { storeLocation ->
    Location2(
        id = storeLocation.id,
        name = storeLocation.name,
        regionId = storeLocation.regionId,
        postalCode = storeLocation.postalCode,
    )
}

/**
 * Case-insensitive because of uppercase(), so "half" gives HALF. Every value other than HALF,
 * including unknown ones, gives FULL, so FULL is the default width.
 */
private fun String.toCoreHomeDepartmentItemDisplaySize(): CoreHomeDepartmentItemDisplaySize {
    return when (uppercase()) {
        "HALF" -> CoreHomeDepartmentItemDisplaySize.HALF
        "FULL" -> CoreHomeDepartmentItemDisplaySize.FULL
        else -> CoreHomeDepartmentItemDisplaySize.FULL
    }
}

/**
 * Arguments are positional. The final price prefers `mobileFinalPrice` over `finalPrice`, the
 * sticker is null, colour options are empty, the slot after historic prices is fixed at 1, and
 * version is null.
 */
fun CoreApiDashboardProduct.getShopProduct(): CoreShopProduct {
    return CoreShopProduct(
        productId.toLong(),
        name,
        photos,
        firstPhoto,
        currency,
        regularPrice,
        mobileFinalPrice ?: finalPrice,
        sku,
        null,
        emptyList(),
        alternativePrices?.toCoreAlternativePrices(),
        strictOmnibusPrices?.toCoreProductHistoricPrices(),
        1,
        version = null,
    )
}

/**
 * The positional order matches CoreShopProduct's constructor, so each CoreProduct field lands in
 * the slot at the same position. Alternative prices are always empty, and a null `stock` gives 1
 * in the last positional slot.
 */
fun CoreProduct.mapToCoreShopProduct(): CoreShopProduct {
    return CoreShopProduct(
        id,
        name,
        photos,
        slug,
        currency,
        price,
        discount,
        code,
        sticker,
        emptyList(),
        CoreAlternativePrices.empty(),
        historicPrices,
        stock ?: 1,
        version = null,
    )
}

/**
 * Direct copy of the product details, including its colour options and version.
 */
fun CoreProductDetails.toCoreShopProduct(): CoreShopProduct {
    return CoreShopProduct(
        productId,
        name,
        photos,
        firstPhoto,
        currency,
        regularPrice,
        finalPrice,
        sku,
        sticker,
        colorOptions,
        alternativePrices,
        historicPrices,
        minQty,
        version = version,
    )
}

/**
 * Builds the shop product for one chosen colour. Only the id and SKU come from `color`; photos,
 * prices and every other field stay those of the base product details.
 */
fun CoreProductDetails.toCoreShopProductWithColor(color: CoreProductColorOption): CoreShopProduct {
    return CoreShopProduct(
        color.productId,
        name,
        photos,
        firstPhoto,
        currency,
        regularPrice,
        finalPrice,
        color.sku,
        sticker,
        colorOptions,
        alternativePrices,
        historicPrices,
        minQty,
        version = version,
    )
}

fun CoreApiHomeDepartment.mapToCoreHomeDepartment(): CoreHomeDepartment {
    return CoreHomeDepartment(
        name = name,
        items = items.map { it.toCoreHomeDepartmentItem() }
    )
}

/**
 * Category names are trimmed. The second category needs a dashboard id, a second image, a tile
 * product id and a tile size that reads as HALF; it then uses the dashboard id as its id and the
 * trimmed tile product id as its name. The optional image needs all three second-image fields. A
 * null product list becomes empty.
 */
private fun CoreApiHomeDepartmentItem.toCoreHomeDepartmentItem(): CoreHomeDepartmentItem {
    val item = this
    return CoreHomeDepartmentItem(
        category = CoreHomeDepartmentItemCategory(
            item.categoryId,
            item.categoryImage,
            item.categoryName.trim(),
        ),
        // A second category is shown only next to a half-width tile.
        secondCategory = if (item.dashboardId != null && item.secondImage != null && item.tile.productId != null && item.tile.displaySize.toCoreHomeDepartmentItemDisplaySize() == CoreHomeDepartmentItemDisplaySize.HALF) {
            // The null checks in the condition above let these properties be used as non-null
            // here.
            CoreHomeDepartmentItemCategory(
                item.dashboardId,
                item.secondImage,
                item.tile.productId.trim()
            )
        } else null,
        optionalImage = if (item.secondImage != null && item.secondImageRedirectUrl != null && item.secondImageRedirectName != null)
            CoreHomeDepartmentItemOptionalImage(
                image = item.secondImage,
                redirectUrl = item.secondImageRedirectUrl,
                redirectName = item.secondImageRedirectName
            ) else null,
        occasionalMessage = item.occasionalMessage,
        redirectUrlMoreButton = item.redirectUrlMoreButton,
        products = item.products?.map { it.getShopProduct() } ?: emptyList(),
        tile = item.tile.toCoreHomeDepartmentItemTile(),
        dashboardId = item.dashboardId,
    )
}

/**
 * Positional arguments. A null name becomes an empty string, and null category or collection lists
 * become empty lists.
 */
private fun CoreApiHomeDepartmentItemTile.toCoreHomeDepartmentItemTile(): CoreHomeDepartmentItemTile {
    return CoreHomeDepartmentItemTile(
        type.toCoreHomeDepartmentItemTileType(),
        name.orEmpty(),
        categories?.map { it.toCoreHomeDepartmentItemTileCategory() } ?: emptyList(),
        collections?.map { it.toCoreCollection() } ?: emptyList(),
        backgroundColorDark,
        backgroundColorLight,
        externalUrl,
        productId,
        dashboardSectionOrder,
    )
}

/**
 * Keys are case-sensitive and in camel case, for example "gridPromo"; anything unlisted gives
 * UNKNOWN.
 */
private fun String.toCoreHomeDepartmentItemTileType(): CoreHomeDepartmentItemTileType {
    return when (this) {
        "collection" -> CoreHomeDepartmentItemTileType.TILE_COLLECTIONS
        "externalUrl" -> CoreHomeDepartmentItemTileType.EXTERNAL_URL_IMAGE
        "productId" -> CoreHomeDepartmentItemTileType.PRODUCT_ID_IMAGE
        "square" -> CoreHomeDepartmentItemTileType.SQUARE
        "static" -> CoreHomeDepartmentItemTileType.STATIC_IMAGE
        "category" -> CoreHomeDepartmentItemTileType.TILE_CATEGORIES
        "horizontalA" -> CoreHomeDepartmentItemTileType.HORIZONTAL_A
        "horizontalB" -> CoreHomeDepartmentItemTileType.HORIZONTAL_B
        "gridA" -> CoreHomeDepartmentItemTileType.GRID_A
        "image" -> CoreHomeDepartmentItemTileType.CATEGORY_IMAGE
        "gridPromo" -> CoreHomeDepartmentItemTileType.GRID_PROMO
        "blankLine" -> CoreHomeDepartmentItemTileType.SEPARATOR
        else -> CoreHomeDepartmentItemTileType.UNKNOWN
    }
}

/**
 * Copies the collection's id, name, photo and external link.
 */
private fun CoreApiHomeDepartmentItemTileCollection.toCoreCollection(): CoreCollection {
    return CoreCollection(
        id = id,
        name = name,
        photo = photo,
        externalLink = externalLink
    )
}

/**
 * The category name is trimmed, as it is for home department categories.
 */
private fun CoreApiHomeDepartmentItemTileCategory.toCoreHomeDepartmentItemTileCategory(): CoreHomeDepartmentItemTileCategory {
    return CoreHomeDepartmentItemTileCategory(
        id = id,
        name = name.trim(),
        thumbnail = thumbnail,
    )
}

/**
 * Copies the currency and the exchange rate.
 */
fun CoreApiAlternativePricesExchangeRate.toAlternativePricesExchangeRate(): CoreAlternativePricesExchangeRate {
    return CoreAlternativePricesExchangeRate(
        currency = currency,
        rate = rate,
    )
}

/**
 * A missing `mobileHistory` makes the historic price equal to `mobileRegular`. The historic
 * discount falls back to `discountPercentage` only when both history fields are null. For example,
 * with both null and a discount of 30, the historic discount is 30; with a history price present
 * but no history percentage, it stays null.
 */
private fun CoreApiProductHistoricPrices.toCoreProductHistoricPrices(): CoreProductHistoricPrices {
    return CoreProductHistoricPrices(
        finalPrice = mobileFinal,
        regularPrice = mobileRegular,
        historicPrice = mobileHistory ?: mobileRegular,
        discountPercentage = discountPercentage,
        historicDiscountPercentage = if (historyDiscountPercentage == null && mobileHistory == null) {
            // No history data at all, so the current discount is used as the historic one.
            discountPercentage
        } else {
            historyDiscountPercentage
        },
        discountSticker = discountSticker?.toCoreDiscountSticker(),
    )
}

/**
 * Positional name, photo and CSS colour name.
 */
private fun CoreApiProductColor.toCoreProductColor(): CoreProductColor {
    return CoreProductColor(name, photo, cssName)
}

/**
 * The final price prefers the mobile price. The regular price tries the mobile regular, then the
 * regular and then the final price. For example, with mobile regular and regular both null and a
 * final price of 19.99, the regular price becomes 19.99.
 */
private fun CoreApiAlternativePrices.toCoreAlternativePrices(): CoreAlternativePrices {
    return CoreAlternativePrices(
        currency,
        mobileFinalPrice ?: finalPrice,
        unitPrice = unitFinalPrice,
        regularPrice = mobileRegularPrice ?: regularPrice ?: finalPrice,
    )
}

/**
 * The price bounds pass through floorOrNull and ceilOrNull. Sort methods come from the caller, not
 * from this response, and the exchange rate stays null when absent.
 */
fun CoreApiCategoryProductsFilters.toCoreCategoryProductsFilters(sortMethods: List<CoreShopProductsFiltersItem>): CoreCategoryProductsFilters {
    return CoreCategoryProductsFilters(
        prices = CoreShopProductsFiltersRangePrices(
            priceFrom = priceFrom.floorOrNull(),
            priceTo = priceTo.ceilOrNull(),
        ),
        colors = colors.toCoreFiltersColors(),
        sizes = sizes.toCoreFiltersItems(),
        dynamicFeatures = featureTypeFeatures.toCoreProductsFiltersDynamicList(),
        sortMethods = sortMethods,
        alternativePricesExchangeRate = alternativePricesExchangeRate?.toAlternativePricesExchangeRate()
    )
}

/**
 * Copies the sticker's colours and text.
 */
private fun CoreApiDiscountSticker.toCoreDiscountSticker(): CoreDiscountSticker {
    return CoreDiscountSticker(
        backgroundColor = backgroundColor,
        color = color,
        text = text
    )
}

/**
 * A null list gives an empty list. Each feature's values go through toCoreFiltersItems, so they
 * all start unselected.
 */
private fun List<CoreApiProductsFiltersDynamic>?.toCoreProductsFiltersDynamicList(): List<CoreShopProductsFiltersDynamicItem> =
    this?.map {
        CoreShopProductsFiltersDynamicItem(
            title = it.title,
            queryKey = it.queryKey,
            values = it.values.toCoreFiltersItems()
        )
    }.orEmpty()

/**
 * Every item starts unselected and is built without an id, so selectedFilteredItems never returns
 * items made here.
 */
private fun List<CoreApiProductsFiltersData>?.toCoreFiltersItems(): List<CoreShopProductsFiltersItem> =
    this?.map {
        CoreShopProductsFiltersItem(
            it.label,
            it.value,
            false,
        )
    }.orEmpty()

/**
 * Unlike sizes, colour items carry the API id as the fourth argument, which is what
 * selectedFilteredItems reads; they also start unselected.
 */
private fun List<CoreApiProductsFiltersColor>?.toCoreFiltersColors(): List<CoreShopProductsFiltersItem> =
    this?.map {
        CoreShopProductsFiltersItem(
            it.label,
            it.value,
            false,
            it.id,
        )
    }.orEmpty()

/**
 * The status string goes through mapToCoreGoogleStatus, and every result becomes an address with
 * coordinates.
 */
fun CoreApiGoogleResult.mapToGoogleResult(): GoogleResult =
    GoogleResult(
        status = this.status.mapToCoreGoogleStatus(),
        result = this.results.map { it.toGoogleAddress() }
    )

/**
 * Keeps only the location coordinates and the formatted address of each result.
 */
private fun CoreApiGoogleAddress.toGoogleAddress(): GoogleAddress =
    GoogleAddress(
        coordinates = this.geometry.location.toCoreCoordinates(),
        formattedAddress = this.formattedAddress
    )

private fun CoreApiGoogleCoordinates.toCoreCoordinates(): CoreCoordinates {
    return CoreCoordinates(
        latitude = this.lat.toDouble(),
        longitude = this.lng.toDouble()
    )
}

// Parses "latitude,longitude"; returns null when the text is malformed.
fun String.parseCoordinates(): CoreCoordinates? = runCatching {
    // There is no length or trim check. "52.1,21.0,x" gives (52.1, 21.0) and ignores the third
    // part, while "52.1" throws at parts[1], which runCatching turns into null.
    val parts = this.split(",")
    CoreCoordinates(
        latitude = parts[0].toDouble(),
        longitude = parts[1].toDouble()
    )
}.getOrNull()

/**
 * Positional copy, so the order must match CoreFormFieldConfiguration's constructor.
 */
fun ApiFormFieldConfig.toCoreFormFieldConfiguration(): CoreFormFieldConfiguration {
    return CoreFormFieldConfiguration(
        type,
        required,
        notBlank,
        pattern,
        minLength,
        maxLength,
        choices,
        notNull,
    )
}

//region ADDRESS
fun CoreCustomerShippingAddress.toApiAddressRequest(): CoreApiAddressRequest {
    // Optional text fields that are empty become null, so they are left out of the request instead
    // of being sent as "". The phone is split into number and prefix, and both are null when there
    // is no phone. Names and city are sent unchanged.
    return CoreApiAddressRequest(
        firstName = this.firstName,
        lastName = this.lastName,
        phoneNumber = this.phone?.number,
        phonePrefix = this.phone?.prefix,
        postcode = this.postcode?.takeIf { it.isNotEmpty() },
        regionId = this.regionId,
        region = this.regionName?.takeIf { it.isNotEmpty() },
        additionalInformation = this.additionalInformation?.takeIf { it.isNotEmpty() },
        streetNumber = this.streetNumber?.takeIf { it.isNotEmpty() },
        street = this.street.takeIf { it.isNotEmpty() },
        streetPrefix = this.streetPrefix?.takeIf { it.isNotEmpty() },
        city = this.city,
    )
}

fun CoreCustomerBillingAddress.toApiAddressRequest(): CoreApiAddressRequest {
    // Sends only the fields for the customer kind. A private customer sends names and null company
    // fields; a company sends company, VAT and REGON numbers with null names. Only an empty region
    // name becomes null; the other fields are sent unchanged.
    return CoreApiAddressRequest(
        isPrivate = isPrivate,
        firstName = firstName.takeIf { isPrivate },
        lastName = lastName.takeIf { isPrivate },
        company = company.takeIf { !isPrivate },
        vatin = vatin.takeIf { !isPrivate },
        regon = regon.takeIf { !isPrivate },
        city = city,
        streetNumber = streetNumber,
        street = street,
        postcode = postcode,
        regionId = regionId,
        region = regionName?.takeIf { it.isNotEmpty() },
        vatdph = vatdph,
    )

}

fun CoreCustomerShippingAddress.toOrderReturnRequestCourier(
    email: String,
    courierDate: LocalDate,
    storeCountry: String,
): CoreApiOrderReturnRequestCourier {
    // Courier pickup request. `phone` and `postcode` must be set or `!!` throws, a missing street
    // number becomes an empty string, and the country comes from `storeCountry`, not from the
    // address.
    return CoreApiOrderReturnRequestCourier(
        courierDate = courierDate,
        firstName = firstName,
        lastName = lastName,
        email = email,
        phoneNumber = phone!!.number,
        phonePrefix = phone!!.prefix,
        streetNumber = streetNumber.orEmpty(),
        street = street,
        postCode = postcode!!,
        city = city,
        additionalInformation = additionalInformation,
        country = storeCountry,
        regionId = regionId,
        region = regionName,
    )
}
//endregion

private fun CoreApiCartAlternativePrices.toCartAlternativePrices(cartDeliveryMethod: List<CoreApiCartDeliveryMethod>?): CoreCartAlternativePrices {
    // Missing exchange rate, mobile discount and coupon discount become 0.0. The shipping amount
    // is computed from the cart's delivery methods, which the caller passes in.
    return CoreCartAlternativePrices(
        currency = currency,
        exchangeRate = exchangeRate ?: 0.0,
        regularPrice = regularPrice,
        finalPrice = finalPrice,
        mobileRegularPrice = mobileRegularPrice,
        cartShippingAmount = mapToShippingAmountPrices(cartDeliveryMethod),
        mobileDiscount = mobileDiscount ?: 0.0,
        couponDiscount = couponDiscount ?: 0.0,
    )
}

/**
 * Copies the alternative-currency order totals and shipping price.
 */
fun CoreApiAlternativePricesOrderDetails.toAlternativePrices(): CoreAlternativePricesOrderDetails =
    CoreAlternativePricesOrderDetails(
        currency = currency,
        regularPrice = regularPrice,
        finalPrice = finalPrice,
        shipping = shipping,
    )

/**
 * The lowest alternative-currency price over all delivery methods. A null or empty list gives 0.0,
 * which cannot be told apart from a free method. Prices 9.99, 4.99 and 14.99 give 4.99.
 */
private fun CoreApiCartAlternativePrices.mapToShippingAmountPrices(cartDeliveryMethods: List<CoreApiCartDeliveryMethod>?): CoreCartShippingAmount {
    // mapNotNull skips methods without alternative prices, so only methods that have them take
    // part in the minimum.
    return CoreCartShippingAmount(
        freeShippingAmountLeft = freeShippingAmountLeft,
        freeShippingAmountFrom = freeShippingAmountFrom,
        lowestDeliveryPrice = cartDeliveryMethods?.mapNotNull { it.alternativePrices?.price }?.minOrNull() ?: 0.0,
        currency = currency,
    )
}

/**
 * The final products price prefers the mobile price. Only the first coupon is kept, a null
 * recalculation flag becomes false, and missing recalculated lists become empty. The delivery
 * methods feed both shipping-amount calculations and the returned method list.
 */
fun CoreApiCart.toCoreCart(): CoreCart {
    return CoreCart(
        cartId = cartId,
        items = items.map { it.toCoreCartProduct() },
        itemsQuantity = itemsCount,
        cartShippingAmount = mapToCoreCartShippingAmount(),
        productsRegularPrice = productsRegularPrice,
        productsFinalPrice = productsMobileFinalPrice ?: productsFinalPrice,
        currency = currency,
        alternativePrices = alternativePrices?.toCartAlternativePrices(cartDeliveryMethod = deliveryMethods),
        coupon = coupons.mapToCartCoupons().firstOrNull(),
        hasUnavailableItems = hasUnavailableItems,
        hasItemsToRecalculate = hasItemsToRecalculate ?: false,
        updatedItems = recalculatedItems?.updatedItems?.map { it.toCoreRecalculatedProduct() }
            ?: emptyList(),
        removedItems = recalculatedItems?.removedItems?.map { it.toCoreRecalculatedProduct() }
            ?: emptyList(),
        discount = discount,
        couponDiscount = couponDiscount,
        taxAmount = taxAmount,
        deliveryMethods = deliveryMethods?.map { it.toCartDeliveryMethod() } ?: emptyList()
    )
}

/**
 * Keeps only the item id and SKU of an updated or removed item.
 */
private fun CoreApiRecalculatedProduct.toCoreRecalculatedProduct(): CoreRecalculatedProduct {
    return CoreRecalculatedProduct(itemId = itemId, sku = sku)
}

/**
 * Alternative prices stay null when absent, and a null logo becomes an empty string.
 */
private fun CoreApiCartDeliveryMethod.toCartDeliveryMethod(): CoreCartDeliveryMethod {
    return CoreCartDeliveryMethod(
        method = method,
        price = price,
        description = description,
        nonFreeShippingPrice = nonFreeShippingPrice,
        freeShippingSubtotal = freeShippingSubtotal,
        alternativePrices = alternativePrices?.toCoreDeliveryMethodAlternativePrices(),
        title = title,
        logo = logo.orEmpty()
    )
}

/**
 * Same rule as mapToShippingAmountPrices, over the main-currency prices of the cart's delivery
 * methods.
 */
private fun CoreApiCart.mapToCoreCartShippingAmount(): CoreCartShippingAmount {
    // The price selector returns a non-null value, so every method counts here, unlike the
    // alternative-currency version; a null or empty list gives 0.0.
    return CoreCartShippingAmount(
        freeShippingAmountLeft = freeShippingAmountLeft,
        freeShippingAmountFrom = freeShippingAmountFrom,
        lowestDeliveryPrice = deliveryMethods?.minOfOrNull { it.price } ?: 0.0,
        currency = currency,
    )
}

/**
 * The API `productId` fills `productCartId` and the API `id` fills `productId`. Regular and final
 * prices prefer the unit prices. The unit final price uses `unitMobileFinalPrice`, then
 * `mobileFinalPrice`, and never the plain unit final price. A missing minQty becomes 1, and photos
 * is a one-element list of `img`.
 */
fun CoreApiCartProduct.toCoreCartProduct(): CoreCartProduct {
    return CoreCartProduct(
        productCartId = productId,
        simpleProductId = simpleProductId,
        productId = id,
        name = name,
        photos = listOf(img),
        firstPhoto = firstPhoto,
        currency = currency,
        regularPrice = unitRegularPrice ?: regularPrice,
        finalPrice = unitFinalPrice ?: finalPrice,
        size = size,
        sticker = null,
        colorOptions = emptyList(),
        alternativePrices = alternativePrices?.toCoreAlternativePrices(),
        historicPrices = null,
        minQty = minQty ?: 1,
        mobileSpecialFromDate = mobileSpecialFromDate,
        mobileSpecialToDate = mobileSpecialToDate,
        sku = sku,
        color = color.toCoreProductColor(),
        stock = stock,
        quantity = qty,
        discount = discount,
        unitDiscount = unitDiscount,
        preFinalPrice = null,
        unitRegularPrice = unitRegularPrice,
        unitFinalPrice = unitMobileFinalPrice ?: mobileFinalPrice,
        lastItems = lastItems,
        state = null,
        quantityReturned = qtyReturned,
    )
}

/**
 * Each action keeps its links. Collecting into a Set removes actions that are equal under
 * CoreOrderAction's equality.
 */
private fun List<CoreApiOrderAction>.mapToCoreOrderActions(): Set<CoreOrderAction> {
    return this.asSequence().map {
        CoreOrderAction(
            type = it.type.getOrderActionType(),
            links = it.links,
        )
    }.toSet()
}

/**
 * First name, last name and city must be present or `!!` throws. A phone is built only when both
 * its parts are present, and a missing street number becomes an empty string.
 */
fun CoreApiAddress.toCoreOrderShippingAddress(): CoreOrderShippingAddress {
    return CoreOrderShippingAddress(
        firstName = firstName!!,
        lastName = lastName!!,
        company = company,
        phone = createPhoneNumber(phonePrefix, phoneNumber),
        postcode = postcode,
        city = city!!,
        street = street,
        streetNumber = streetNumber.orEmpty(),
    )
}

/**
 * Both parts are needed. For example, a prefix of "+48" with a null number gives null.
 */
fun createPhoneNumber(prefix: String?, number: String?): CorePhoneNumber? {
    return if (prefix != null && number != null) CorePhoneNumber(prefix, number) else null
}

/**
 * The alternative prices follow the same fallback rules as toCoreAlternativePrices: the mobile
 * final price before the final price, and the mobile regular, then regular, then final price for
 * the regular price.
 */
fun CoreApiOrder.toCoreOrderTeaser() = CoreOrderTeaser(
    orderId = orderId,
    source = source.mapToCoreOrderSource(),
    transactionNumber = transactionNumber,
    productsQuantity = itemsCount,
    status = status.mapToCoreOrderStatus(),
    createdAt = createdAt,
    finalPrice = finalPrice,
    currency = currency,
    image = image,
    alternativePrices = alternativePrices?.let { prices ->
        CoreAlternativePrices(
            prices.currency,
            prices.mobileFinalPrice ?: prices.finalPrice,
            unitPrice = prices.unitFinalPrice,
            regularPrice = prices.mobileRegularPrice ?: prices.regularPrice ?: prices.finalPrice,
        )
    },
)

/**
 * A null coupon list gives an empty list, which toCoreCart turns into a null coupon through
 * firstOrNull.
 */
private fun List<CoreApiCartCoupon>?.mapToCartCoupons(): List<CoreCartCoupon> {
    return this?.map {
        CoreCartCoupon(
            couponId = it.couponId,
            code = it.code,
        )
    } ?: emptyList()
}

/**
 * Only the exact string "return" gives RETURN. Every other value, including an empty or unknown
 * one, is treated as a complaint.
 */
fun String.toOrderReturnFlow(): OrderReturnFlow {
    if (this == "return") return OrderReturnFlow.RETURN
    return OrderReturnFlow.COMPLAINT
}

/**
 * mapToCoreOrderDetails leaves actions null, and this wrapper fills them from `availableOptions`
 * through copy. Order details that need actions must come through here, not from
 * mapToCoreOrderDetails alone.
 */
fun CoreApiOrderDetails.toCoreOrderDetails(deliveryMethodMap: Map<CoreDeliveryMethodType, List<String>>): CoreOrderDetails {
    return order.mapToCoreOrderDetails(deliveryMethodMap).copy(actions = availableOptions.mapToCoreOrderActions())
}

/**
 * Unlike toCoreDeliveryMethod, an unmatched delivery method name does not drop the order;
 * findType just leaves the delivery type null. The billing address loses its id (includeAddressId
 * is false), and stepper entries with an unknown status are skipped.
 */
fun CoreApiOrderDetailsData.mapToCoreOrderDetails(deliveryMethodMap: Map<CoreDeliveryMethodType, List<String>>): CoreOrderDetails {
    return CoreOrderDetails(
        orderId = orderId,
        status = status.mapToCoreOrderStatus(),
        source = source.mapToCoreOrderSource(),
        transactionNumber = transactionNumber,
        deliveryMethodType = findType(deliveryMethodApiName, deliveryMethodMap),
        deliveryMethodTitle = deliveryMethodTitle,
        deliveryMethodLogo = deliveryMethodLogo ?: "",
        paymentMethodTitle = paymentMethodTitle,
        paymentMethodLogo = paymentMethodLogo ?: "",
        paymentProviderRaw = paymentProvider ?: "",
        createdAt = createdAt,
        updatedAt = updatedAt,
        discount = discount,
        productsAlternativeFinalPrice = alternativeItemsPriceDouble,
        summaryPrice = summaryPrice,
        shippingPrice = shippingPrice,
        taxAmount = taxAmount,
        productsRegularPrice = regularItemsPrice,
        productsFinalPrice = itemsPrice,
        currency = currency,
        items = items.map { orderItem -> orderItem.toOrderItem() },
        shippingAddress = addresses.shipping.toCoreOrderShippingAddress(),
        billingAddress = addresses.billing.toCoreCustomerBillingAddress(false),
        actions = null,
        deliveryMethodApiName = deliveryMethodApiName,
        deliveryDates = deliveryDate?.toDeliveryDates(),
        receivedDate = receivedDate,
        lastPickupDate = lastPickupDate,
        isNewCustomer = isNewCustomer,
        stepper = stepper?.mapNotNull { details -> details.toOrderDetailsStepperItem() } ?: emptyList(),
        alternativePrices = alternativePrices?.toAlternativePrices(),
        isPackageDelayed = isPackageDelayed,
        trackNumber = trackNumber,
    )
}

/**
 * Order items have no simple product id, stock or stickers, and minQty is fixed at 1. The status
 * depends first on `isShortened`, where null counts as false, and then on the product's return
 * status. The last argument repeats the shortened flag.
 */
private fun CoreApiOrderItem.toOrderItem(): CoreOrderDetailsItem {
    val product = CoreCartProduct(
        productCartId = productId,
        simpleProductId = null,
        productId = id,
        name = name,
        photos = listOf(img),
        firstPhoto = firstPhoto,
        currency = currency,
        regularPrice = regularPrice,
        finalPrice = finalPrice,
        size = size,
        sticker = null,
        colorOptions = emptyList(),
        alternativePrices = alternativePrices?.toCoreAlternativePrices(),
        historicPrices = null,
        minQty = 1,
        mobileSpecialFromDate = null,
        mobileSpecialToDate = null,
        sku = sku,
        color = color.toCoreProductColor(),
        stock = null,
        quantity = qty,
        discount = discount,
        unitDiscount = null,
        preFinalPrice = null,
        unitRegularPrice = unitRegularPrice,
        unitFinalPrice = unitFinalPrice,
        lastItems = null,
        state = null,
        quantityReturned = qtyReturned,
    )
    // Read from the finished product, so the product has to be built before the status can be
    // chosen.
    val returnStatus = product.returnStatus
    return CoreOrderDetailsItem(
        product,
        if (isShortened == true) {
            // A shortened item is shown as unavailable whatever its return status.
            CoreOrderItemStatus.UNAVAILABLE
        } else when (returnStatus) {
            CoreProductReturnStatus.RETURNED -> {
                CoreOrderItemStatus.RETURNED
            }
            CoreProductReturnStatus.PARTIALLY_RETURNED -> {
                CoreOrderItemStatus.PARTIALLY_RETURNED
            }
            else -> {
                // Every other return status, including none, leaves the item available.
                CoreOrderItemStatus.AVAILABLE
            }
        },
        isShortened == true,
    )
}

/**
 * Returns null for an unrecognised status, which the caller's mapNotNull drops from the stepper.
 * Statuses are matched exactly in upper case.
 */
private fun CoreApiOrderDetailsStepperItem.toOrderDetailsStepperItem(): CoreOrderDetailsStepperItem? {
    return CoreOrderDetailsStepperItem(
        title = title,
        state = when (status) {
            "CANCELLED" -> {
                CoreOrderStatusStepItemState.CANCELLED
            }
            "DONE" -> {
                CoreOrderStatusStepItemState.DONE
            }
            "TODO" -> {
                CoreOrderStatusStepItemState.TODO
            }
            "FINISHED" -> {
                CoreOrderStatusStepItemState.FINISHED
            }
            "ACTIVE" -> {
                CoreOrderStatusStepItemState.ACTIVE
            }
            else -> {
                // Non-local return: it leaves the function before the stepper item is built.
                return null
            }
        },
        date = date,
    )
}

/**
 * Copies the delivery window's start and end dates.
 */
private fun CoreApiOrderDetailsDeliveryDate.toDeliveryDates(): CoreOrderDetailsDeliveryDates {
    return CoreOrderDetailsDeliveryDates(
        dateFrom = dateFrom,
        dateTo = dateTo
    )
}

/**
 * Exhaustive over CoreDeliveryMethodType. Each pickup delivery type maps to the pickup type with
 * the same name, and COURIER has no pickup counterpart, so callers must not pass it.
 */
fun CoreDeliveryMethodType.toCorePickupPointType(): CorePickupPointType = when (this) {
    CoreDeliveryMethodType.STORE -> CorePickupPointType.STORE
    CoreDeliveryMethodType.IN_POST -> CorePickupPointType.IN_POST
    CoreDeliveryMethodType.DHL_PICKUP -> CorePickupPointType.DHL_PICKUP
    CoreDeliveryMethodType.DPD_PICKUP -> CorePickupPointType.DPD_PICKUP
    CoreDeliveryMethodType.DPD_META_PICKUP -> CorePickupPointType.DPD_META_PICKUP
    CoreDeliveryMethodType.GLS_PICKUP -> CorePickupPointType.GLS_PICKUP
    CoreDeliveryMethodType.GLS_EE_PICKUP -> CorePickupPointType.GLS_EE_PICKUP
    CoreDeliveryMethodType.ZASILKOVNA_PICKUP -> CorePickupPointType.ZASILKOVNA_PICKUP
    CoreDeliveryMethodType.SPS_PICKUP -> CorePickupPointType.SPS_PICKUP
    CoreDeliveryMethodType.SPEEDY_PICKUP -> CorePickupPointType.SPEEDY_PICKUP
    CoreDeliveryMethodType.CARGUSPP_PICKUP -> CorePickupPointType.CARGUSPP_PICKUP
    CoreDeliveryMethodType.FANPP_PICKUP -> CorePickupPointType.FANPP_PICKUP
    CoreDeliveryMethodType.MEEST_PICKUP -> CorePickupPointType.MEEST_PICKUP
    CoreDeliveryMethodType.MEEST_PICKUP_COD -> CorePickupPointType.MEEST_PICKUP_COD
    // Passing COURIER throws IllegalStateException.
    CoreDeliveryMethodType.COURIER -> throw IllegalStateException("Courier type is not a pickup point")
}

// Store pickup points keep the given brand name; the others map to their carrier name.
fun CorePickupPointType.mapToBrandPickupPointType(
    brandPickupPointType: String
): String = when (this) {
    // The caller's brand string is returned unchanged, since STORE alone does not say which brand
    // it is.
    CorePickupPointType.STORE -> brandPickupPointType
    CorePickupPointType.IN_POST -> "INPOST_PP"
    CorePickupPointType.DHL_PICKUP -> "DHL"
    CorePickupPointType.DPD_PICKUP -> "DPD"
    CorePickupPointType.DPD_META_PICKUP -> "DPD_META"
    CorePickupPointType.GLS_PICKUP -> "GLS"
    CorePickupPointType.GLS_EE_PICKUP -> "GLS_EE"
    CorePickupPointType.ZASILKOVNA_PICKUP -> "ZASILKOVNA"
    CorePickupPointType.SPS_PICKUP -> "SPS"
    CorePickupPointType.SPEEDY_PICKUP -> "SPEEDY"
    CorePickupPointType.CARGUSPP_PICKUP -> "CARGUS"
    CorePickupPointType.FANPP_PICKUP -> "FAN_COURIER"
    CorePickupPointType.MEEST_PICKUP -> "MEEST"
    // Both Meest types send "MEEST", so reading it back with toCorePickupPointTypeByCode gives
    // MEEST_PICKUP, never MEEST_PICKUP_COD.
    CorePickupPointType.MEEST_PICKUP_COD -> "MEEST"
    // "UNKNOWN" is not a listed code in toCorePickupPointTypeByCode, so reading it back lands in
    // that function's else branch, which also gives UNKNOWN.
    CorePickupPointType.UNKNOWN -> "UNKNOWN"
}
