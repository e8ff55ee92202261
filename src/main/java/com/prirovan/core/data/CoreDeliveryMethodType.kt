/*
 * Lists the delivery method types, each marking whether it needs a pickup point and whether it
 * needs a short address.
 */
package com.prirovan.core.data

enum class CoreDeliveryMethodType(
    val requiresPickupPoint: Boolean,
    val requiresShortAddress: Boolean
) {
    STORE(true, true),
    /**
     * The only type that needs neither.
     */
    COURIER(false, false),
    IN_POST(true, true),
    DHL_PICKUP(true, false),
    DPD_PICKUP(true, false),
    DPD_META_PICKUP(true, false),
    GLS_PICKUP(true, false),
    GLS_EE_PICKUP(true, true),
    ZASILKOVNA_PICKUP(true, false),
    SPS_PICKUP(true, true),
    SPEEDY_PICKUP(true, true),
    CARGUSPP_PICKUP(true, true),
    FANPP_PICKUP(true, true),
    MEEST_PICKUP(true, false),
    MEEST_PICKUP_COD(true, false),

}
