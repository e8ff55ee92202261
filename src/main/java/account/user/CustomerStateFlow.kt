/*
 * Produces a never-ending stream of CustomerState values. While the repository holds no customer,
 * it polls the auth state. Once a customer is present, it switches to collecting userState for
 * good.
 */
package account.user

import com.prirovan.core.data.CoreAuthState
import com.prirovan.core.data.CoreCustomer
import app.account.AuthStateProvider
import app.user2.UserRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class CustomerStateFlow(
    private val userDomain: UserRepository,
    private val checkSignedInStateUseCase: AuthStateProvider
) {
    fun observeAuthState(): Flow<CustomerState> = flow {

        // Each pass re-reads userState. A successful fetchAgreements restarts the loop without
        // delay, while the guest and failure paths wait 3000 ms to avoid a tight polling loop.
        while (true) {

            if (userDomain.userState.value == null) {

                when (checkSignedInStateUseCase.authState) {
                    CoreAuthState.GUEST -> {
                        emit(CustomerState.GuestState)
                        delay(3000)
                    }
                    CoreAuthState.SIGNED_IN -> {
                        emit(CustomerState.SignedInNotSyncState)
                        // The result is ignored. Only success or failure matters, because it
                        // decides whether the next pass runs immediately or after a delay.
                        runCatching { userDomain.fetchAgreements() }
                            .onFailure {
                                delay(3000)
                            }

                    }
                }
            } else {
                // Never returns: the user state is collected for the lifetime of the flow.
                userDomain.userState.collect(CustomerStateCollector(this))
            }
        }
    }

    private inner class CustomerStateCollector(
        private val collector: FlowCollector<CustomerState>
    ) : FlowCollector<CoreCustomer?> {

        /**
         * Maps repository updates to CustomerState. A non-null customer becomes
         * customer.toCustomerState(). A null customer emits GuestState only when the auth state is
         * GUEST, so a signed-in user with no loaded customer emits nothing.
         */
        override suspend fun emit(value: CoreCustomer?) {
            if (value != null) {
                collector.emit(value.toCustomerState())
            } else {
                if (checkSignedInStateUseCase.authState == CoreAuthState.GUEST) {
                    collector.emit(CustomerState.GuestState)
                }
            }
        }
    }
}
