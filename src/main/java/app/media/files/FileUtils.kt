/*
 * Creates and deletes cached image files, logging errors through Logger and returning null or
 * doing nothing instead of throwing.
 */
package app.media.files

import android.content.Context
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import app.logging.Logger

object FileUtils {

    @JvmStatic
    fun createTempPhotoFile(context: Context?): File? {
        try {
            // createTempFile adds a random part between this timestamped prefix and ".jpg", so
            // calls within the same second get distinct files.
            val fileNamePrefix =
                "CHAT_PHOTO_APP_" + SimpleDateFormat("yyyyMMdd_HHmmss").format(
                    Date()
                ) + "_end"
            // A null context returns null before any file is touched.
            val cacheDir = context?.cacheDir ?: return null
            val directory = File(cacheDir, "photos")
            if (!directory.exists()) {
                // If the directory still does not exist after this, createTempFile throws
                // IOException and the method returns null.
                directory.mkdirs()
            }
            return File.createTempFile(fileNamePrefix, ".jpg", directory)
        } catch (error: IOException) {
            error.toString()
            Logger.e()
        }
        return null
    }

    @JvmStatic
    fun deleteFile(imagePath: String?) {
        try {
            // A null or nonexistent path does nothing; whether delete succeeded is not reported.
            imagePath?.let {
                val file = File(imagePath)
                if (file.exists()) {
                    file.delete()
                }
            }
        } catch (error: Exception) {
            error.toString()
            Logger.e()
        }
    }
}
