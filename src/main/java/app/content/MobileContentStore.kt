package app.content

import android.content.Context
import okhttp3.OkHttpClient

/**
 * okHttpClient is a constructor parameter only, not a stored property.
 */
class MobileContentStore(
    private val context: Context, okHttpClient: OkHttpClient
)
