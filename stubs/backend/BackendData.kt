// Stand-in for the app's REST backend (api.ApiService2): the server's in-memory state. Users and
// passwords, session tokens, Facebook identities, profiles with photos, swipes, matches, reports,
// the messages delivered (their data is in the chat database, see ChatServer), the support texts,
// stored files and the pushes the server would send.
package backend

import app.chat2.ChatMessage
import java.security.SecureRandom
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.Base64
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/** An API error: the code goes to the response's error_code, the text to error_msg. */
class ApiError(val code: Int, message: String) : Exception(message)

/** The error codes this server answers with (the app's callers check 700, 706-708, 710, 718, 721, 724). */
object Codes {
    const val BAD_TOKEN = 700          // access-token missing, unknown or expired
    const val BAD_REQUEST = 701        // body unreadable, a field missing or not valid
    const val NO_USER = 702            // no such user, or deleted, hidden or blocked
    const val NOT_ADMIN = 703          // an admin call by a user who is no admin
    const val NO_FILE = 704            // photo, upload or message not found
    const val NOT_MATCHED = 705        // chat or unmatch with a user one is not matched with
    const val EMAIL_EXISTS = 706
    const val EMAIL_NOT_VALID = 707
    const val WRONG_LOGIN = 708        // unknown email or wrong password
    const val FACEBOOK_TOKEN = 709     // Facebook access token not valid
    const val EMAIL_NOT_FOUND = 710    // reset_password for an unknown email
    const val NO_VERIFICATION = 711    // complete_verification without a matching start
    const val PURCHASE_NOT_VALID = 712 // android_subscribe: the store knows no such purchase
    const val PASSWORD_NOT_VALID = 718 // shorter than 6 characters
    const val ACCOUNT_DELETED = 721    // the token's account was deleted
    const val UNDERAGE = 724           // younger than 18
}

/** A Facebook identity as the Graph API reports it for an access token. */
class FacebookAccount(
    val id: String, val name: String, val email: String?, val birthday: LocalDate?, val gender: String?,
)

class Photo(val id: Long, val key: String, val url: String)

class StoredFile(val bytes: ByteArray, val contentType: String, val ownerId: Long)

/** A message the server delivered from [from] to [to]; [content] is what it wrote to the chat database. */
class Message(val from: Long, val to: Long, val content: ChatMessage) {
    fun between(a: Long, b: Long) = (from == a && to == b) || (from == b && to == a)
}

class Verification(val id: Long, val userId: Long, val pose1: Int, val pose2: Int, var done: Boolean = false)

/** A push the server sends to each of a user's registered tokens (data as FCM carries it). */
class Push(val userId: Long, val tokens: List<String>, val data: Map<String, String>)

class User(val id: Long, var email: String, var name: String, var birthday: LocalDate, var gender: String) {
    var passwordHash: String? = null
    var pendingPassword: String? = null   // a reset password, valid until the next sign-in with either
    var facebookId: String? = null
    var language: String? = null
    var firebaseCountry: String? = null
    var about: String? = null
    var ethnic: String? = null
    var education: String? = null
    var profession: String? = null
    var muslimSchool: String? = null
    var maritalStatus: String? = null
    var religious: String? = null
    var alcohol: Boolean? = null
    var halal: Boolean? = null
    var hasChildren: Boolean? = null
    var verified = "u"              // photo (pose) verification: u, w, v, r
    var verificationStatus = "u"    // selfie verification at sign-up: u, w, v, r
    var selfieUrl: String? = null
    var blurredPhotos = false
    var premium = false
    var admin = false
    var hidden = false
    var deleted = false
    var travelling = false
    var lat: Double? = null
    var lon: Double? = null
    val photos = mutableListOf<Photo>()
    val pushTokens = linkedSetOf<String>()

    val age: Int get() = Period.between(birthday, LocalDate.now()).years
}

/** The whole state; every method runs under the server's lock. */
class BackendData {
    private val random = SecureRandom()
    private var nextId = 1L
    val users = linkedMapOf<Long, User>()
    private val sessions = hashMapOf<String, Pair<Long, Long>>()   // token -> user id, expiry millis
    val facebookTokens = hashMapOf<String, FacebookAccount>()
    val likes = hashMapOf<Pair<Long, Long>, LocalDateTime>()      // (from, to) -> when; true swipes
    val dislikes = hashSetOf<Pair<Long, Long>>()
    val blocks = hashSetOf<Pair<Long, Long>>()                     // (reporter, reported)
    val reports = mutableListOf<Triple<Long, Long, String>>()
    val messages = mutableListOf<Message>()                      // in the order delivered
    val supportTexts = hashMapOf<Int, MutableMap<String, String>>() // text id -> language -> text
    val verifications = hashMapOf<Long, Verification>()
    val files = hashMapOf<String, StoredFile>()
    val uploads = hashMapOf<String, Long>()                        // signed upload key -> uploader
    val mails = mutableListOf<Pair<String, String>>()              // (to, text) sent by reset_password
    val pushes = mutableListOf<Push>()

    fun newId() = nextId++

    fun randomToken(bytes: Int = 24): String =
        ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    fun hash(password: String, salt: String = randomToken(8)): String {
        val spec = PBEKeySpec(password.toCharArray(), salt.toByteArray(), 10000, 256)
        val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        return salt + ":" + Base64.getEncoder().encodeToString(key)
    }

    private fun same(password: String, hash: String?) = hash != null && hash(password, hash.substringBefore(':')) == hash

    /** A reset password replaces the old one at its first use; the old one still works until then. */
    fun passwordMatches(user: User, password: String): Boolean {
        if (same(password, user.pendingPassword)) user.passwordHash = user.pendingPassword
        else if (!same(password, user.passwordHash)) return false
        user.pendingPassword = null
        return true
    }

    fun byEmail(email: String) = users.values.firstOrNull { !it.deleted && it.email.equals(email.trim(), true) }

    fun checkEmail(email: String) {
        if (!Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email.trim())) throw ApiError(Codes.EMAIL_NOT_VALID, "email not valid")
        if (byEmail(email) != null) throw ApiError(Codes.EMAIL_EXISTS, "email exists")
    }

    fun createUser(email: String, name: String, birthday: String, gender: String): User {
        checkEmail(email)
        if (name.isBlank()) throw ApiError(Codes.BAD_REQUEST, "name missing")
        val user = User(newId(), email.trim(), name.trim(), adultBirthday(birthday), gender(gender))
        users[user.id] = user
        return user
    }

    fun newSession(user: User): String =
        randomToken().also { sessions[it] = user.id to System.currentTimeMillis() + SESSION_MILLIS }

    /** The user an access-token belongs to. */
    fun session(token: String?): User {
        val (id, expiry) = token?.let { sessions[it] } ?: throw ApiError(Codes.BAD_TOKEN, "access token not valid")
        if (expiry < System.currentTimeMillis()) throw ApiError(Codes.BAD_TOKEN, "access token expired")
        val user = users.getValue(id)
        if (user.deleted) throw ApiError(Codes.ACCOUNT_DELETED, "account deleted")
        return user
    }

    fun facebookAccount(token: String) =
        facebookTokens[token] ?: throw ApiError(Codes.FACEBOOK_TOKEN, "facebook access token not valid")

    /** Another user as [me] may see them: not deleted, hidden or blocked either way. */
    fun other(me: User, id: Long): User {
        val user = users[id]
        if (user == null || user.id == me.id || !visible(me, user)) throw ApiError(Codes.NO_USER, "user not found")
        return user
    }

    /** Any user that exists and is not deleted (what the admin calls reach), or NO_USER. */
    fun existing(id: Long): User = users[id]?.takeIf { !it.deleted } ?: throw ApiError(Codes.NO_USER, "user not found")

    fun visible(me: User, user: User) = !user.deleted && !user.hidden &&
        (me.id to user.id) !in blocks && (user.id to me.id) !in blocks

    fun matched(a: Long, b: Long) = (a to b) in likes && (b to a) in likes

    /** Two users may chat when they are matched or either is an admin. */
    fun mayChat(a: User, b: User) = matched(a.id, b.id) || a.admin || b.admin

    /** [user] when they are an admin, else NOT_ADMIN. */
    fun admin(user: User): User = user.takeIf { it.admin } ?: throw ApiError(Codes.NOT_ADMIN, "admins only")

    fun push(user: User, data: Map<String, String>) {
        pushes += Push(user.id, user.pushTokens.toList(), data)
    }

    /** The data of a push about [sender] as the app's messaging service reads it. */
    fun pushData(sender: User, type: String, title: String?, text: String): Map<String, String> {
        val photo = sender.photos.firstOrNull()
        return listOfNotNull("type" to type, title?.let { "title" to it }, "text" to text, "name" to sender.name,
            "senderId" to sender.id.toString(), "isAdmin" to sender.admin.toString(), "blurredPhotos" to sender.blurredPhotos.toString(),
            photo?.let { "otherUserPhotoUrl" to it.url }, photo?.let { "otherUserPhotoId" to it.id.toString() }).toMap()
    }

    companion object {
        const val SESSION_MILLIS = 30L * 24 * 3600 * 1000
        val DAY: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

        /** The app sends MM/dd/yyyy; yyyy-MM-dd (what this server answers) is read too. */
        fun birthday(text: String): LocalDate = try {
            if ('/' in text) LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern("MM/dd/yyyy"))
            else LocalDate.parse(text.trim(), DAY)
        } catch (e: Exception) {
            throw ApiError(Codes.BAD_REQUEST, "birthday not valid")
        }

        fun adultBirthday(text: String): LocalDate = birthday(text).also {
            if (Period.between(it, LocalDate.now()).years < 18) throw ApiError(Codes.UNDERAGE, "underage")
        }

        fun gender(text: String?): String = text?.trim()?.lowercase()?.take(1)?.takeIf { it == "m" || it == "f" }
            ?: throw ApiError(Codes.BAD_REQUEST, "gender not valid")
    }
}
