package app.network

/**
 * The backend host of both network stacks (ApiServiceFactory and app.di5.RetrofitBuilderModule).
 * Each passes the URL it names as the default; a run or a test points both elsewhere (the
 * backend stand-in on loopback) by setting the system property [PROPERTY].
 */
object ApiHost {
    const val PROPERTY = "api.base.url"

    @JvmStatic
    fun baseUrl(default: String): String = System.getProperty(PROPERTY) ?: default
}
