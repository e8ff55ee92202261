/*
 * Writes the given checkout saved data straight to the cache repository, without checks or
 * transformation.
 */
package app.checkout2

import app.cache3.CacheRepository
import com.prirovan.app.data.CheckoutSavedData

class SaveCheckoutSavedDataUseCase(
    private val checkoutSavedDataRepository: CacheRepository
) {
    fun saveCheckoutSavedData(
        data: CheckoutSavedData
    ) {
        checkoutSavedDataRepository.saveData(data)
    }
}
