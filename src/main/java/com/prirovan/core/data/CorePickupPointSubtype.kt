/*
 * Finer classification of a pickup point, which CorePickupPointJsonAdapter accepts as absent or
 * null.
 */
package com.prirovan.core.data

enum class CorePickupPointSubtype {
    RELAY, INMEDIO, SHELL, ZABKA, BIEDRONKA, KAUFLAND, MEEST_PARTNER_PICKUP_POINT_NP, DIVISION_PICKPOINT, UNKNOWN
}
