package app.image

import android.graphics.Bitmap

import com.facebook.imageformat.DefaultImageFormats
import com.facebook.imageformat.ImageFormat as PictureFormat

class CompressFormatMapper {
    companion object {
        // Chooses the format used to re-encode a bitmap from its source format; anything unrecognised becomes JPEG.
        private fun getOutputFormat(format: PictureFormat?): Bitmap.CompressFormat =
            when {
                // Formats are compared by reference (===), so a PictureFormat that is only equal
                // to JPEG or PNG falls through to the later branches.
                format == null -> Bitmap.CompressFormat.JPEG
                format === DefaultImageFormats.JPEG -> Bitmap.CompressFormat.JPEG
                format === DefaultImageFormats.PNG -> Bitmap.CompressFormat.PNG
                DefaultImageFormats.isWebpFormat(format) -> Bitmap.CompressFormat.WEBP
                else -> Bitmap.CompressFormat.JPEG
            }
    }
}
