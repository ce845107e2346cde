package app.state3

import android.os.Environment

/**
 * The device storage as the image disk cache sees it.
 */
object StorageState {
    fun isMounted(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    /** The cache size in MiB: a fiftieth of the free internal space, at most 50 MiB. */
    fun sizeFactor(): Int =
        (Environment.getDataDirectory().usableSpace / (1024L * 1024 * 50)).coerceAtMost(50L).toInt()
}
