/*
 * Stand-in for the shop back end's account endpoints (part of the outside server StubBackend
 * replaces): auth (auth.api.AuthService: guest token, sign-up, sign-in, sign-out, password reset),
 * the user profile, addresses, agreements, newsletter and push token (app/user/network/UserApi),
 * consent, coupons and feedback (app/network3/StoreApi). Keeps accounts and sessions in memory and
 * computes each answer from the request; sign-in checks the password the account was made with.
 */
package stub.backend

import com.sun.net.httpserver.HttpExchange
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

internal class StubAccounts {

    class Account(val id: Long, var email: String, var password: String, val storeId: Int) {
        var firstName = ""
        var lastName = ""
        var gender: String? = null
        var phonePrefix: String? = null
        var phoneNumber: String? = null
        var birthDate: String? = null
        var termsVersion = 0
        var privacyVersion = 0
        var newsletter = false
        val shipping = mutableListOf<MutableMap<String, Any?>>()
        val billing = mutableListOf<MutableMap<String, Any?>>()
        val pushTokens = mutableSetOf<String>()
        var removalRequested = false
    }

    private class Session(val storeId: Int, val accountId: Long?)

    val accounts = ConcurrentHashMap<String, Account>()
    private val sessions = ConcurrentHashMap<String, Session>()
    private val resetTokens = ConcurrentHashMap<String, Long>()
    /** Tokens whose time ran out (StubBackend.expireToken): only a refresh still takes them. */
    val expired: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val ids = AtomicLong(1000)
    /** Guest newsletter sign-ups (e-mail addresses), consents and feedback received. */
    val newsletterEmails: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val consents = java.util.Collections.synchronizedList(mutableListOf<Map<*, *>>())
    val feedback = java.util.Collections.synchronizedList(mutableListOf<Map<*, *>>())

    /** Versions of the legal texts `GET agreements` lists; accepting sets an account to them. */
    val termsVersion = 1
    val privacyVersion = 1

    /** Reset tokens sent by `auth/resetPassword`, as the e-mail link would carry them. */
    fun resetTokenOf(email: String): String? =
        resetTokens.entries.firstOrNull { (_, id) -> accountById(id)?.email == email }?.key

    private fun accountById(id: Long) = accounts.values.firstOrNull { it.id == id }

    /**
     * The answer to an account request: Unit for an empty 200, a body, or null when the path is
     * not one of these. Throws [Refused] for an error code.
     */
    fun answer(exchange: HttpExchange, method: String, path: String, storeId: Int, body: Map<*, *>?): Any? {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val session = token?.let { sessions[it] }?.takeIf { token !in expired || path == "/auth/refreshToken" }
        val account = session?.accountId?.let(::accountById)
        // 401 only for a token the server does not know (the app then refreshes it); a guest gets 403.
        fun signedIn(): Account = account ?: throw Refused(if (session == null) 401 else 403)
        fun field(name: String): String? = body?.get(name)?.toString()
        return when ("$method $path") {
            "POST /auth/authorize" -> issue(field("storeId")?.toDouble()?.toInt() ?: storeId, null)
            // Only a session the server knows is refreshed; a wrong token is refused (the app then ends its session).
            "POST /auth/refreshToken" -> issue((session ?: throw Refused(401)).storeId, session.accountId)
                .also { sessions.remove(token) }
            "POST /user" -> {
                val email = emailOf(field("email") ?: throw invalid("EMAIL_MISSING_FIELD_ERROR"))
                if (accounts.containsKey(email)) throw Refused(409, "CUSTOMER_ALREADY_EXISTS")
                val created = Account(ids.incrementAndGet(), email, field("password") ?: throw invalid("PASSWORD_MISSING_FIELD_ERROR"),
                    session?.storeId ?: storeId).apply {
                    firstName = field("firstname").orEmpty()
                    lastName = field("lastname").orEmpty()
                    termsVersion = (body?.get("termsVersion") as? Number)?.toInt() ?: 0
                    privacyVersion = (body?.get("privacyPolicyVersion") as? Number)?.toInt() ?: 0
                }
                accounts[email] = created
                field("token")?.let { created.pushTokens += it }
                token?.let { sessions.remove(it) }
                issue(created.storeId, created.id)
            }
            "POST /auth/signIn" -> {
                val found = accounts[field("username")?.trim()?.lowercase()]
                if (found == null) throw Refused(400, "CUSTOMER_NOT_FOUND")
                if (found.password != field("password")) throw Refused(400, "PASSWORD_WRONG")
                field("token")?.let { found.pushTokens += it }
                token?.let { sessions.remove(it) }
                issue(found.storeId, found.id)
            }
            "POST /auth/signOut" -> { token?.let { sessions.remove(it) }; Unit }
            "POST /auth/resetPassword" -> {
                accounts[field("email")?.trim()?.lowercase()]?.let { resetTokens[UUID.randomUUID().toString()] = it.id }
                Unit
            }
            "POST /auth/setNewPassword" -> {
                val id = resetTokens.remove(field("resetToken")) ?: throw Refused(400, "TOKEN_NOT_FOUND")
                val found = accountById(id)?.takeIf { it.id == (body?.get("customerId") as? Number)?.toLong() }
                    ?: throw Refused(400, "TOKEN_NOT_FOUND")
                found.password = field("newPassword") ?: throw invalid("NEWPASSWORD_MISSING_FIELD_ERROR")
                issue(found.storeId, found.id)
            }
            "GET /user" -> userOf(signedIn())
            "PUT /user" -> signedIn().let {
                val email = field("email")?.let(::emailOf) ?: it.email
                if (email != it.email && accounts.containsKey(email)) throw Refused(409, "EMAIL_ALREADY_USED")
                accounts.remove(it.email); it.email = email; accounts[email] = it
                it.firstName = field("firstname") ?: it.firstName
                it.lastName = field("lastname") ?: it.lastName
                it.gender = field("gender"); it.birthDate = field("birthDate")
                it.phonePrefix = field("phonePrefix"); it.phoneNumber = field("phoneNumber")
                userOf(it)
            }
            "POST /user/changePassword" -> signedIn().let {
                if (field("currentPassword") != it.password) throw Refused(400, "PASSWORD_WRONG")
                it.password = field("newPassword") ?: throw invalid("NEWPASSWORD_MISSING_FIELD_ERROR")
                userOf(it)
            }
            "POST /user/removeAccountRequest" -> { signedIn().removalRequested = true; Unit }
            "POST /user/agreements" -> signedIn().let {
                (body?.get("termsVersion") as? Number)?.let { v -> it.termsVersion = v.toInt() }
                (body?.get("privacyPolicyVersion") as? Number)?.let { v -> it.privacyVersion = v.toInt() }
                userOf(it)
            }
            "POST /newsletter/subscribe" -> {
                val email = field("email")?.let(::emailOf) ?: account?.email ?: throw invalid("EMAIL_MISSING_FIELD_ERROR")
                newsletterEmails += email
                account?.newsletter = true
                Unit
            }
            "POST /newsletter/unsubscribe" -> { signedIn().let { it.newsletter = false; newsletterEmails -= it.email }; Unit }
            "POST /pushNotification/addToken" -> { account?.pushTokens?.add(field("token") ?: throw Refused(400)); Unit }
            "POST /user/address/shipping" -> signedIn().let { it.shipping += address(body); userOf(it) }
            "POST /user/address/billing" -> signedIn().let { it.billing += address(body); userOf(it) }
            "POST /consent" -> { consents += (body?.get("userConsent") as? Map<*, *> ?: throw Refused(400)); Unit }
            "POST /feedback" -> {
                if (field("feedback").isNullOrBlank()) throw Refused(400)
                field("email")?.takeIf { it.isNotBlank() }?.let(::emailOf)
                feedback += body!!
                Unit
            }
            "GET /coupon" -> signedIn().let {
                listOf(mapOf("code" to "WELCOME${it.id}", "name" to "Welcome", "description" to "For your first order",
                    "discountFormatted" to "-10%", "extendedDescription" to null,
                    "availableUsagePlaces" to listOf("online"), "expirationDate" to null))
            }
            else -> {
                val parts = path.trimStart('/').split('/')
                if (parts.size != 4 || parts[0] != "user" || parts[1] != "address") return null
                val list = signedIn().let { if (parts[2] == "shipping") it.shipping else if (parts[2] == "billing") it.billing else return null }
                val id = parts[3].toLongOrNull() ?: throw Refused(404)
                val index = list.indexOfFirst { it["id"] == id }.takeIf { it >= 0 } ?: throw Refused(404)
                when (method) {
                    "PUT" -> list[index] = address(body, id)
                    "DELETE" -> if (parts[2] == "shipping") list.removeAt(index) else throw Refused(405)
                    else -> throw Refused(405)
                }
                userOf(account!!)
            }
        }
    }

    /** The server forgets a session (StubBackend.forgetToken): its token is neither taken nor refreshed any more. */
    fun forget(token: String) { sessions.remove(token) }

    /** An error status; with [apiCode] (and the field codes [fields]) the answer carries the error body the app reads. */
    class Refused(val code: Int, val apiCode: String? = null, val fields: List<String> = emptyList()) : Exception()

    /** The back end's validation error, with the codes of the fields it refuses. */
    private fun invalid(vararg fields: String) = Refused(400, "VALIDATION_ERROR", fields.toList())

    /** An e-mail address as the back end keeps it; a malformed one is refused. */
    private fun emailOf(value: String): String = value.trim().lowercase()
        .also { if (!it.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) throw invalid("EMAIL_REGEX_FAILED_ERROR") }

    private fun address(body: Map<*, *>?, id: Long = ids.incrementAndGet()): MutableMap<String, Any?> {
        val fields = body ?: throw Refused(400)
        if (fields["street"] == null) throw invalid("STREET_MISSING_FIELD_ERROR")
        if (fields["city"] == null) throw invalid("CITY_MISSING_FIELD_ERROR")
        return fields.entries.associateTo(mutableMapOf<String, Any?>()) { (k, v) -> k.toString() to v }.apply { put("id", id) }
    }

    private fun userOf(account: Account) = mapOf(
        "id" to account.id, "gposId" to "G${account.id}", "storeId" to account.storeId, "email" to account.email,
        "firstname" to account.firstName, "lastname" to account.lastName,
        "termsVersion" to account.termsVersion, "privacyPolicyVersion" to account.privacyVersion,
        "gender" to account.gender, "phonePrefix" to account.phonePrefix, "phoneNumber" to account.phoneNumber,
        "birthDate" to account.birthDate,
        "addresses" to mapOf("shipping" to account.shipping.toList(), "billing" to account.billing.toList()),
        "isSubscribedToNewsletter" to account.newsletter, "analyticsId" to "A${account.id}",
    )

    /** A new session: a token shaped like a JWT whose payload AuthToken reads (iat, exp, role, storeId). */
    private fun issue(storeId: Int, accountId: Long?): Map<String, String> {
        val now = System.currentTimeMillis() / 1000
        val role = if (accountId == null) "ROLE_GUEST" else "ROLE_CUSTOMER"
        val payload = """{"iat":$now,"exp":${now + 3600},"role":"$role","storeId":$storeId,"jti":"${UUID.randomUUID()}"}"""
        val encoder = Base64.getUrlEncoder()
        val token = listOf("""{"alg":"none"}""", payload).joinToString(".") { encoder.encodeToString(it.toByteArray()) } + ".stub"
        sessions[token] = Session(storeId, accountId)
        return mapOf("token" to token)
    }
}
