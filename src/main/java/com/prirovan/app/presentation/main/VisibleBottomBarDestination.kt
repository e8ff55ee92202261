/*
 * Enumerates the eight destinations tied to the bottom bar, pairing each route with a
 * visibleOnyForRootDestination flag; only Cart sets that flag to true.
 */
package com.prirovan.app.presentation.main

import app.navigation.AccountScreen
import app.navigation.CartDestination
import app.navigation.CategoryProductsScreen
import app.navigation.DashboardScreen
import app.navigation.SearchProductsScreen
import app.navigation.ShopScreen
import app.navigation.ShopSubcategoriesDestination
import app.navigation.WishlistDestination

/**
 * route holds each destination's routePattern, except for Account and SearchProducts, which store
 * the destination's route instead.
 */
enum class VisibleBottomBarDestination(
    val route: String,
    val visibleOnyForRootDestination: Boolean
) {
    Dashboard(
        route = DashboardScreen.routePattern,
        visibleOnyForRootDestination = false
    ),
    Shop(
        route = ShopScreen.routePattern,
        visibleOnyForRootDestination = false
    ),
    /**
     * The sole entry with visibleOnyForRootDestination set to true.
     */
    Cart(
        route = CartDestination.routePattern,
        visibleOnyForRootDestination = true
    ),
    Wishlist(
        route = WishlistDestination.routePattern,
        visibleOnyForRootDestination = false
    ),
    /**
     * Takes route rather than routePattern, as SearchProducts does below.
     */
    Account(
        route = AccountScreen.route,
        visibleOnyForRootDestination = false
    ),
    Subcategories(
        route = ShopSubcategoriesDestination.routePattern,
        visibleOnyForRootDestination = false
    ),
    CategoryProducts(
        route = CategoryProductsScreen.routePattern,
        visibleOnyForRootDestination = false
    ),
    SearchProducts(
        route = SearchProductsScreen.route,
        visibleOnyForRootDestination = false
    )
}
