package app.main

/** A host activity whose toolbar its fragment styles. */
interface HostActivityCallback {
    fun setDisplayHomeAsUp(showHomeAsUp: Boolean)
    fun setToolbarColor(colorRes: Int)
}
