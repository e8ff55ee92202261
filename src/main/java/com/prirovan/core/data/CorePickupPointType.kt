/*
 * Kinds of pickup point; isPickupType is true for thirteen of the fifteen entries and false only
 * for STORE and UNKNOWN.
 */
package com.prirovan.core.data

enum class CorePickupPointType(val isPickupType: Boolean) {
    STORE(false),
    IN_POST(true),
    DHL_PICKUP(true),
    DPD_PICKUP(true),
    DPD_META_PICKUP(true),
    GLS_PICKUP(true),
    GLS_EE_PICKUP(true),
    ZASILKOVNA_PICKUP(true),
    SPS_PICKUP(true),
    SPEEDY_PICKUP(true),
    CARGUSPP_PICKUP(true),
    FANPP_PICKUP(true),
    MEEST_PICKUP(true),
    MEEST_PICKUP_COD(true),
    UNKNOWN(false),

}
