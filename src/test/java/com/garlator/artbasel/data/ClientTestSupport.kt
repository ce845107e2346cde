package com.garlator.artbasel.data

import android.os.Looper
import app.data.result.ApiResult
import app.tokenstore.TokenRepository
import app.tokenstore.TokenStoreProvider
import backend.BackendStandIn
import com.garlator.artbasel.feature.user.SharedPrefsUserService
import com.garlator.artbasel.feature.user.model.JsonUser
import com.garlator.artbasel.security.model.AccessToken
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.observers.BaseTestConsumer
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Signs a user of backend-data.json in as the app keeps a session: the tokens in the key store and
 * the user in the preferences (as TokenRefreshTest does).
 */
fun signIn(backend: BackendStandIn, email: String, password: String) {
    val context = RuntimeEnvironment.getApplication()
    val body = RequestBody.create(MediaType.parse("application/json"), """{"username":"$email","password":"$password"}""")
    val request = Request.Builder().url(backend.url + "msvc/v1/login").post(body).build()
    val session = JSONObject(OkHttpClient().newCall(request).execute().use { it.body()!!.string() })
    val summary = session.getJSONObject("sessionSummary")
    TokenRepository(TokenStoreProvider.getStore(context)).saveToken(AccessToken().apply {
        token = session.getString("accessToken"); refreshToken = summary.getString("refreshToken")
    })
    SharedPrefsUserService(context).setUser(JsonUser(summary.getString("userId"), isVip = true, isGallery = false, isInsideMember = false, isRecommender = false))
}

/** The value of a call that succeeded. */
fun <T> ApiResult<T>.value(): T = (this as ApiResult.Success<T>).value

/** The result of a Single that the app observes on the main thread, running the main looper meanwhile. */
fun <T> Single<T>.awaitOnMain(): T = test().awaitOnMain().values().single()

fun Completable.awaitOnMain() { test().awaitOnMain() }

private fun <C : BaseTestConsumer<*, *>> C.awaitOnMain(): C {
    repeat(500) {
        if (isTerminated) {
            if (errorCount() > 0) throw errors()[0]
            return this
        }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    throw AssertionError("no answer within 10 s")
}
