/*
 * Wraps user API calls and mirrors their results into local storage. Each call that returns a
 * UserResponse sends it to a conflated channel and then saves it, so the merged flow gives
 * collectors both stored and fresh users. Agreements are read from storage when the user is
 * authorised and a cached list exists. Otherwise they are fetched and cached. A rejected
 * agreements update also clears the cached agreements.
 */
package app.user3

import com.weltetro.user.api.request.AgreementsRequest
import com.weltetro.user.api.request.ChangePasswordRequest
import com.weltetro.user.api.request.NewsletterRequest
import com.weltetro.user.api.request.TokenRequest
import com.weltetro.user.api.response.AgreementResponse
import com.weltetro.user.api.response.UserResponse
import com.weltetro.user.data.model.AddressRequestDto
import com.weltetro.user.data.model.AgreementsData
import com.weltetro.user.data.model.UpdateAddressRequestDto
import com.weltetro.user.data.model.UserRequestDto
import com.weltetro.user.data.model.toRequest
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import app.user.network.UserApi
import retrofit2.HttpException

internal class UserRepository(private val userApi: UserApi, private val userStorage: UserStorageRepository) {

    // Holds only the latest user sent after an API call
    private val updateChannel = Channel<UserResponse>(Channel.CONFLATED)

    /**
     * The merged flow is cold and built once. Each collection subscribes to the storage flow and
     * to the channel. With several collectors, receiveAsFlow hands each channel element to only
     * one of them.
     */
    private val mergedFlow = merge(
        userStorage.getUserFlow(), updateChannel.receiveAsFlow(),
    )

    private val storageFlow = userStorage.getStoredStringFlow()

    suspend fun fetchAgreements(
        termsVersion: Int?,
        privacyPolicyVersion: Int?,
    ): UserResponse = runCatching {
        userApi.updateAgreements(
            AgreementsRequest(
                termsVersion = termsVersion,
                privacyPolicyVersion = privacyPolicyVersion,
            )
        ).also {
            // Because the channel is conflated, send never suspends. The result is pushed before
            // it is saved, so the channel side of the merged flow can emit before storage does.
            updateChannel.send(it)
            userStorage.saveUser(it)
        }
    }.onFailure { e ->
        // Stored agreements are dropped when the server rejects the request
        if (e is HttpException) {
            userStorage.clearAgreements()
        }
    }.getOrThrow()

    suspend fun changePassword(currentPassword: String, newPassword: String): UserResponse =
        userApi.changePassword(
            ChangePasswordRequest(
                currentPassword = currentPassword,
                newPassword = newPassword,
            )
        ).also {
            updateChannel.send(it)
            userStorage.saveUser(it)
        }

    suspend fun addAddress(dto: AddressRequestDto): UserResponse =
        userApi.addBillingAddress(request = dto.toRequest()).also {
            updateChannel.send(it)
            userStorage.saveUser(it)
        }

    suspend fun createAddress(dto: AddressRequestDto): UserResponse =
        userApi.addShippingAddress(request = dto.toRequest()).also {
            updateChannel.send(it)
            userStorage.saveUser(it)
        }

    /**
     * The network is skipped only when isAuthorised is true and storage holds non-null data. For
     * example, isAuthorised=false always calls getAgreements and overwrites the cache.
     */
    suspend fun loadAgreements(isAuthorised: Boolean): List<AgreementResponse> {
        if (isAuthorised) {
            // first() suspends until the agreements flow emits its first value. A null value or
            // null data falls through to the API call.
            val agreements = getUserFlow().first()?.data
            if (agreements != null) {
                return agreements
            }
        }
        return userApi.getAgreements().also {
            userStorage.saveAgreements(AgreementsData(it))
        }
    }

    /**
     * Returns the storage agreements flow, which loadAgreements reads from.
     */
    fun getUserFlow() = userStorage.getAgreementsFlow()

    fun getStorageFlow() = storageFlow

    fun getMergedFlow() = mergedFlow

    suspend fun fetchUser(): UserResponse =
        userApi.getUser().also {
            updateChannel.send(it)
            userStorage.saveUser(it)
        }

    suspend fun logout() {
        userApi.removeAccount()
    }

    suspend fun fetchAddress(addressId: Long): UserResponse =
        userApi.deleteShippingAddress(addressId = addressId).also {
            updateChannel.send(it)
            userStorage.saveUser(it)
        }

    suspend fun updateNewsletter(body: NewsletterRequest) {
        userApi.subscribeNewsletter(request = body)
    }

    suspend fun deleteAccount() {
        userApi.unsubscribeNewsletter()
    }

    suspend fun updateAddress(dto: UpdateAddressRequestDto): UserResponse =
        userApi.updateBillingAddress(
            addressId = dto.addressId,
            request = dto.toRequest()
        ).also {
            updateChannel.send(it)
            userStorage.saveUser(it)
        }

    suspend fun saveToken(token: String, isOnline: Boolean) {
        // When offline, the token is only stored locally. When online, a failing API call throws
        // before the local save.
        if (isOnline) userApi.addPushToken(TokenRequest(token = token))
        userStorage.saveStoredString(token)
    }

    suspend fun replaceAddress(dto: UpdateAddressRequestDto): UserResponse =
        userApi.updateShippingAddress(
            addressId = dto.addressId,
            request = dto.toRequest()
        ).also {
            updateChannel.send(it)
            userStorage.saveUser(it)
        }

    /**
     * The return type comes from userApi.updateUser, and its result goes through the same
     * send-then-save step as the other updates.
     */
    suspend fun updateUser(dto: UserRequestDto) =
        userApi.updateUser(dto.toRequest()).also {
            updateChannel.send(it)
            userStorage.saveUser(it)
        }

}
