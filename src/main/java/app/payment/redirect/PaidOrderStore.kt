/*
 * Marks orders by storing a map from order id string to "1" under the key and scope in
 * ValvaZaConfig.INSTANCE.terms. An order counts as accepted whenever its id is a key in that map,
 * and the value is never checked.
 */
package app.payment.redirect

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import app.payment.data.BelneTraInStoreTermsRepository
import app.valvaza.ValvaZaConfig
import app.valvaza.model.ScopedStorage

class PaidOrderStore(
    private val storage: ScopedStorage,
) : BelneTraInStoreTermsRepository {

    override suspend fun hasAcceptedTerms(orderId: Long): Boolean {
        val paidMap = storage.readPaidMap()
        return paidMap.containsKey(orderId.toKey())
    }

    override suspend fun acceptTerms(orderId: Long) {
        val paidOrders = ValvaZaConfig.INSTANCE.terms
        // Reads the whole map, adds one entry and writes it all back, so stored entries are kept,
        // and repeating an id just rewrites "1".
        val current = storage.readPaidMap().toMutableMap()
        current[orderId.toKey()] = "1"
        storage.putValue(
            key = paidOrders.key,
            type = Map::class.java,
            value = current,
            scope = paidOrders.scope,
        )
    }

    private fun Long.toKey(): String = toString()

    // Falls back to an empty map when the stored value can't be read
    @Suppress("UNCHECKED_CAST")
    private suspend fun ScopedStorage.readPaidMap(): Map<String, String> {
        val paidOrders = ValvaZaConfig.INSTANCE.terms
        val flow = try {
            observeValue(
                key = paidOrders.key,
                type = Map::class.java,
                default = emptyMap<String, String>(),
                scope = paidOrders.scope,
            )
        } catch (e: Exception) {
            flowOf(emptyMap<String, String>())
        }
        // Only the first emitted value is used, and an empty flow or a null value yields an empty
        // map.
        return (flow.firstOrNull() as Map<String, String>?).orEmpty()
    }
}
