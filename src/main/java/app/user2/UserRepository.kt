/*
 * Declares a suspend-based contract for reading and changing the current customer, their
 * addresses, newsletter setting and consents, with the customer exposed as a nullable StateFlow.
 * The create factory is the wiring point. It wraps the scoped storage in UserStorageRepository,
 * then builds app.user3.UserRepository from that storage and the API client. It hands the result
 * to UserRepositoryImpl together with three mapping functions from API response types to core
 * types.
 */
package app.user2

import app.valvaza.model.ScopedStorage
import app.valvaza.model.StorageMigrations
import app.user.network.UserApi
import app.user3.StorageKeys
import app.user3.UserStorageRepository
import com.prirovan.core.data.CoreAgreement
import com.prirovan.core.data.CoreAgreementType
import com.prirovan.core.data.CoreCustomer
import com.weltetro.user.api.response.AgreementResponse
import com.weltetro.user.api.response.UserResponse
import com.weltetro.user.api.request.NewsletterRequest
import com.weltetro.user.data.model.AddressRequestDto
import com.weltetro.user.data.model.UpdateAddressRequestDto
import com.weltetro.user.data.model.UserRequestDto
import kotlinx.coroutines.flow.StateFlow

interface UserRepository {
    /**
     * A StateFlow always holds a value, so collectors get the current customer at once; that value
     * may be null.
     */
    val userState: StateFlow<CoreCustomer?>

    @Suppress("unused")
    val userFlow: StateFlow<String?>

    suspend fun clearUser(): List<CoreAgreementType>

    suspend fun fetchAgreements(): CoreCustomer
    suspend fun fetchPage(page: Int?, size: Int?): CoreCustomer

    suspend fun deleteAddress(addressId: Long): CoreCustomer
    suspend fun setMarketingOptIn(optIn: Boolean): List<CoreAgreement>
    suspend fun updateNewsletter(updateNewsletterRequestDto: NewsletterRequest)

    suspend fun createAddress(addressRequestDto: AddressRequestDto): CoreCustomer
    suspend fun addAddress(addressRequestDto: AddressRequestDto): CoreCustomer

    suspend fun refreshUser()
    suspend fun getUser()

    suspend fun updateAddress(request: UpdateAddressRequestDto): CoreCustomer
    suspend fun replaceAddress(request: UpdateAddressRequestDto): CoreCustomer

    suspend fun updateUser(userRequestDto: UserRequestDto): CoreCustomer

    suspend fun updateConsent(type: String, value: Boolean)
    suspend fun setConsent(type: String, value: String): CoreCustomer

    companion object {
        /**
         * Callers only ever see the interface. The mappers convert UserResponse into CoreCustomer,
         * AgreementResponse into CoreAgreement, and plain strings into CoreAgreementType, so a
         * change in the response models means passing different functions here.
         */
        fun create(
            storage: ScopedStorage,
            userApi: UserApi,
            userTransformer: (UserResponse) -> CoreCustomer,
            agreementsTransformer: (AgreementResponse) -> CoreAgreement,
            agreementTypeTransformer: (String) -> CoreAgreementType,
        ): UserRepository =
            UserRepositoryImpl(
                app.user3.UserRepository(userApi, UserStorageRepository(storage)),
                userTransformer,
                agreementsTransformer,
                agreementTypeTransformer,
            )

        /**
         * Each value is computed once, when the companion is first initialised, by passing a
         * StorageKeys key to StorageMigrations.toMigration. Only userPlaceholderState is visible
         * outside the interface.
         */
        private val userDefaultState = StorageMigrations.toMigration(StorageKeys.userKey())
        private val userGuestState = StorageMigrations.toMigration(StorageKeys.agreementsKey())
        val userPlaceholderState = StorageMigrations.toMigration(StorageKeys.storedStringKey())
    }
}
