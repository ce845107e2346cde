package app.gallery.online

/**
 * The pager that hosts online show pages (ZalreVexFragment): a page reports when it is bound
 * first and when the user has signed in from it.
 */
interface ArtworkRepository2 {
    fun onFirstPageBound()
    fun onLoginSuccess()
}
