package app.navigation

import androidx.navigation.NavType

/**
 * Nav type of an argument kept in the back-stack Bundle; a missing value is null.
 */
abstract class BundleNavType<T> : NavType<T?>(true)
