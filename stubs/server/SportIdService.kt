// Stand-in for the Sport ID account service (sportid/network AuthApi and LocationApi), which can't be had here: keeps
// the accounts registered through it (and any the data set lists under "accounts"), checks passwords, issues,
// refreshes and revokes tokens, and refuses wrong passwords and unknown tokens with the error body that
// parseNetworkError reads ({"message", "errors", "status"}). A token lives tokenLifetime from its issue: past that it is
// refused with 401 wherever a bearer is checked (here and on the platform), as a signed token's expiry is read from the
// token itself (revoked ones too); v1/token/refresh still takes an expired token with its refresh token.
package stubs.server

import java.security.SecureRandom
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.Period
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class SportIdService(private val server: EventPlatformServer) {
    private class Account(val user: Obj, var password: String)

    private val accounts = mutableMapOf<String, Account>()
    private val tokens = mutableMapOf<String, Account>()
    private val refreshTokens = mutableMapOf<String, String>()
    private val issuedAt = mutableMapOf<String, Instant>()
    private val random = SecureRandom()
    private var nextId = 1L

    private fun secret() = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
    private fun invalid(field: String, message: String): Nothing = throw ApiError(422, message, mapOf(field to listOf(message)))

    /** How long a token is accepted after its issue. */
    @Volatile var tokenLifetime: Duration = Duration.ofDays(30)

    /** The account behind a bearer token, or null for an unknown one; an expired one is refused (401). */
    private fun holder(token: String?): Account? {
        if (issuedAt[token]?.let { Instant.now().isAfter(it + tokenLifetime) } == true) throw ApiError(401, "Token expired.")
        return tokens[token]
    }

    /** The account id behind a bearer token, or null for an unknown one; an expired one is refused (401). */
    fun accountId(token: String?): Long? = holder(token)?.user?.id

    /** The user behind a bearer token, or null for an unknown one; an expired one is refused (401). */
    fun user(token: String?): Obj? = holder(token)?.user

    private fun account(r: Req) = holder(r.bearer) ?: throw ApiError(401, "Unauthenticated.")

    private fun userOut(a: Account): Obj = LinkedHashMap(a.user).apply {
        val born = a.user.str("date_of_birth")?.let { runCatching { OffsetDateTime.parse(it).toLocalDate() }.getOrNull() }
        this["age"] = born?.let { Period.between(it, LocalDate.now(ZoneOffset.UTC)).years }
    }

    private fun issue(a: Account): Obj {
        val token = secret(); val refresh = secret()
        tokens[token] = a; refreshTokens[refresh] = token; issuedAt[token] = Instant.now()
        return obj("api_token" to obj("token" to token, "refresh_token" to refresh), "user" to userOut(a))
    }

    private fun revoke(r: Req): Account {
        val token = r.json.str("token"); val a = tokens[token] ?: throw ApiError(401, "Unknown token.")
        if (refreshTokens[r.json.str("refresh_token")] != token) throw ApiError(401, "Unknown refresh token.")
        tokens.remove(token); refreshTokens.remove(r.json.str("refresh_token"))
        return a
    }

    /** A date of birth as the services keep it (an ISO date-time at midnight UTC); a date they can't read is refused (422). */
    fun dateOfBirth(value: String?): String? = value?.takeIf { it.isNotEmpty() }?.let {
        (runCatching { OffsetDateTime.parse(it) }.getOrNull()
            ?: runCatching { LocalDate.parse(it.take(10)).atStartOfDay().atOffset(ZoneOffset.UTC) }.getOrNull()
            // the register forms send the day first (dd-MM-yyyy, app.ext.formatDate)
            ?: runCatching { LocalDate.parse(it, DateTimeFormatter.ofPattern("dd-MM-yyyy")).atStartOfDay().atOffset(ZoneOffset.UTC) }.getOrNull())
            ?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            ?: invalid("date_of_birth", "The date of birth is not a valid date.")
    }

    private fun register(r: Req): Obj {
        val b = r.json
        val email = b.str("email")?.trim()?.lowercase().orEmpty()
        listOf("email", "password", "first_name", "last_name").forEach { if (b.str(it).isNullOrBlank()) invalid(it, "The ${it.replace('_', ' ')} field is required.") }
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) invalid("email", "The email must be a valid email address.")
        if (email in accounts) invalid("email", "The email has already been taken.")
        if (b.str("password")!!.length < 6) invalid("password", "The password must be at least 6 characters.")
        val user = obj("id" to nextId++, "first_name" to b["first_name"], "last_name" to b["last_name"], "date_of_birth" to dateOfBirth(b.str("date_of_birth")),
            "email" to email, "country" to b.str("country")?.lowercase(), "gender" to b["gender"], "avatar" to obj("thumbnail" to null, "280x280" to null), "age" to null)
        return issue(Account(user, b.str("password")!!).also { accounts[email] = it })
    }

    private fun login(r: Req): Obj {
        val a = accounts[r.json.str("email")?.trim()?.lowercase()]
        if (a == null || a.password != r.json.str("password")) throw ApiError(401, "These credentials do not match our records.",
            mapOf("email" to listOf("These credentials do not match our records.")))
        return issue(a)
    }

    private fun updateUser(r: Req): Obj {
        val a = account(r)
        r.parts.firstOrNull { it.name == "avatar" }?.let { part ->
            // As the service's rule "image": what the host's image readers can't read (PNG, JPEG, GIF, BMP) is refused
            javax.imageio.ImageIO.read(part.bytes.inputStream()) ?: invalid("avatar", "The avatar must be an image.")
            server.storeFile(part).let { a.user["avatar"] = obj("thumbnail" to it, "280x280" to it) }
        }
        val b = if (r.parts.isEmpty()) r.json else emptyMap<String, Any?>()
        b.str("new_password")?.let { new ->
            if (b.str("old_password") != a.password) invalid("old_password", "The old password is not correct.")
            if (new.length < 6) invalid("new_password", "The password must be at least 6 characters.")
            a.password = new
        }
        if (b["avatar_base64"] == "") a.user["avatar"] = obj("thumbnail" to null, "280x280" to null)
        listOf("first_name", "last_name", "country", "gender").forEach { k -> b.str(k)?.let { a.user[k] = it } }
        if ("date_of_birth" in b) a.user["date_of_birth"] = dateOfBirth(b.str("date_of_birth"))
        return obj("data" to userOut(a))
    }

    init {
        server.data.objs("accounts").forEach { seed ->
            val email = seed.str("email")!!.lowercase()
            accounts[email] = Account(obj("id" to (seed.long("id") ?: nextId), "first_name" to seed["first_name"], "last_name" to seed["last_name"],
                "date_of_birth" to dateOfBirth(seed.str("date_of_birth")), "email" to email, "country" to seed["country"], "gender" to seed["gender"],
                "avatar" to obj("thumbnail" to null, "280x280" to null), "age" to null), seed.str("password")!!)
            nextId = maxOf(nextId, accounts.getValue(email).user.id + 1)
        }
        fun post(path: String, handler: (Req) -> Any?) = server.route("POST", "sportid/$path", handler)
        post("v1/auth/login") { login(it) }
        post("v2/auth/login") { login(it) }
        post("v1/auth/register") { register(it) }
        post("v2/auth/register") { register(it) }
        post("v1/token/refresh") { r -> issue(revoke(r)) }
        // Answered with a message body: the app declares these calls as suspend functions returning Unit, which
        // Retrofit 2.9 refuses for a 204 without a body
        post("v1/auth/logout") { r -> revoke(r); obj("message" to "Logged out.") }
        post("v2/auth/logout") { r -> revoke(r); obj("message" to "Logged out.") }
        post("v1/forgot-password/request") { r -> accounts[r.json.str("email")?.trim()?.lowercase()] ?: invalid("email", "We can't find a user with that email address."); obj("message" to "We have emailed your password reset link.") }
        post("v2/auth/email/resend") { r -> obj("data" to userOut(accounts[r.json.str("email")?.trim()?.lowercase()] ?: invalid("email", "We can't find a user with that email address."))) }
        post("v1/user/update") { updateUser(it) }
        post("v1/locations/{id}/update") { r ->
            account(r)
            val location = server.data.objs("locations").find { it.id == r["id"] } ?: throw ApiError(404, "Location not found")
            val part = r.parts.firstOrNull { it.name == "image" } ?: invalid("image", "The image field is required.")
            server.storeFile(part).let { location["images"] = obj("thumbnail" to it, "280x280" to it) }
            obj("data" to location)
        }
    }
}
