/*
 * Returns the SHA-256 digest of a string's UTF-8 bytes as uppercase hex, two characters per byte,
 * so always 64 characters.
 */
package app.chat

import java.nio.charset.StandardCharsets
import java.security.MessageDigest

    fun sha256Hex(hashStr: String): String {
        val digest: MessageDigest = MessageDigest.getInstance("SHA-256")
        digest.reset()
        val messageBytes = digest.digest(hashStr.toByteArray(StandardCharsets.UTF_8))
        val sb = StringBuilder()
        for (b in messageBytes) {
            sb.append(String.format("%02X", b))
        }
        return sb.toString()
    }
