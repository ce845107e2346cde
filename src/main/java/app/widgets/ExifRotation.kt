/*
 * Decodes image bytes into a Bitmap turned upright according to the EXIF orientation tag.
 * decodeUprightBitmap decodes the bytes, and getExifMatrix reads the orientation from a separate
 * stream over the same bytes. It maps that orientation to a rotation and/or mirror matrix, and
 * createBitmap applies the matrix to build the result. When the orientation cannot be read or is
 * not one of the listed values, the matrix stays identity and the image keeps its stored
 * orientation. ExifRotation forwards to the top-level function.
 */
package app.widgets

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import app.log.LogForest
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * The bytes must be an image BitmapFactory can decode. The final true asks for filtering while the
 * matrix is applied.
 */
fun decodeUprightBitmap(picture: ByteArray): Bitmap {
    val bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.size)
    val matrix = getExifMatrix(picture)
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

private fun getExifMatrix(bytes: ByteArray): Matrix {
    val exif = readExifOrientation(ByteArrayInputStream(bytes))
    val matrix = Matrix()

    // Orientation values not listed, such as undefined, fall through and leave the identity
    // matrix.
    when (exif) {
        ExifInterface.ORIENTATION_NORMAL -> {
        }
        ExifInterface.ORIENTATION_ROTATE_90 -> {
            matrix.setRotate(90f)
        }
        ExifInterface.ORIENTATION_ROTATE_180 -> {
            matrix.setRotate(180f)
        }
        ExifInterface.ORIENTATION_ROTATE_270 -> {
            // A rotation of -90 degrees is the same as 270 degrees clockwise.
            matrix.setRotate(-90f)
        }
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
            matrix.setScale(-1f, 1f)
        }
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
            // postScale runs after the rotation, so this orientation becomes a 180-degree turn
            // followed by a horizontal mirror.
            matrix.setRotate(180f)
            matrix.postScale(-1f, 1f)
        }
        ExifInterface.ORIENTATION_TRANSPOSE -> {
            matrix.setRotate(90f)
            matrix.postScale(-1f, 1f)
        }
        ExifInterface.ORIENTATION_TRANSVERSE -> {
            matrix.setRotate(-90f)
            matrix.postScale(-1f, 1f)
        }
    }

    return matrix
}

/**
 * A missing tag yields the normal default, and any exception while reading EXIF is logged and also
 * treated as normal.
 */
private fun readExifOrientation(stream: InputStream): Int {
    var returnCode = ExifInterface.ORIENTATION_NORMAL
    try {
        val exifInterface = ExifInterface(stream)
        returnCode = exifInterface.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
    } catch (e: Exception) {
        LogForest.error(e)
    }

    return returnCode
}

/**
 * The decoding helper under the name the camera screen calls it by.
 */
object ExifRotation {
    fun decodeUprightBitmap(picture: ByteArray): Bitmap = app.widgets.decodeUprightBitmap(picture)
}
