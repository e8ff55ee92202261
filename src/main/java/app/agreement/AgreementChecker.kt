/*
 * Works out which legal agreements, terms and privacy policy, the user still has to accept by
 * comparing each loaded agreement's version with the version stored on the user. The cached user
 * is checked first, and only when something looks missing is the user fetched again and checked
 * against the same agreement list.
 */
package app.agreement

import app.user3.UserRepository
import com.weltetro.user.api.response.AgreementResponse
import com.weltetro.user.api.response.UserResponse
import kotlinx.coroutines.flow.first

private const val NAME_PRIVACY_POLICY = "privacy-policy"
private const val NAME_TERMS = "terms"

fun List<AgreementResponse>.findPrivacyPolicy(): AgreementResponse? = firstOrNull { it.name == NAME_PRIVACY_POLICY }

fun List<AgreementResponse>.findTerms(): AgreementResponse? = firstOrNull { it.name == NAME_TERMS }

// A missing agreement counts as accepted
private fun AgreementResponse?.isAccepted(acceptedVersion: Int): Boolean =
    this?.version?.let { it <= acceptedVersion } ?: true

/**
 * Returns an empty list when no user is cached. Example: terms version 3 against a user
 * termsVersion of 2 yields "terms".
 */
internal suspend fun UserRepository.collectMissingAgreements(): List<String> {
    val userBefore = getMergedFlow().first() ?: return emptyList()
    val agreements = loadAgreements(isAuthorised = false)
    val missingBefore = userBefore.missingAgreementTypes(agreements)
    if (missingBefore.isEmpty()) return missingBefore

    val userAfter = fetchUser()
    return userAfter.missingAgreementTypes(agreements)
}

/**
 * The result lists at most two names, terms before privacy policy.
 */
private fun UserResponse.missingAgreementTypes(agreements: List<AgreementResponse>) = listOfNotNull(
    NAME_TERMS.takeUnless { agreements.findTerms().isAccepted(termsVersion) },
    NAME_PRIVACY_POLICY.takeUnless { agreements.findPrivacyPolicy().isAccepted(privacyPolicyVersion) },
)
