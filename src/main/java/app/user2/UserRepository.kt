package app.user2

import app.valvaza.model.ScopedStorage
import app.valvaza.model.StorageMigrations
import app.user.network.UserApi
import app.user3.UserDataRepository
import app.user3.UserState
import app.user3.UserStorageRepository
import com.weltetro.user.api.request.NewsletterRequest
import com.weltetro.user.data.model.AddressRequestDto
import com.weltetro.user.data.model.UpdateAddressRequestDto
import com.weltetro.user.data.model.UserRequestDto
import kotlinx.coroutines.flow.StateFlow

internal interface UserRepository {
    /**
     * Star-projected, so collectors must cast the emitted values themselves.
     */
    val userState: StateFlow<*>

    @Suppress("unused")
    val userFlow: StateFlow<*>

    /**
     * Every operation returns Any?, so callers cast the result to what the implementation
     * produces.
     */
    suspend fun clearUser(): Any?

    suspend fun fetchAgreements(): Any?
    suspend fun fetchPage(page: Int?, size: Int?): Any?

    suspend fun deleteAddress(addressId: Long): Any?
    suspend fun setMarketingOptIn(optIn: Boolean): Any?
    suspend fun updateNewsletter(updateNewsletterRequestDto: NewsletterRequest): Any?

    suspend fun createAddress(addressRequestDto: AddressRequestDto): Any?
    suspend fun addAddress(addressRequestDto: AddressRequestDto): Any?

    suspend fun refreshUser(): Any?
    suspend fun getUser(): Any?

    suspend fun updateAddress(request: UpdateAddressRequestDto): Any?
    suspend fun replaceAddress(request: UpdateAddressRequestDto): Any?

    suspend fun updateUser(userRequestDto: UserRequestDto): Any?

    suspend fun updateConsent(type: String, value: Boolean): Any?
    suspend fun setConsent(type: String, value: String): Any?

    companion object {
        // Builds UserDataRepository over a UserStorageRepository wrapping storage, and hands the
        // transformers on unchanged.
        fun create(
            storage: ScopedStorage,
            userApi: UserApi,
            userTransformer: (UserState) -> Any?,
            agreementsTransformer: (UserAgreementState?) -> Any?,
            agreementTypeTransformer: (UserConsentsState.CommonConsents) -> Any?,
        ): UserRepository =
            UserRepositoryImpl(
                UserDataRepository(userApi, UserStorageRepository(storage)),
                userTransformer,
                agreementsTransformer,
                agreementTypeTransformer,
            )

        // Each default state is wrapped by StorageMigrations.toMigration. Only the placeholder is
        // visible outside the companion.
        private val userDefaultState = StorageMigrations.toMigration(UserState.defaultState())
        private val userGuestState = StorageMigrations.toMigration(UserState.guestState())
        val userPlaceholderState = StorageMigrations.toMigration(UserState.placeholderState())
    }
}
