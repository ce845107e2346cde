package app.countdown

/** Told by app.widgets.CountdownTimer when its countdown runs out. */
interface CountDownCallback {
    fun onCountDownFinished(userVip: Boolean)
}
