package app.placedetails

/**
 * The states a detail screen's favourite icon is drawn in (StateConfig): marked or not, and with
 * or without a connection.
 */
enum class IconState {
    ENABLE,
    DISABLE,
    CONNECTED,
    DISCONNECTED
}
