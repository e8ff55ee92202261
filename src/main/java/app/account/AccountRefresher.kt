/*
 * Refreshes account data on the IO dispatcher as two concurrent jobs, user refresh then widget
 * broadcast, and a cart fetch; refresh returns once both finish.
 */
package app.account

import app.cart.GetCartUseCase
import account.user.QuamerioUserRefresher
import widget.UserIdWidgetUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class AccountRefresher(
    private val refreshUserUseCase: QuamerioUserRefresher,
    private val getCartUseCase: GetCartUseCase,
    private val updateWidgetUseCase: UserIdWidgetUpdater
) {
    suspend fun refresh() {
        withContext(Dispatchers.IO) {
            // If either job throws, the scope cancels the other and refresh rethrows.
            awaitAll(
                async {
                    // The widget broadcast starts only after refreshUser returns.
                    refreshUserUseCase.refreshUser()
                    updateWidgetUseCase.broadcastUpdate()
                },
                async {
                    getCartUseCase.fetchCart()
                }
            )
        }
    }
}
