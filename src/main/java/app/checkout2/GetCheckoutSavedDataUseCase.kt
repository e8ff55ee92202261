/*
 * Restores the previous checkout selection. It reads the saved entry from the cache and matches it
 * by name against the offered delivery methods. It then looks up the saved payment method and
 * pickup point for that match.
 */
package app.checkout2

import app.cache3.CacheRepository
import com.prirovan.app.data.CheckoutSavedData
import com.prirovan.core.data.CoreCart
import com.prirovan.core.data.CoreDeliveryMethod

class GetCheckoutSavedDataUseCase(
    private val checkoutSavedDataRepository: CacheRepository,
    private val getCheckoutSavedPickupPointUseCase: GetCheckoutSavedPickupPointUseCase,
    private val getCheckoutSavedPaymentMethodUseCase: GetCheckoutSavedPaymentMethodUseCase,
) {
    suspend fun getCheckoutSavedData(
        cart: CoreCart,
        availableDeliveryMethods: List<CoreDeliveryMethod>
    ): CheckoutSavedData {
        // A missing cache entry, or a name with no available match, yields an empty
        // CheckoutSavedData instead of a partial one.
        val savedPickupPointType = checkoutSavedDataRepository.getPickupPoints()
         ?: return CheckoutSavedData()

        val deliveryMethod = availableDeliveryMethods.find { it.name == savedPickupPointType.name }
            ?: return CheckoutSavedData()

        val savedPaymentMethod = getCheckoutSavedPaymentMethodUseCase.getPaymentMethod(deliveryMethod, cart)

        val savedPickupPoint = getCheckoutSavedPickupPointUseCase.getPickupPoint(deliveryMethod)

        return CheckoutSavedData(
            deliveryMethod,
            savedPaymentMethod,
            savedPickupPoint
        )
    }
}
