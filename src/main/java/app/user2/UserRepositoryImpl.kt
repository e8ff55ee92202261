/*
 * Adapts a lower-level user repository to this package's UserRepository interface. Each suspend
 * method makes one call on the wrapped repository and, where it returns data, maps the response
 * with one of the injected transformer functions. Two StateFlows are started eagerly in a private
 * scope. The customer flow maps each merged UserResponse to a CoreCustomer, and the storage flow
 * is shared unchanged. Each flow gets its starting value by blocking the constructing thread on
 * the first element of a separate collection of its source, so construction waits until that
 * source emits or completes.
 */
package app.user2

import app.agreement.collectMissingAgreements
import com.prirovan.core.data.CoreAgreement
import com.prirovan.core.data.CoreAgreementType
import com.prirovan.core.data.CoreCustomer
import com.weltetro.user.api.request.NewsletterRequest
import com.weltetro.user.api.response.AgreementResponse
import com.weltetro.user.api.response.UserResponse
import com.weltetro.user.data.model.AddressRequestDto
import com.weltetro.user.data.model.UpdateAddressRequestDto
import com.weltetro.user.data.model.UserRequestDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking

/**
 * The dispatcher is used only to build the private scope, and it defaults to Dispatchers.IO.
 */
internal class UserRepositoryImpl(
    private val userRepository: app.user3.UserRepository,
    private val userTransformer: (UserResponse) -> CoreCustomer,
    private val agreementsTransformer: (AgreementResponse) -> CoreAgreement,
    private val agreementTypeTransformer: (String) -> CoreAgreementType,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : UserRepository {

    /**
     * SupervisorJob keeps a failure in one collector from cancelling the other. Nothing shown
     * cancels this scope, so both eager collections run while it is active.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    // keep a transformed (mapped) Flow as a hot StateFlow; the initial value is read
    // synchronously from the source flow.
    override val userState: StateFlow<CoreCustomer?> =
       TransformedUserFlow(userRepository.getMergedFlow()).stateIn(
            scope,
            SharingStarted.Eagerly,
            runBlocking {
                // firstOrNull gives null if the source completes without emitting. A null first
                // element also gives null, because let skips the transformer.
                userRepository.getMergedFlow().firstOrNull()?.let(userTransformer)
            }
        )

    /**
     * Declared inner so it can reach the enclosing userTransformer. Each upstream value, null
     * included, becomes exactly one emission.
     */
    private inner class TransformedUserFlow(
        private val flow: Flow<UserResponse?>
    ) : Flow<CoreCustomer?> {
        override suspend fun collect(collector: FlowCollector<CoreCustomer?>) {
            // Upstream collection begins only when stateIn calls collect. With Eagerly, that
            // happens during construction.
            flow.collect { merged ->
                collector.emit(merged?.let { userTransformer(it) })
            }
        }
    }

    // direct stateIn for storage flow (collected once, shared)
    private val agreementTypesState: StateFlow<String?> =
        userRepository.getStorageFlow().stateIn(
            scope,
            SharingStarted.Eagerly,
            runBlocking { userRepository.getStorageFlow().firstOrNull() }
        )

    override suspend fun getUser() {
        userRepository.logout()
    }

    override suspend fun refreshUser() {
        userRepository.deleteAccount()
    }

    override suspend fun updateNewsletter(newsletterRequest: NewsletterRequest) {
        userRepository.updateNewsletter(newsletterRequest)
    }

    /**
     * Returns the same already-shared StateFlow on every read, so no new collection is started.
     */
    override val userFlow: StateFlow<String?> get() {

        return agreementTypesState
    }

    override suspend fun clearUser(): List<CoreAgreementType> {
        // collectMissingAgreements is the extension imported from app.agreement. Each returned
        // string is mapped on its own, so an empty result gives an empty list.
        return userRepository.collectMissingAgreements().map(agreementTypeTransformer)
    }

    override suspend fun updateAddress(updateAddressDto: UpdateAddressRequestDto): CoreCustomer {
        return userTransformer(userRepository.replaceAddress(updateAddressDto))
    }

    override suspend fun deleteAddress(addressId: Long): CoreCustomer {
        return userTransformer(userRepository.fetchAddress(addressId))
    }

    override suspend fun setMarketingOptIn(optIn: Boolean): List<CoreAgreement> {

        // The optIn flag is passed straight to loadAgreements, and each response is mapped
        // one-to-one.
        return userRepository.loadAgreements(optIn).map(agreementsTransformer)
    }

    override suspend fun setConsent(token: String, refresh: String): CoreCustomer {
        return userTransformer(userRepository.changePassword(token, refresh))
    }

    override suspend fun fetchAgreements(): CoreCustomer {
        // This does the same mapping as the other calls but applies the transformer through let.
        return userRepository.fetchUser().let(userTransformer)
    }

    override suspend fun fetchPage(page: Int?, size: Int?): CoreCustomer {
        return userTransformer(userRepository.fetchAgreements(page, size))
    }

    /**
     * The same StateFlow instance on every call; the value is already mapped to CoreCustomer.
     */
    fun currentFlow(): StateFlow<CoreCustomer?> = userState

    override suspend fun addAddress(addressDto: AddressRequestDto): CoreCustomer {
        return userTransformer(userRepository.createAddress(addressDto))
    }

    override suspend fun updateConsent(tokens: String, optIn: Boolean) {
        userRepository.saveToken(tokens, optIn)
    }

    override suspend fun updateUser(userUpdateDto: UserRequestDto): CoreCustomer {
        return userTransformer(userRepository.updateUser(userUpdateDto))
    }

    override suspend fun replaceAddress(updateAddressDto: UpdateAddressRequestDto): CoreCustomer {
        return userTransformer(userRepository.updateAddress(updateAddressDto))
    }

    override suspend fun createAddress(addressDto: AddressRequestDto): CoreCustomer {
        return userTransformer(userRepository.addAddress(addressDto))
    }


}
