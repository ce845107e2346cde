package app.account2

/** The plain acknowledgement the backend sends for the push subscription calls. */
class CommonResponse {
    var message: String? = null
}
