package app.user2

import com.weltetro.user.api.request.NewsletterRequest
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

class UserRepositoryImpl(
    private val userRepository: UserRepository,
    private val userTransformer: (UserResponse) -> User2,
    private val agreementsTransformer: (AcceptedAgreement) -> Agreements,
    private val agreementTypeTransformer: (UserAgreement) -> AgreementType,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : UserRepository2 {

    /**
     * SupervisorJob keeps a failure in one shared collection from cancelling the other, so the
     * user state and the storage state fail independently.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    // keep a transformed (mapped) Flow as a hot StateFlow; the initial value is read
    // synchronously from the source flow.
    private val userState: StateFlow<User2?> =
       TransformedUserFlow(userRepository.mergedFlow).stateIn(
            scope,
            SharingStarted.Eagerly,
            runBlocking {
                // Blocks the constructing thread until the source emits once or completes; an
                // empty source gives null, and a source that does neither stops construction from
                // finishing.
                userRepository.mergedFlow.firstOrNull()?.let(userTransformer)
            }
        )

    /**
     * Maps each upstream item as it is collected, so the mapping runs on the scope's dispatcher
     * inside stateIn.
     */
    private inner class TransformedUserFlow(
        private val flow: Flow<UserResponse?>
    ) : Flow<User2?> {
        override suspend fun collect(collector: FlowCollector<User2?>) {
            // A null response stays null and never reaches userTransformer.
            flow.collect { merged ->
                collector.emit(merged?.let { userTransformer(it) })
            }
        }
    }

    // direct stateIn for storage flow (collected once, shared)
    private val agreementTypesState: StateFlow<List<UserAgreement>?> =
        userRepository.storageFlow.stateIn(
            scope,
            SharingStarted.Eagerly,
            runBlocking { userRepository.storageFlow.firstOrNull() }
        )

    override suspend fun logout() {
        userRepository.logout()
    }

    override suspend fun fetchUser() {
        userRepository.deleteAccount()
    }

    override suspend fun clearAuthTokens(newsletterRequest: NewsletterRequest) {
        userRepository.updateNewsletter(newsletterRequest)
    }

    /**
     * Returns the one shared StateFlow, so every caller sees the same value and the source is not
     * collected again.
     */
    override fun storageFlow(): StateFlow<List<UserAgreement>?> {

        return agreementTypesState
    }

    override suspend fun getMissingAgreement(): List<AgreementType> {
        return userRepository.collectMissingAgreements().map(agreementTypeTransformer)
    }

    override suspend fun updateAddress(updateAddressDto: UpdateAddressRequestDto): User2 {
        return userTransformer(userRepository.replaceAddress(updateAddressDto))
    }

    override suspend fun deleteAddress(addressId: Long): User2 {
        return userTransformer(userRepository.fetchAddress(addressId))
    }

    override suspend fun setNewsletter(optIn: Boolean): List<Agreements> {

        return userRepository.loadAgreements(optIn).map(agreementsTransformer)
    }

    override suspend fun fetchAuthTokens(token: String, refresh: String): User2 {
        return userTransformer(userRepository.changePassword(token, refresh))
    }

    override suspend fun fetchAgreements(): User2 {
        return userRepository.fetchUser().let(userTransformer)
    }

    override suspend fun fetchAgreementsPage(page: Int?, size: Int?): User2 {
        return userTransformer(userRepository.fetchAgreements(page, size))
    }

    /**
     * The same StateFlow instance on every call; the value is already mapped to User2.
     */
    override fun currentFlow(): StateFlow<User2?> = userState

    override suspend fun addAddress(addressDto: AddressRequestDto): User2 {
        return userTransformer(userRepository.createAddress(addressDto))
    }

    override suspend fun saveAuthTokens(tokens: String, optIn: Boolean) {
        userRepository.saveToken(tokens, optIn)
    }

    override suspend fun updateUser(userUpdateDto: UserRequestDto): User2 {
        return userTransformer(userRepository.updateUser(userUpdateDto))
    }

    override suspend fun replaceAddress(updateAddressDto: UpdateAddressRequestDto): User2 {
        return userTransformer(userRepository.updateAddress(updateAddressDto))
    }

    override suspend fun createAddress(addressDto: AddressRequestDto): User2 {
        return userTransformer(userRepository.addAddress(addressDto))
    }


}
