/*
 * Registers an account with the current terms and privacy-policy versions, then refreshes account
 * data and pushes customer properties to the analytics tracker. The steps run in order: a failed
 * status load or registration throws before the refresh, while a failed refresh still lets the
 * analytics update run.
 */
package app.account

import app.analytics.events2.AppearanceTracking
import app.analytics2.applyCustomerProperties
import app.network2.AuthService
import app.settings2.AppPreferences
import app.tracking2.AnalyticsTracker
import app.user.UserStatusLoader
import app.user2.UserRepository
import com.prirovan.core.data.CoreAgreementType

class AgreementSynchronizer(
    private val authDomain: AuthService,
    private val userDomain: UserRepository,
    private val synchronizeAccountUseCase: AccountRefresher,
    private val getAgreementsUseCase: UserStatusLoader,
    private val persistentCacheStore: AppPreferences,
    private val analyticsEnabled: Boolean
) {
    suspend fun syncAgreements(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        extra: String? = null
    ) {
        val agreements = getAgreementsUseCase.loadStatus()
        // A type missing from the loaded list yields a null version, which is passed to register
        // as is.
        val termsVersion = agreements.find { it.name == CoreAgreementType.TERMS }?.version
        val privacyVersion = agreements.find { it.name == CoreAgreementType.PRIVACY_POLICY }?.version
        authDomain.register(email, password, firstName, lastName, termsVersion, privacyVersion, extra)
        // A failed account synchronization is ignored.
        runCatching {
            synchronizeAccountUseCase.refresh()
        }
        // Read after the refresh, so the user state reflects it when the refresh succeeded.
        AnalyticsTracker.applyCustomerProperties(
            customer = userDomain.userState.value,
            appAppearance = AppearanceTracking.resolveAppearance(
                persistentCacheStore.getAppAppearanceMode(), analyticsEnabled
            ),
            pushConsent = persistentCacheStore.getPostNotificationsPermission()
        )
    }
}
