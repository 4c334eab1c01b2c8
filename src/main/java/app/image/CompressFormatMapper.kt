package app.image

import android.graphics.Bitmap

import com.facebook.imagepipeline.nativecode.c_2

import formats.PictureFormat

class CompressFormatMapper {
    companion object {
        // Chooses the format used to re-encode a bitmap from its source format; anything unrecognised becomes JPEG.
        private fun getOutputFormat(format: PictureFormat?): Bitmap.CompressFormat =
            when {
                // Formats are compared by reference (===), so a PictureFormat that is only equal
                // to c_2.b or c_2.c falls through to the later branches.
                format == null -> Bitmap.CompressFormat.JPEG
                format === c_2.b -> Bitmap.CompressFormat.JPEG
                format === c_2.c -> Bitmap.CompressFormat.PNG
                c_2.q(format) -> Bitmap.CompressFormat.WEBP
                else -> Bitmap.CompressFormat.JPEG
            }
    }
}
