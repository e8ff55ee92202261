package app.featureflags

/**
 * Whether the app offers a payment provider (by its method code); methods of others are dropped.
 */
interface ProviderAvailability {
    fun isProviderAvailable(providerId: String): Boolean
}
