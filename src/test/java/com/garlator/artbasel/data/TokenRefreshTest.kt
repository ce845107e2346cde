/*
 * Logs in over plain HTTP to get a real session, then stores its tokens and a user where the app
 * reads them. It calls the profile endpoint through the service built on createAuthClient. The
 * first call proves the session works. The stored access token is then replaced by one the backend
 * rejects while the refresh token stays, so the second call succeeds only if the client refreshes
 * and retries.
 */
package com.garlator.artbasel.data

import account.network.CloudAccountApiProvider
import org.robolectric.RuntimeEnvironment
import app.di3.createAuthClient
import app.tokenstore.TokenRepository
import app.tokenstore.TokenStoreProvider
import backend.BackendStandIn
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.feature.user.SharedPrefsUserService
import com.garlator.artbasel.feature.user.model.JsonUser
import com.garlator.artbasel.security.model.AccessToken
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * network.interceptor.AuthInterceptor: a request whose access token the backend no longer takes
 * (401) is retried once after the refresh token bought a new one, which is stored.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    private lateinit var backend: BackendStandIn
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend = BackendStandIn.start()
    }

    @After
    fun stopBackend() {
        backend.stop()
        StartExample.resetApp()
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() = runBlocking {
        // A bare OkHttpClient, outside the app's auth stack, so the session comes straight from
        // the backend's login response.
        val session = JSONObject(login("ada@example.org", "secret-1"))
        val refresh = session.getJSONObject("sessionSummary").getString("refreshToken")
        // Backed by the store that TokenStoreProvider gives for this context; the second saveToken
        // below overwrites the token saved here.
        val tokens = TokenRepository(TokenStoreProvider.getStore(context))
        tokens.saveToken(AccessToken().apply { token = session.getString("accessToken"); refreshToken = refresh })
        SharedPrefsUserService(context).setUser(JsonUser("u1", isVip = true, isGallery = false, isInsideMember = false, isRecommender = false))
        val account = CloudAccountApiProvider(createAuthClient(context)).createService(context)
        // With the session's own token; meanwhile the app's calls that the login started are answered.
        assertEquals(200, account.getProfile().code())
        // From here on the stored access token is one the backend no longer takes.
        tokens.saveToken(AccessToken().apply { token = "expired-token"; refreshToken = refresh })

        val profile = account.getProfile()

        assertEquals(200, profile.code())
        assertEquals("ada@example.org", profile.body()!!.email)
        // The stored access token has changed, so the refreshed token was saved.
        assertNotEquals("expired-token", tokens.getToken())
    }

    private fun login(email: String, password: String): String {
        // This is OkHttp 3's RequestBody.create(MediaType, String) form. The credentials are
        // inserted into the JSON as given, without escaping.
        val body = RequestBody.create(MediaType.parse("application/json"), """{"username":"$email","password":"$password"}""")
        val request = Request.Builder().url(backend.url + "msvc/v1/login").post(body).build()
        // use closes the response once its body has been read as a string.
        return OkHttpClient().newCall(request).execute().use { it.body()!!.string() }
    }
}
