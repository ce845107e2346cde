package app.session

/**
 * The login and the logout the current session last reported; each is cleared (set to null) once the
 * app has acted on it.
 */
object Session {
    var login: Any? = null
        private set

    var logout: Any? = null
        private set

    fun updateLogin(login: Any?) {
        this.login = login
    }

    fun updateLogout(logout: Any?) {
        this.logout = logout
    }
}
