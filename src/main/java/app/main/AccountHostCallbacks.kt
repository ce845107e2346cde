package app.main

/**
 * A host activity whose toolbar title its fragments set. setHeader is the full form; the others
 * are the shorter forms the fragments call.
 */
interface AccountHostCallbacks {
    fun setHeader(title: String?, contentDesc: String?)

    fun updateTitle(title: String, contentDesc: String? = null) = setHeader(title, contentDesc)

    fun showTitle(title: String, contentDesc: String? = null) = setHeader(title, contentDesc)

    fun setTitle(title: String) = setHeader(title, null)
}
