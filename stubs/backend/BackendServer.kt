// Stand-in for the app's REST backend (api.ApiService2, base URL from the system property
// "backend.url") and for the storage and CDN behind its signed photo URLs and for the Graph API
// call that validates a Facebook access token; it also serves the photo CDN's pose pictures and the
// Giphy stand-in's GIF renditions (plain placeholders drawn here). An HTTP server on 127.0.0.1
// holding its state in memory (BackendData); the endpoints are in BackendApi, the chat server on
// the chat database in ChatServer.
package backend

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sylalor.social.app.valrolix.api.responses.FacebookErrorResponse
import com.sylalor.social.app.valrolix.api.responses.GeneralResponseClass
import com.sylalor.social.app.valrolix.api.responses.ValidateFacebookAccessTokenResponse
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.imageio.ImageIO
import javax.crypto.spec.SecretKeySpec

/** One HTTP request as the endpoints read it. */
class Request(private val exchange: HttpExchange, private val server: BackendServer) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.path.removePrefix("/")
    val query: Map<String, String> = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }
        .associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=', "")) }
    val bytes: ByteArray = exchange.requestBody.readBytes()

    /** This server's address as the client reached it; the URLs it hands out point here. */
    val base = "http://" + (exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1:${server.port}") + "/"
    val contentType: String? = exchange.requestHeaders.getFirst("Content-Type")

    /** The signed-in user of the access-token header. */
    fun user(): User = server.data.session(exchange.requestHeaders.getFirst("access-token"))

    fun <T : Any> body(type: Class<T>): T = try {
        server.moshi.adapter(type).fromJson(String(bytes, Charsets.UTF_8))
    } catch (e: JsonDataException) {
        throw ApiError(Codes.BAD_REQUEST, e.message ?: "body not valid")
    } catch (e: IOException) {
        throw ApiError(Codes.BAD_REQUEST, e.message ?: "body not valid")
    } ?: throw ApiError(Codes.BAD_REQUEST, "body missing")

    fun string(name: String): String = query[name]?.takeIf { it.isNotBlank() } ?: throw ApiError(Codes.BAD_REQUEST, "$name missing")
    fun long(name: String): Long = string(name).toLongOrNull() ?: throw ApiError(Codes.BAD_REQUEST, "$name not valid")
    fun int(name: String, default: Int) = query[name]?.toIntOrNull() ?: default
    fun double(name: String) = query[name]?.toDoubleOrNull()
    fun bool(name: String) = query[name].toBoolean()

    private fun decode(text: String) = URLDecoder.decode(text, "UTF-8")
}

class BackendServer private constructor(private val http: HttpServer) {
    val data = BackendData()
    val chat = ChatServer(data)
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val port: Int get() = http.address.port
    val url: String get() = "http://127.0.0.1:$port/"
    private val api = BackendApi(this)
    private val secret = ByteArray(32).also { SecureRandom().nextBytes(it) }
    val keyPairId = "K" + data.randomToken(6).uppercase()
    private val mapType = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)

    init {
        http.createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
        http.executor = Executors.newCachedThreadPool { Thread(it, "backend").apply { isDaemon = true } }
        http.start()
    }

    /** Adds a Facebook identity: [token] is the access token the Facebook sign-in hands the app. */
    fun addFacebookAccount(token: String, account: FacebookAccount) = synchronized(data) { data.facebookTokens[token] = account }

    /** Adds the support text [textId] in [language] (the app's 3-letter codes) for send_admin_translated_message. */
    fun addSupportText(textId: Int, language: String, text: String) =
        synchronized(data) { data.supportTexts.getOrPut(textId) { hashMapOf() }[language] = text }

    fun setAdmin(userId: Long, admin: Boolean = true) = synchronized(data) { data.users.getValue(userId).admin = admin }

    /** The reviewer's decision on a user's waiting verification (pose photos, or the sign-up selfie). */
    fun reviewVerification(userId: Long, approved: Boolean, selfie: Boolean = false) = synchronized(data) {
        val user = data.users.getValue(userId)
        val status = if (approved) "v" else "r"
        if (selfie) user.verificationStatus = status else user.verified = status
        val type = if (approved) "verification_approved" else if (selfie) "selfie_verification_denied" else "verification_denied"
        data.push(user, mapOf("type" to type, "title" to "Verification", "text" to if (approved) "You are verified" else "Your verification was not accepted"))
    }

    /**
     * The admin [adminId] (see [setAdmin]) rejects the photo [photoId]: it leaves its owner's profile and
     * storage, and the owner gets the photo_rejected push (photoIdToDelete and the admin as sender).
     */
    fun rejectPhoto(photoId: Long, adminId: Long) = synchronized(data) {
        val admin = data.admin(data.users.getValue(adminId))
        val owner = data.users.values.first { user -> user.photos.any { it.id == photoId } }
        val photo = owner.photos.first { it.id == photoId }
        owner.photos.remove(photo)
        data.files.remove(photo.key)
        data.push(owner, data.pushData(admin, "photo_rejected", "Photo removed", "One of your photos does not follow the rules") +
            ("photoIdToDelete" to photoId.toString()))
    }

    private fun handle(exchange: HttpExchange) {
        val request = Request(exchange, this)
        try {
            when {
                request.path.startsWith(STORAGE) -> storage(exchange, request)
                request.method == "GET" && Regex("(v[0-9.]+/)?me").matches(request.path) -> graphMe(exchange, request)
                request.method == "GET" && request.path == "api/generate_private_photo_signed_url" -> chatPhoto(exchange, request)
                request.method == "GET" && request.path.startsWith(POSE_PICTURES) -> posePicture(exchange, request)
                request.method == "GET" && request.path.startsWith(GIFS) -> gif(exchange, request)
                else -> {
                    val result = synchronized(data) {
                        try {
                            api.call(request) ?: return send(exchange, 404, GeneralResponseClass(Codes.BAD_REQUEST, "no such endpoint"))
                        } catch (e: ApiError) {
                            GeneralResponseClass(e.code, e.message)
                        }
                    }
                    send(exchange, 200, result)
                }
            }
        } catch (e: Exception) {
            send(exchange, 500, GeneralResponseClass(500, e.toString()))
        }
    }

    private fun send(exchange: HttpExchange, status: Int, body: Any) {
        @Suppress("UNCHECKED_CAST")
        val json = moshi.adapter(body.javaClass as Class<Any>).toJson(body).toByteArray()
        send(exchange, status, json, "application/json; charset=utf-8")
    }

    private fun send(exchange: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun sign(text: String): String = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(secret, "HmacSHA256"))
        Base64.getUrlEncoder().withoutPadding().encodeToString(doFinal(text.toByteArray()))
    }

    /** A signed PUT URL for [key] (15 minutes) and the URL the stored file is read from. */
    fun signedUpload(request: Request, key: String, owner: User): Pair<String, String> {
        data.uploads[key] = owner.id
        val expires = System.currentTimeMillis() / 1000 + 15 * 60
        val publicUrl = request.base + STORAGE + key
        return "$publicUrl?expires=$expires&signature=${sign("PUT\n$key\n$expires")}" to publicUrl
    }

    /** CloudFront-style signed cookies (Key-Pair-Id, Policy, Signature) for reading stored files a day long. */
    fun readCookies(request: Request): Triple<String, String, String> {
        val statement = mapOf("Resource" to request.base + STORAGE + "*",
            "Condition" to mapOf("DateLessThan" to mapOf("AWS:EpochTime" to System.currentTimeMillis() / 1000 + 24 * 3600)))
        val json = moshi.adapter<Map<String, Any>>(mapType).toJson(mapOf("Statement" to listOf(statement)))
        val policy = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())
        return Triple(keyPairId, policy, sign(policy))
    }

    private fun readAllowed(request: Request, key: String): Boolean {
        val policy = request.query["Policy"] ?: return false
        if (request.query["Key-Pair-Id"] != keyPairId || request.query["Signature"] != sign(policy)) return false
        val json = String(Base64.getUrlDecoder().decode(policy))
        val statement = (moshi.adapter<Map<String, Any>>(mapType).fromJson(json)?.get("Statement") as List<*>).first() as Map<*, *>
        val until = ((statement["Condition"] as Map<*, *>)["DateLessThan"] as Map<*, *>)["AWS:EpochTime"] as Double
        return until * 1000 > System.currentTimeMillis() &&
            (request.base + STORAGE + key).startsWith((statement["Resource"] as String).removeSuffix("*"))
    }

    /** PUT with a signed URL stores the bytes; GET with the signed cookies' query returns them. */
    private fun storage(exchange: HttpExchange, request: Request) {
        val key = request.path.removePrefix(STORAGE)
        val file = synchronized(data) {
            if (request.method == "PUT") {
                val expires = request.query["expires"]?.toLongOrNull() ?: 0
                val owner = data.uploads[key]
                if (owner == null || expires * 1000 < System.currentTimeMillis() ||
                    request.query["signature"] != sign("PUT\n$key\n$expires")) return send(exchange, 403, ByteArray(0), "text/plain")
                data.files[key] = StoredFile(request.bytes, request.contentType ?: "application/octet-stream", owner)
                return send(exchange, 200, ByteArray(0), "text/plain")
            }
            if (request.method != "GET" || !runCatching { readAllowed(request, key) }.getOrDefault(false)) return send(exchange, 403, ByteArray(0), "text/plain")
            data.files[key] ?: return send(exchange, 404, ByteArray(0), "text/plain")
        }
        send(exchange, 200, file.bytes, file.contentType)
    }

    /**
     * A chat photo as the app's image loader asks for it (api/generate_private_photo_signed_url with the
     * credential header): for a member of the conversation with other_user_id, a redirect to the
     * photo sender_user_id sent under file_name, signed for reading a day long; 403 for anybody else,
     * 404 for a photo not uploaded.
     */
    private fun chatPhoto(exchange: HttpExchange, request: Request) {
        val location = synchronized(data) {
            try {
                // The messages send the credential as access-token, the full-screen viewer as Authorization.
                val me = data.session(exchange.requestHeaders.getFirst("access-token") ?: exchange.requestHeaders.getFirst("Authorization"))
                val other = data.other(me, request.long("other_user_id"))
                val sender = request.long("sender_user_id")
                if (sender != me.id && sender != other.id) throw ApiError(Codes.NO_FILE, "not a photo of this conversation")
                val key = chatPhotoKey(me.id, other.id, sender, request.string("file_name"))
                if (key !in data.files) return send(exchange, 404, ByteArray(0), "text/plain")
                val (keyPairId, policy, signature) = readCookies(request)
                request.base + STORAGE + key + "?Key-Pair-Id=$keyPairId&Policy=$policy&Signature=$signature"
            } catch (e: ApiError) {
                return send(exchange, 403, ByteArray(0), "text/plain")
            }
        }
        exchange.responseHeaders.set("Location", location)
        send(exchange, 302, ByteArray(0), "text/plain")
    }

    /**
     * The example picture of a verification pose as the photo CDN serves it (ver_<userId>_<pose>.png,
     * the pose start_verification gave): a plain square in the pose's own colour; 404 for no such pose.
     */
    private fun posePicture(exchange: HttpExchange, request: Request) {
        val pose = Regex("ver_[0-9]+_([0-9]+)\\.png").matchEntire(request.path.removePrefix(POSE_PICTURES))?.groupValues?.get(1)?.toInt()
        if (pose == null || pose !in 1..BackendApi.POSES) return send(exchange, 404, ByteArray(0), "text/plain")
        send(exchange, 200, picture("png", poseColor(pose)), "image/png")
    }

    /** A rendition of a GIF of the Giphy stand-in's catalogue (media/<id>/<rendition>.gif): a plain square in a colour of its id. */
    private fun gif(exchange: HttpExchange, request: Request) {
        val id = request.path.removePrefix(GIFS).substringBefore('/')
        send(exchange, 200, picture("gif", Color.HSBtoRGB((id.hashCode() and 0xff) / 255f, 0.5f, 0.9f)), "image/gif")
    }

    private fun picture(format: String, rgb: Int): ByteArray {
        val image = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color(rgb); fillRect(0, 0, 96, 96); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(image, format, it) }.toByteArray()
    }

    /** The Graph API's /me for a Facebook access token: id and first name, or an OAuthException (HTTP 400). */
    private fun graphMe(exchange: HttpExchange, request: Request) {
        val account = synchronized(data) { data.facebookTokens[request.query["access_token"]] }
        if (account == null) {
            val error = FacebookErrorResponse("Invalid OAuth access token - Cannot parse access token", "OAuthException", 190)
            send(exchange, 400, ValidateFacebookAccessTokenResponse(error = error))
        } else {
            send(exchange, 200, ValidateFacebookAccessTokenResponse(firstName = account.name.substringBefore(' '), id = account.id))
        }
    }

    companion object {
        const val STORAGE = "storage/"
        const val POSE_PICTURES = "public_photos/_verification_thumb/"
        const val GIFS = "media/"

        /** The colour of pose [pose]'s example picture: six hues apart. */
        fun poseColor(pose: Int) = Color.HSBtoRGB(pose / BackendApi.POSES.toFloat(), 0.6f, 0.9f)

        /** Where a chat photo [sender] sent to the other of [a] and [b] under [fileName] is stored. */
        fun chatPhotoKey(a: Long, b: Long, sender: Long, fileName: String) =
            "chat/${minOf(a, b)}_${maxOf(a, b)}/${sender}_" + fileName.replace(Regex("[^A-Za-z0-9._-]"), "_")

        /**
         * Starts a server on 127.0.0.1 at [port], or at a free port for 0, and the chat server on the chat
         * database of this JVM (which needs the app's Android runtime for its events).
         */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): BackendServer =
            BackendServer(HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)).also { it.chat.attach() }
    }
}
