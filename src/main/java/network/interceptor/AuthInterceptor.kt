/*
 * Attaches the stored access token to a logged-in user's requests and handles 401 responses by
 * refreshing the token and retrying once. Tokens come from a TokenRepository and login state from
 * a UserSession, both built from the context. The auth API and logout manager are resolved on
 * first use. On a 401, the calling thread blocks while refreshToken saves new tokens; then the
 * access token is read again, the first response is closed and the original request is sent again.
 * A refresh error, a second 401 or a request already carrying a refresh header starts a background
 * logout, and every non-200 final response is reported to analytics.
 */
package network.interceptor

import android.content.Context
import android.text.TextUtils
import analytics.AnalyticsTracker2
import app.account2.AuthApi
import app.data.result.ApiResult
import app.di2.KoinResolver
import app.resource.AppDispatchers
import app.session.SessionLogoutManager
import app.tokenstore.TokenRepository
import app.tokenstore.TokenStoreProvider
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.onboarding.data.model.JsonLogin
import com.garlator.artbasel.feature.user.SharedPrefsUserService
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.security.model.AccessToken
import com.google.firebase.perf.metrics.Trace
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import coroutines.CoroutineLauncher
import performance.PerformanceMonitor
import java.io.IOException
import java.net.UnknownHostException

/**
 * Interceptor which adds auth header for API calls and handles 401 responses.
 */
class AuthInterceptor(private val context: Context?) : Interceptor {

    companion object Factory

  private val sessionLazy = KoinResolver.lazyResolve(SessionLogoutManager::class.java)
  private val session get() = sessionLazy.value

  private val authApiLazy = KoinResolver.lazyResolve(AuthApi::class.java)
  private val authApi get() = authApiLazy.value

    /**
     * The context must be non-null, because the !! here and on the token store throw during
     * construction otherwise.
     */
    private val userService: UserSession = SharedPrefsUserService(context!!)

    private val tokenStore: TokenRepository = TokenRepository(TokenStoreProvider.getStore(context!!))

    @Throws(IOException::class)

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
                var requestBuilder = chain.request()

                // Read once per call; a missing token becomes an empty string, which the check
                // below treats as no token.
                var accessToken = tokenStore.getToken() ?: ""


                val refreshToken = tokenStore.getRefreshToken() ?: ""

                val fullUrl: String = requestBuilder.url().toString()
                val urlQueryParam: String = requestBuilder.url().query() ?: ""
                val snapShotID = ArtBaselApplication.getInstance()?.appIdentifier() ?: ""

                // A logged-in user with no stored access token still has the request sent, without
                // any auth header, and only an analytics event records it.
                if (userService.isLoggedIn()) {
                    if (TextUtils.isEmpty(accessToken)) {
                        AnalyticsTracker2.trackEventWithTwoValues(
                                "error_emptyAccessToken",
                                snapShotID,
                                fullUrl
                        )
                    } else {
                        // The first path segment picks the header style: a path such as /msvc/...
                        // or /api/... gets a Bearer header, and /web/... gets a cookie.
                        requestBuilder =
                            attachAuthHeader(
                                requestBuilder,
                                accessToken,
                                requestBuilder.url().pathSegments().get(0)
                            )
                    }
                }
                var response = chain.proceed(requestBuilder)
                val code = response.code()

                // The third path segment names the trace attribute and metric, so /api/v1/events
                // records "events". Paths with fewer segments are not traced.
                if (response.code() != 200 && requestBuilder.url().pathSegments().size > 2) { // perf code
                    val trace: Trace =
                        PerformanceMonitor.getInstance().newTrace("track_failed_api")
                    trace.start()
                    trace.putAttribute(requestBuilder.url().pathSegments().get(2), code.toString())
                    trace.putMetric(
                        requestBuilder.url().pathSegments().get(2),
                        1
                    )
                    trace.stop()
                }

                // A refresh is tried only for a logged-in user on a 401 when refresh is not
                // disabled; any other response goes straight to reporting.
                if (userService.isLoggedIn() && isUnauthorized(response.code()) && !userService.isTokenRefreshDisabled) {

                    val token =
                        requestBuilder.headers().get("X-REFRESH-AUTHORIZATION")
                    // A non-empty X-REFRESH-AUTHORIZATION header on the sent request ends the flow
                    // here: the 401 is logged, a logout is started, and the response is returned
                    // without a refresh.
                    if ((token ?: "").length > 0) {
                            logAuthEvent(
                                    snapShotID,
                                    fullUrl,
                                    urlQueryParam,
                                    code.toString(),
                                    "empty_header_flow"
                            )
                            logout()
                            return response
                        }

                        // track a missing refresh token before trying to refresh
                        if (refreshToken.isEmpty()) {
                            // The refresh is still attempted afterwards with the empty token.
                            AnalyticsTracker2.trackEventWithTwoValues(
                                    "error_emptyRefreshToken",
                                    snapShotID,
                                    fullUrl
                            )
                        }

                        // Runs refresh token call synchronously
                        CoroutineLauncher.runBlocking {
                            // runBlocking holds the OkHttp thread until the refresh coroutine
                            // finishes, so the token read on the next step already reflects a
                            // successful save.
                            this@AuthInterceptor.refreshToken(refreshToken, accessToken, fullUrl, snapShotID)
                        }

                        // after refresh we pick up again access_Token
                        accessToken = tokenStore.getToken() ?: ""

                        // The retry is rebuilt from the original request, before any auth header
                        // was attached. Its header style still follows the original first path segment.
                        val previousRespbody = chain.request()
                        // close the previous response
                        response.close()
                        // retry the previous request
                        response = chain.proceed(
                                attachAuthHeader(
                                        previousRespbody,
                                        accessToken,
                                        requestBuilder.url().pathSegments().get(0)
                                )
                        )
                        if (isUnauthorized(response.code())) {
                            // we should logout if it still doesn't work even after refresh method
                            logAuthEvent(
                                    snapShotID,
                                    fullUrl,
                                    urlQueryParam,
                                    response.code().toString(),
                                    "after_refresh_token_flow"
                            )
                            logout()
                        }
                }
                // analytics added for calls fails with code , other than 200
                reportFailedResponse(response)
                return response
            } catch (e: UnknownHostException) {
                // rethrow wrapped in a plain IOException
                throw IOException(e)
            }
        }

    // attach to msvc and api requests
    private fun withBearerHeader(authToken: String, request: Request): Request {
        // Any earlier Authorization header is removed first, so the request never carries two
        // bearer values.
        return request
                .newBuilder()
                .removeHeader("Authorization") // remove prev auth header
                .addHeader("Authorization", "Bearer $authToken")
                .build()
    }

    // attach to all other requests
    private fun withCookieHeader(authToken: String, request: Request): Request {
        // Unlike the bearer variant, any existing Cookie header is kept, and this value is added
        // next to it.
        return request
                .newBuilder()
                .addHeader("Cookie", "access_token=" + authToken)
                .build()
    }

    private fun reportFailedResponse(response: Response) {
        // Only non-200 codes are reported, and a missing query is sent as EMPTY.
        if (response.code() != 200) {
            AnalyticsTracker2.trackApiError(
                    "error_APIFailure",
                    response.request().url().encodedPath(),
                    response.code().toString(),
                    response.request().url().query()
                            ?: "EMPTY",
                    ArtBaselApplication.getInstance()?.appIdentifier()
            )
        }
    }

    private fun isUnauthorized(code: Int): Boolean {
        return code == 401
    }

    /**
     * Only the exact segments msvc and api select the bearer form; every other segment gets the
     * cookie form.
     */
    private fun attachAuthHeader(
            request: Request,
            accessToken: String,
            appSnapShotID: String
    ): Request {
    // appSnapShotID is the first path segment of the request
    val conditionMSVC  = appSnapShotID == "msvc" || appSnapShotID == "api"
        return if (conditionMSVC) {
            withBearerHeader(accessToken, request)
        } else {
            withCookieHeader(accessToken, request)
        }
    }

    private fun logAuthEvent(
            snapShotID: String,
            fullUrl: String,
            urlQueryParam: String,
            code: String,
            trackingVersion: String
    ) {
        AnalyticsTracker2.trackLogoutError(snapShotID, fullUrl, urlQueryParam, trackingVersion, code)
    }

    private fun logout() {
        // Logout runs asynchronously on the application scope, so intercept returns its response
        // without waiting. The coroutine does nothing if the user is no longer logged in when it
        // starts.
        CoroutineLauncher.launch(AppDispatchers.applicationScope()) {
            if (!userService.isLoggedIn()) return@launch
          // The auth API's prepare and logout calls finish before the local session is cleared.
          authApi.prepareLogout()
          authApi.logout()
            session.logout()
        }

    }

        private suspend fun refreshToken(refreshToken: String, accessToken: String, fullUrl: String, snapShotID: String) {
            // The work runs in the application scope, and the caller suspends on await until it
            // completes, so the outcome is settled before intercept reads the token again.
            CoroutineLauncher.async(AppDispatchers.applicationScope()) {
            val result: ApiResult<JsonLogin> =
                authApi.refreshToken(refreshToken)
            when (result) {
                is ApiResult.Success ->  {
                    // On success, the new access token and the refresh token from the session
                    // summary are saved together, replacing the stored pair.
                    val response = result.value as JsonLogin
                    val accessToken = AccessToken()
                    accessToken.token = response.accessToken
                    accessToken.refreshToken = response.sessionSummary.refreshToken
                    tokenStore.saveToken(accessToken)
                }
                is ApiResult.Error -> {
                    // The flags tell whether the access and refresh tokens were empty when the
                    // refresh was attempted.
                    AnalyticsTracker2.trackEventWithFlags(
                            "error_refresh_token_expired",
                            snapShotID,
                            fullUrl,
                            accessToken.isEmpty(),
                            refreshToken.isEmpty()
                    )

                    // The logged code is the HTTP status when the failure is an HttpException, and
                    // 0 for any other error, such as a network failure.
                    logAuthEvent(snapShotID, fullUrl, "", ((result.exception as? HttpException)?.code() ?: 0).toString(), "refresh_token_api_flow")

                    logout()
                }
                else -> {}
            }
            }.await()
        }
    }
