/*
 * Context extensions for resources, downsampled image decoding, system status checks (network,
 * package, permissions, orientation) and media intents. decodeSampledDrawable reads the image
 * bounds first and then decodes at a power-of-two sample size. loadPlaceholder uses it to build a
 * placeholder drawable. dailySeed is a plain function that combines a string hash with today's day
 * of month.
 */
package app.ext

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.MediaStore
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.mch.artbasel.R
import java.io.File
import java.util.Calendar
import java.util.Date

fun Context.getColorCompat(@ColorRes resId: Int) = ContextCompat.getColor(this, resId)

fun Context.getDimensionPixelSize(@DimenRes resId: Int) = resources.getDimensionPixelSize(resId)

fun Context.getDrawableCompat(@DrawableRes resId: Int) = ContextCompat.getDrawable(this, resId)

fun Context.placeholderNoOp() {}

fun Context.decodeSampledDrawable(@DrawableRes resId: Int, reqWidth: Int, reqHeight: Int): Drawable? {
    // First decode the image bounds to memory.
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    BitmapFactory.decodeResource(resources, resId, options)
    val imageHeight: Int = options.outHeight
    val imageWidth: Int = options.outWidth

    options.inSampleSize = 1
    // The loop doubles the sample size while halving again would still leave both sides at least
    // the requested size. Example: a 2000x1000 image with a 400x300 request gives halves of
    // 1000x500. At size 1 both still fit, so the size becomes 2. At size 2, 500/2 = 250 is less
    // than 300, so it stops, and the image decodes at 1000x500.
    if (imageHeight > reqHeight || imageWidth > reqWidth) {
        val halfHeight: Int = imageHeight / 2
        val halfWidth: Int = imageWidth / 2

        while (halfHeight / options.inSampleSize >= reqHeight && halfWidth / options.inSampleSize >= reqWidth) {
            options.inSampleSize *= 2
        }
    }

    // Now decode the sampled bitmap to memory.
    options.inJustDecodeBounds = false
    val bitmap = BitmapFactory.decodeResource(resources, resId, options)
    // Decoding can return null, and in that case the result is null.
    return bitmap?.let { BitmapDrawable(resources, it) }
}

/**
 * requireNotNull throws IllegalArgumentException if the placeholder cannot be decoded.
 */
fun Context.loadPlaceholder(width: Int, height: Int): Drawable =
  requireNotNull(decodeSampledDrawable(R.drawable.placeholder_images, width, height))


// Number derived from the string and the current day of month, stable for one day.
fun dailySeed(s: String?): Int {
  val hashcode = Math.abs(s?.hashCode() ?: 0)
  val today = run { Calendar.getInstance().run { time = Date(); this } }
  // Example: a hash of 12345 on day 7 gives 12352 % 10000 = 2352. A null string uses the day of
  // month alone.
  return (hashcode + today[Calendar.DAY_OF_MONTH]) % 10000
}

fun Context.isNetworkConnected(): Boolean {
  // With no active network, activeNetworkInfo is null, so the result is false.
  val status = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
  return status?.isConnected ?: false
}

fun Context.isAppEnabled(packageName: String): Boolean {
  return try {
    val applicationStatus: ApplicationInfo = packageManager.getApplicationInfo(packageName, 0)
    applicationStatus.enabled
  } catch (e: PackageManager.NameNotFoundException) {
    false
  }
}

fun Context.hasLocationPermission(): Boolean {
  // Both fine and coarse location must be granted. Either one missing gives false.
  if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
    || PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
    return false
  }
  return true
}

fun Context.isMediaFileExisting(mediaUrl: String): Boolean {
  // The query reads the file path from the DATA column and checks that the file exists on disk.
  // The cursor is closed on both the true path and the false path.
  val cursor = contentResolver.query(Uri.parse(mediaUrl), arrayOf(MediaStore.Images.Media.DATA), null, null, null)
  if (cursor != null) {
    if (cursor.moveToFirst() && File(cursor.getString(0)).exists()) {
      cursor.close()
      return true
    }
    cursor.close()
  }
  return false
}

fun Context.isPortrait() = Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation

fun Context.openImage(photoPath: String) {
  val intent = Intent()
  intent.action = Intent.ACTION_VIEW
  intent.setDataAndType(Uri.parse(photoPath), "image/*")
  startActivity(intent)
}

fun Context.scanMediaFile(photoPath: String) {
  // The broadcast asks the media scanner to index the file at this path.
  val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
  val contentUri = Uri.fromFile(File(photoPath))
  mediaScanIntent.data = contentUri
  sendBroadcast(mediaScanIntent)
}
